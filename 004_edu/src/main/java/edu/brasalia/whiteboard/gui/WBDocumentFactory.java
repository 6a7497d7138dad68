package edu.brasalia.whiteboard.gui;

import edu.brasalia.mde.MDEDocument;
import edu.brasalia.mde.gui.MDEDocumentFactory;
import edu.brasalia.whiteboard.Document;
import edu.brasalia.whiteboard.WhiteBoard;
import edu.brasalia.whiteboard.WhiteBoardModel;

/**
 Generates whiteboard Document instances
 */
public class WBDocumentFactory implements MDEDocumentFactory {

  /** The mde's context */
  private WhiteBoard wb_;

  /**
   Constructor.
   @param wb The mde's context
   */
  public WBDocumentFactory(WhiteBoard wb) {
    wb_ = wb;
  }

  /**
   Creates a new document object
   */
  public MDEDocument createDocument(String name) {
    // Document needs the view, so canvas and view come first and are then pointed back at the
    // document. The cast requires the WhiteBoard's model to be a WhiteBoardModel.
    DocumentCanvas canvas = new DocumentCanvas();
    DocumentView view = new DocumentView(canvas);
    view.setTitle(name);
    Document doc = new Document(name, wb_, (WhiteBoardModel) wb_.getModel(), view);
    view.setDocument(doc);
    canvas.setDocument(doc);
    return doc;
  }
}
