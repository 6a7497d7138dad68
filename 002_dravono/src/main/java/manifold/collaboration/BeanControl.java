package manifold.collaboration;

import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Random;

import javax.swing.JPanel;

import manifold.domain.CommandEvent;
import manifold.domain.CommandListener;
import manifold.domain.DomainControl;
import manifold.presentation.PresentationControl;
import manifold.presentation.ViewCommandEvent;
import manifold.presentation.ViewCommandListener;

/**
 * Panel that relays local commands to every registered remote-command listener. It registers
 * itself, so each local command is also executed on the domain.
 */
public class BeanControl extends JPanel implements CommandListener, ViewCommandListener,
                                                   RemoteCommandListener, RemoteViewCommandListener
{
  /**
   * These are static, so each construction overwrites them. CommandEvent copies userId_ and
   * beanId_ when a command is created.
   */
  public static DomainControl          domain_;
  public static PresentationControl    presentation_;

  public static String userId_;
  public static      Long beanId_;

  protected transient HashSet remoteCommandListeners_;
  protected transient HashSet remoteViewCommandListeners_;


  public BeanControl(DomainControl domain, PresentationControl presentation)
  {
      domain_ = domain;
      presentation_ = presentation;

      Random r = new Random();
      // A fresh random id on every construction; it is not checked for uniqueness.
      beanId_ = new Long(r.nextLong());

      try
      {
        // disciple.user.name wins over user.name. Any exception while reading either property
        // leaves the id as "unknown".
        userId_ = System.getProperty("disciple.user.name");
        if(userId_ == null)
        {
          userId_ = System.getProperty("user.name");
        }
      }
      catch(Exception e)
      {
        userId_ = "unknown";
      }

      remoteCommandListeners_ = new LinkedHashSet();
      remoteViewCommandListeners_ = new HashSet();

      // Through this self-registration, processCommand hands each local command to
      // processRemoteCommand, which executes it on the domain. Listeners are called in the order
      // they were added, so a command is executed here before it is relayed.
      addRemoteCommandListener(this);

      presentation_.addCommandListener(this);
      presentation_.addViewCommandListener(this);
  }

  public void processRemoteCommand(CommandEvent cmd)
  {
      domain_.processCommand(cmd);
  }

  /**
   * Remote view commands are received but ignored here.
   */
  public void processRemoteViewCommand(ViewCommandEvent cmd)
  {

  }

  public void addRemoteCommandListener(RemoteCommandListener listener)
  {
      remoteCommandListeners_.add(listener);
  }

  public void removeRemoteCommandListener(RemoteCommandListener listener)
  {
      remoteCommandListeners_.remove(listener);
  }

  public void addRemoteViewCommandListener(RemoteViewCommandListener listener)
  {
      remoteViewCommandListeners_.add(listener);
  }

  public void removeRemoteViewCommandListener(RemoteViewCommandListener listener)
  {
      remoteViewCommandListeners_.remove(listener);
  }

  /**
   * Both relay methods iterate over a copy, so a listener may add or remove listeners during
   * dispatch.
   */
  public void processCommand(CommandEvent cmd)
  {
      // Handle local commands that have to be sent out to other clients
      for (RemoteCommandListener it: (HashSet<RemoteCommandListener>)(remoteCommandListeners_.clone()))
      {
          (it).processRemoteCommand(cmd);
      }
  }


  public void processViewCommand(ViewCommandEvent cmd)
  {
      // Handle local commands that have to be sent out to other clients
      for (RemoteViewCommandListener it: (HashSet<RemoteViewCommandListener>)(remoteViewCommandListeners_.clone()))
      {
          (it).processRemoteViewCommand(cmd);
      }
  }

}
