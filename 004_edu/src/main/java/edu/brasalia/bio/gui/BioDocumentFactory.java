package edu.brasalia.bio.gui;

import edu.brasalia.bio.Bio;
import edu.brasalia.mde.MDEDocument;
import edu.brasalia.mde.gui.MDEDocumentFactory;
import edu.brasalia.whiteboard.Document;
import edu.brasalia.whiteboard.WhiteBoardModel;
import edu.brasalia.whiteboard.gui.DocumentCanvas;
import edu.brasalia.whiteboard.gui.DocumentView;

/** Factory for creating MDE documents and their views.
 */
public class BioDocumentFactory implements MDEDocumentFactory
{
  /**
   * Main bean, handed to every new document along with its model, which is cast to
   * WhiteBoardModel.
   */
  private Bio b_;

  /** constructor requires a reference to the main bean.
   * @param b Bean reference.
   */
  public BioDocumentFactory (Bio b)
    {
      b_ = b;
    }

  /** Creates a primary figure editor document and its view and links them.
   * @param id The id of the document.
   * @return The new document.
   */
  public MDEDocument createDocument (String id)
    {
      // Create the canvas and the view and link them
      DocumentCanvas canvas = new DocumentCanvas();
      DocumentView view = new BioDocumentView(canvas);
      view.setTitle(id);

      // create the document and link it with the view
      Document doc = new Document(id, b_, (WhiteBoardModel) b_.getModel(), view);
      // The document's constructor needs the view, so the view is built first and learns its
      // document only here. The canvas is linked too before the document is returned.
      view.setDocument(doc);
      canvas.setDocument(doc);
      
      return doc;
    }
}
