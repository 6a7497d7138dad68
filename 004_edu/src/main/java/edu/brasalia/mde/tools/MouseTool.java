/*
 * Base mouse tool: its mouse callbacks do nothing here, and it handles switching between tools.
 * Selecting the tool through its action ends the previous tool and deregisters it from every
 * document the model holds. It then registers this tool with the active document and records it as
 * the model's current tool. When another document later becomes active, only the current tool
 * moves its registration over.
 */
package edu.brasalia.mde.tools;

import edu.brasalia.mde.ActiveDocumentEvent;
import edu.brasalia.mde.ActiveDocumentListener;
import edu.brasalia.mde.MDEDocument;
import edu.brasalia.mde.MDEModel;
import edu.brasalia.mde.gui.MouseToolBar;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.util.Vector;

public class MouseTool implements MouseMotionListener, MouseListener, ActionListener, ActiveDocumentListener {

  protected MDEModel mdeModel_;
  protected MDEDocument activeDoc_;
  protected MouseToolBar mtb_;

  public MouseTool(MDEModel mdeModel, MouseToolBar mtb) {
    mdeModel_ = mdeModel;
    mtb_ = mtb;
  }

  public int getDefaultCursor() {
    return Cursor.DEFAULT_CURSOR;
  }

  /**
   * Called on the outgoing tool when another tool is selected. It is empty in this class.
   */
  public void endSelected() {
  }

  public void mousePressed(final MouseEvent e) {
  }

  public void mouseReleased(final MouseEvent e) {
  }

  public void mouseClicked(final MouseEvent e) {
  }

  public void mouseEntered(final MouseEvent e) {
  }

  public void mouseExited(final MouseEvent e) {
  }

  public void mouseDragged(final MouseEvent e) {
  }

  public void mouseMoved(final MouseEvent e) {
  }

  public void actionPerformed(final ActionEvent e) {
    MouseTool oldTool = mdeModel_.getCurrentTool();
    if (mdeModel_ == null) {
      return;
    }
    activeDoc_ = mdeModel_.getActiveDocument();
    if (activeDoc_ != null) {
      if (oldTool != null) {
        oldTool.endSelected();
      }
      // detach the previous tool from every open document
      Vector documents = mdeModel_.getDocuments();
      // Clears the old tool from all documents the model holds, not only the active one, so no
      // document keeps it registered.
      for (int i = 0; i < documents.size(); i++) {
        MDEDocument document = (MDEDocument)documents.elementAt(i);
        document.deregister(oldTool);
      }
      activeDoc_.register(this);
    }
    // This runs even without an active document, so the tool becomes current and documentActivated
    // registers it once a document becomes active.
    mdeModel_.setCurrentTool(this);
  }
  
  public void documentActivated(ActiveDocumentEvent e) {
    // Tools that are not current ignore activation events, so only one tool follows the active
    // document.
    if (mdeModel_.getCurrentTool() != this) {
      return;
    }
    // The document to leave is the model's active document at the time of the event. The tool is
    // then registered with the event's document.
    activeDoc_ = mdeModel_.getActiveDocument();
    if (activeDoc_ != null) {
      activeDoc_.deregister(this);
    }
    activeDoc_ = e.getActiveDocument();
    if (activeDoc_ != null) {
      activeDoc_.register(this);
    }
  }
}
