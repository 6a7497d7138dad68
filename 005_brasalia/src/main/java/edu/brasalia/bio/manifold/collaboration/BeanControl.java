package edu.brasalia.bio.manifold.collaboration;

import edu.brasalia.bio.manifold.domain.CommandEvent;
import edu.brasalia.bio.manifold.domain.CommandListener;
import edu.brasalia.bio.manifold.domain.DomainControl;
import edu.brasalia.bio.manifold.presentation.PresentationControl;
import edu.brasalia.bio.manifold.presentation.ViewCommandEvent;
import edu.brasalia.bio.manifold.presentation.ViewCommandListener;

import java.awt.Component;
import java.util.HashSet;
import java.util.Iterator;

/**
 * This class provides a Control component for a generic Manifold Object.
 * The goal is to perform collaboration-neutral widget development on base
 * controls and turn them into collaborative widgets by doing simple
 * decorator collaborative control when using the class.
 */
public abstract class BeanControl implements 
  CommandListener, 
  ViewCommandListener, 
  RemoteCommandListener, 
  RemoteViewCommandListener
{
  /**
   * Simple models do not support multiple models or multiple views
   * (thus there are no views and models concepts in the inherited controls).
   * To maintain a simple LAG pattern usage with Java's components (like 
   * a JTextArea use) this base control has two models associated with 
   * it: one for domain data and one for presentation data.
   */
  protected DomainControl domain_ = null;
  /**
   * Both start null, and the states dereference them. domain_ must be set before a decoupled local
   * command or a coupled remote one. presentation_ must be set before a coupled remote view
   * command.
   */
  protected PresentationControl presentation_ = null;

  /**
   * These decide where commands go. Setting a coupled state in place of a decoupled one reroutes
   * commands without changing the listener methods.
   */
  protected CouplingState domainState_;
  protected CouplingState presentationState_;


  /**
   * Event/Listener scaffolding:
   * Handle collaboration via event callbacks
   */
  protected transient HashSet commandListeners_; 
  /**
   * Sets, so adding a listener twice registers it once, and notification order is unspecified.
   * Being transient, they are left out of any serialized form.
   */
  protected transient HashSet remoteCommandListeners_; 
  protected transient HashSet remoteViewCommandListeners_; 

  /**
   * Implementations of CommandListener interfaces
   * @param e
   */
  public void processCommand(CommandEvent e)
  {
    // Decoupled: the command is applied to domain_. Coupled: it is only sent to remote command
    // listeners, and domain_ is left untouched here.
    domainState_.processCommand(e);
  }

  /**
   * Implementations of ViewCommandListener interfaces
   * @param e
   */
  public void processViewCommand(ViewCommandEvent e)
  {
    // Decoupled: the view command is dropped. Coupled: it is sent to remote view command
    // listeners.
    presentationState_.processCommand(e);
  }

  /**
   * Implementations of RemoteCommandListener interfaces
   * @param e
   */
  public void processRemoteCommand(CommandEvent e)
  {
    // Ignored while decoupled. Coupled: the command is applied to domain_.
    domainState_.processRemoteCommand(e);
  }

  /**
   * Implementations of RemoteViewCommandListener interfaces
   * @param e
   */
  public void processRemoteViewCommand(ViewCommandEvent e)
  {
    // Ignored in either presentation state unless coupled, in which case presentation_ handles it
    // as a view command.
    presentationState_.processRemoteCommand(e);
  }

  /**
   * CommandListener registration
   * @param glyphCommandListener
   */
  public void addCommandListener(CommandListener glyphCommandListener) {
    commandListeners_.add(glyphCommandListener);
  }
  public void removeCommandListener(CommandListener glyphCommandListener) {
    commandListeners_.remove(glyphCommandListener);
  }


  /**
   * RemoteCommandListener registration
   * @param remoteGlyphCommandListener
   */
  public void addRemoteCommandListener(RemoteCommandListener 
                remoteGlyphCommandListener) {
    remoteCommandListeners_.add(remoteGlyphCommandListener);
  }
  public void removeRemoteCommandListener(RemoteCommandListener 
                   remoteGlyphCommandListener) {
    remoteCommandListeners_.remove(remoteGlyphCommandListener);
  }


  /**
   * RemoteViewCommandListener registration
   * @param remoteViewCommandListener
   */
  public void addRemoteViewCommandListener(RemoteViewCommandListener
               remoteViewCommandListener) {
    remoteViewCommandListeners_.add(remoteViewCommandListener);
  }
  public void removeRemoteViewCommandListener(RemoteViewCommandListener
                  remoteViewCommandListener) {
    remoteViewCommandListeners_.remove(remoteViewCommandListener);
  }


  /**
   * Implement callbacks
   */
  public void fireCommand(CommandEvent e) {
    // Iterates over a copy, so a listener may add or remove listeners during dispatch without
    // ConcurrentModificationException. Such changes apply from the next fire. An exception from
    // one listener skips the rest.
    Iterator iter = ((HashSet)commandListeners_.clone()).iterator();
    while (iter.hasNext()) {
      ((CommandListener)iter.next()).processCommand(e);
    }
  }


  /**
   * Implement remote callbacks
   */
  public void fireRemoteCommand(CommandEvent e) {
    // A copy is iterated for the same reason as in fireCommand.
    Iterator iter = ((HashSet)remoteCommandListeners_.clone()).iterator();
    while (iter.hasNext()) {
      ((RemoteCommandListener)iter.next()).processRemoteCommand(e);
    }
  }


  /**
   * Implement remote view callbacks
   */
  public void fireRemoteViewCommand(ViewCommandEvent e) {
    // A copy is iterated for the same reason as in fireCommand.
    Iterator iter = ((HashSet)remoteViewCommandListeners_.clone()).iterator();
    while (iter.hasNext()) {
      ((RemoteViewCommandListener)iter.next()).processRemoteViewCommand(e);
    }
  }


  /**
	 * This can be used to build user interfaces.
   * It should create the bean's control container and populate it.
	 * @return GUI 
	 */
  public abstract Component getView();


  /**
   * Default base call to set up collaboration
   */
  public BeanControl()
  {
    // Both sides start decoupled. Local domain commands go straight to domain_, view commands are
    // dropped, and remote commands are ignored.
    domainState_ = new DomainDecoupled();
    presentationState_ = new PresentationDecoupled();

    // Created here, so registration and firing work from construction on.
    commandListeners_ = new HashSet();
    remoteCommandListeners_ = new HashSet();
    remoteViewCommandListeners_ = new HashSet();
  }


  /**
   * This first class allows the domain model to pass messages across
   * in this form it is a collaborative object (in a KEEP style approach). 
   * The diagram is below:
   * 
   * (A) Local Model <------> Remote LocalModel Proxy/Remote Model
   *       
   */
  public class DomainCoupled implements CouplingState
  {
    /**
     * Method occurs when an event all listeners need to be sent locally
     * @param commandEvent
     */
    public void processCommand(CommandEvent commandEvent)
    {
      // let remote controller know a command occurred so it can sync
      // its model. Views should run at this very end.
      fireRemoteCommand(commandEvent);
    }

    /**
     * Method occurs when a remote location requests a command
     * @param commandEvent
     */
    public void processRemoteCommand(CommandEvent commandEvent)
    {
      // let domain process command and fire
      domain_.processCommand(commandEvent);
    }
  }


  /**
   * This class allows one to remove collaboration so its decoupled.
   * The diagram is below:
   * 
   * (A) Local Model <------> Proxy
   *       
   */
  public class DomainDecoupled implements CouplingState
  {
    /**
     * Method occurs when an event all listeners need to be sent locally
     * @param commandEvent
     */
    public void processCommand(CommandEvent commandEvent)
    {
      // let domain process command and fire
      domain_.processCommand(commandEvent);
    }

    /**
     * Method occurs when a remote location requests a command
     * @param commandEvent
     */
    public void processRemoteCommand(CommandEvent commandEvent)
    {
      // do nothing (as this is decoupled)
    }
  }


  /**
   * This class allows the presentation model to pass messages across
   * in this form it is a collaborative object (in a KEEP style approach). 
   * The diagram is below:
   * 
   * (A) Local Model <------> Remote LocalModel Proxy/Remote Model
   *       
   */
  public class PresentationCoupled implements CouplingState
  {
    /**
     * Method occurs when an event all listeners need to be sent locally
     * @param commandEvent
     */
    public void processCommand(CommandEvent commandEvent)
    {
      // let remote controller know a command occurred so it can sync
      // its model. Views should run at this very end.
      fireRemoteViewCommand((ViewCommandEvent)commandEvent);
    }

    /**
     * Method occurs when a remote location requests a command
     * @param commandEvent
     */
    public void processRemoteCommand(CommandEvent commandEvent)
    {
      // let presentation process command
      presentation_.processViewCommand((ViewCommandEvent)commandEvent);
    }
  }


  /**
   * This class allows one to remove collaboration so its decoupled.
   */
  public class PresentationDecoupled implements CouplingState
  {
    /**
     * Method occurs when an event all listeners need to be sent locally
     * @param commandEvent
     */
    public void processCommand(CommandEvent commandEvent)
    {
      // do nothing
    }

    /**
     * Method occurs when a remote location requests a command
     * @param commandEvent
     */
    public void processRemoteCommand(CommandEvent commandEvent)
    {
    }
  }
}
