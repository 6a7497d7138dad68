/*
 * Holds the application state: documents keyed by id, the active document and its listeners, the
 * current mouse tool, the frame and the split pane. Creating, opening and closing a document go
 * through the factory, the table and the view in that order. When fireEvent is true the change is
 * also sent to the controller bean as a collaboration event. With false, as MDEController passes
 * for a peer's event, only local state changes. The factory, view and bean must be set before any
 * of these calls.
 */
package edu.brasalia.mde;

import edu.brasalia.mde.collaboration.DocumentEvent;
import edu.brasalia.mde.gui.MDEDocumentFactory;
import edu.brasalia.mde.tools.MouseTool;
import edu.brasalia.mde.util.Assert;

import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.Transferable;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.JSplitPane;

public class MDEModel
{
  /**
   * Null until a document is activated, and set to null when the selected tab's id has no entry in
   * the table.
   */
  protected MDEDocument activeDocument_;
  /**
   * Maps document id to document; a second create or open with the same id replaces the earlier
   * entry.
   */
  protected Hashtable documentTable_;
  protected Vector adl_;

  protected MDEDocumentFactory docFactory_;
  /**
   * Cast to MDEController whenever an event is fired, so it must be one if fireEvent is ever true.
   */
  protected Object bean_;
  protected MDEView mdeView_;
  private MouseTool currentTool_ = null;

  private JSplitPane sp_;

  private JFrame m_frame;

  public MDEModel ()
  {
    documentTable_ = new Hashtable();
    adl_ = new Vector();
  }

  public JFrame getFrame ()
    {
      return m_frame;
    }

  public void setFrame (JFrame frame)
    {
      m_frame = frame;
    }

  public void setBean (Object bean)
  {
    bean_ = bean;
  }

  public void setView (MDEView mdeView)
  {
    mdeView_ = mdeView;
  }

  public void setDocumentFactory (MDEDocumentFactory docFactory)
  {
    docFactory_ = docFactory;
  }

  /**
   * Any failure, such as an unavailable system clipboard, is only printed.
   */
  public void setCopiedObjects (Vector figures)
  {
    Clipboard cb = Toolkit.getDefaultToolkit().getSystemClipboard();
    try
    {
      FigureSelection fs = new FigureSelection(figures);
      cb.setContents(fs, fs);
    }
    catch (Exception ex)
    {
      ex.printStackTrace();
    }
  }

  /**
   * Always returns a new vector. It is empty when the clipboard is empty, holds another format, or
   * fails to hand over the data; otherwise it holds the stored figures.
   */
  public Vector getCopiedObjects ()
  {
    Clipboard cb = Toolkit.getDefaultToolkit().getSystemClipboard();
    Transferable data = cb.getContents(null);
    if (data == null)
    {
      return new Vector();
    }
    else if (data.isDataFlavorSupported(FigureSelection.figureSelectionFlavor_)
            )
    {
      Vector figures = new Vector();
      try
      {
        figures.addAll( (Vector)data.getTransferData(FigureSelection.
          figureSelectionFlavor_));
      }
      catch (Exception ex)
      {
        ex.printStackTrace();
      }
      return figures;
    }
    else
    {
      System.out.println("Data format is not surported.");
      return new Vector();
    }
  }

  public MDEDocument getActiveDocument ()
  {
    return activeDocument_;
  }

  public void setActiveDocument (MDEDocument activeDocument)
  {
    // Listeners are called from a copy taken under the lock, so a listener added during
    // notification is not called in this pass.
    activeDocument_ = activeDocument;

    Vector adl;
    synchronized (this)
    {
      adl = (Vector)adl_.clone();
    }

    ActiveDocumentEvent ade =
      new ActiveDocumentEvent(this, activeDocument_);
    for (int x = 0; x < adl.size(); x++)
    {
      ( (ActiveDocumentListener)adl.elementAt(x)).documentActivated(ade);
    }
  }

  public MDEDocument getDocument (String documentID)
  {
    return (MDEDocument)documentTable_.get(documentID);
  }

  /**
   * A fresh vector, so callers can change it without touching the table; its order is the
   * hashtable's, not the creation order.
   */
  public Vector getDocuments ()
  {
    return new Vector(documentTable_.values());
  }

  public void addActiveDocumentListener (ActiveDocumentListener adl)
  {
    adl_.addElement(adl);
  }

  public void createDocument (String docId, boolean fireEvent)
  {
    MDEDocument doc = docFactory_.createDocument(docId);
    // Stored before the view is updated, because adding the tab selects it and the view's change
    // listener looks the selected document up in this table.
    documentTable_.put(docId, doc);

    Assert.assertNotNull(mdeView_);

    mdeView_.addDocument(doc.getView());

    if (fireEvent)
    {
      setActiveDocument(doc);

      // Create the document event and fire it.
      DocumentEvent de = new DocumentEvent(
        this, 1, docId, doc.getName());
      ( (MDEController)bean_).fireDocumentEvent(de, "createDocument");
    }
  }

  public void openDocument (String docId, String docName, boolean fireEvent)
  {
    // Without a name, nothing is created, shown or opened.
    if (docName == null)
    {
      return;
    }

    MDEDocument doc = docFactory_.createDocument(docId);
    // Set the new name in the document.
    doc.setName(docName);
    documentTable_.put(docId, doc);

    Assert.assertNotNull(mdeView_);

    mdeView_.addDocument(doc.getView());

    // Open the doc. A document a peer opened is not read here: its content comes with the event.
    if (fireEvent)
    {
      doc.open(docName);
    }

    // Built after open, so getContent returns what was just read from the file.
    if (fireEvent)
    {
      // Create the document event and fire it.
      DocumentEvent de = new DocumentEvent(
        this, 2,
        docId, doc.getName(), doc.getContent());
      ( (MDEController)bean_).fireDocumentEvent(de, "openDocument");
    }
  }

  public void closeDocument (String docId, boolean fireEvent)
  {
    // The id must be in the table: for an unknown id the lookup gives null and the getView call
    // fails.
    MDEDocument doc = (MDEDocument)documentTable_.get(docId);
    // Remove the document form the mappings.
    documentTable_.remove(docId);

    Assert.assertNotNull(mdeView_);
    // Removing the tab makes the view activate whatever document the newly selected tab shows, or
    // null if none.
    mdeView_.removeDocument(doc.getView());

    if (fireEvent)
    {
      // Create the document event and fire it.
      DocumentEvent de = new DocumentEvent(
        this, 3, docId);
      ( (MDEController)bean_).fireDocumentEvent(de, "closeDocument");
    }
  }

  public MouseTool getCurrentTool ()
  {
    return currentTool_;
  }

  public void setCurrentTool (MouseTool currentTool)
  {
    currentTool_ = currentTool;
  }

  public void setJSplitPane (JSplitPane sp)
    {
      sp_=sp;
    }

  public JSplitPane getJSplitPane ()
    {
           return sp_;
    }
}
