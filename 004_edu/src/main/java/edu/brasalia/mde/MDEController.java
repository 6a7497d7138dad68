package edu.brasalia.mde;

import edu.brasalia.mde.collaboration.DocumentEvent;
import edu.brasalia.mde.collaboration.DocumentListener;

import java.awt.GridLayout;
import java.util.Vector;

import javax.swing.JPanel;

public class MDEController extends JPanel
                           implements DocumentListener
{
  /** The registered document listeners. */
  private Vector dl_;

  protected MDEModel mdeModel_;
  protected MDEView mdeView_;

  public MDEController ()
  {
    setLayout(new GridLayout(1, 1));

    // init data
    dl_ = new Vector();
  }

  public void setModel (MDEModel mdeModel)
  {
    mdeModel_ = mdeModel;
  }

  public MDEModel getModel ()
  {
    return mdeModel_;
  }

  public void setView (MDEView mdeView)
  {
    mdeView_ = mdeView;
  }

  public MDEView getView ()
  {
    return mdeView_;
  }

  /**
   * Registers a document listener to the controller.
   * 
   * @param dl The document listener that will be registered.
   */
  public void addDocumentListener (DocumentListener dl)
  {
    dl_.addElement(dl);
  }

  /**
   * De-registers a document listener from the controller.
   * 
   * @param dl The document listener that will be de-registered.
   */
  public void removeDocumentListener (DocumentListener dl)
  {
    dl_.removeElement(dl);
  }

  /**
   * Fire a document event to the registered document listeners.
   * 
   * @param de Document event to fire.
   * @param methodName Name of the method to be executed on the registered
   * document listeners.
   */
  public void fireDocumentEvent (DocumentEvent de, String methodName)
  {
    Vector dl;
    synchronized (this)
    {
      // Dispatch runs over a snapshot, so listeners added or removed during the loop do not affect
      // this pass.
      dl = (Vector)dl_.clone();
    }
    for (int x = 0; x < dl.size(); x++)
    {
      DocumentListener doclstr = (DocumentListener)dl.elementAt(x);
      // An unrecognised method name notifies nobody.
      if (methodName.equals("openDocument"))
      {
        doclstr.openDocument(de);
      }
      else if (methodName.equals("createDocument"))
      {
        doclstr.createDocument(de);
      }
      else if (methodName.equals("closeDocument"))
      {
        doclstr.closeDocument(de);
      }
    }
  }

  /**
   * Method called by a collaboration engine when another user has created a
   * document. This user will be notified and in turn create the document.
   * 
   * @param de Document event.
   */
  public void createDocument (DocumentEvent de)
  {
    // false stops the model from firing the event again, so a remote creation is not echoed back
    // to the listeners.
    mdeModel_.createDocument(de.getDocumentID(), false);
  }

  /**
   * Method called by a collaboration engine to open the document. Called when the
   * user creating the document has set the name of the document.
   * 
   * @param de Document event.
   */
  public void openDocument (DocumentEvent de)
  {
    // As in createDocument, false keeps the remote change from being fired back.
    mdeModel_.openDocument(de.getDocumentID(),
                           de.getDocumentName(),
                           false);
  }

  /**
   * Method called when closing a documents window.
   * @param de Document event.
   */
  public void closeDocument (DocumentEvent de)
  {
    // As in createDocument, false keeps the remote close from being fired back.
    mdeModel_.closeDocument(de.getDocumentID(), false);
  }

  public void init ()
  {
    setLayout(new GridLayout(1, 1));
    setSize(1200, 1000);
  }

  protected static String applicationName ()
  {
    return "MDE";
  }
}
