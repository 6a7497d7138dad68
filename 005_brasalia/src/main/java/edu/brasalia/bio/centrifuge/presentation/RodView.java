package edu.brasalia.bio.centrifuge.presentation;

import edu.brasalia.bio.celldiv.presentation.LabObjectImageView;
import edu.brasalia.bio.centrifuge.domain.Rod;
import edu.brasalia.whiteboard.Document;

/**
 * RodView class makes the Glyph IMAGES fit into the space
 * we set up for them so we use the glyph to have an image displayed on the
 * whiteboard.
 * We take the name given to the Rod and ultimately assign it a name
 * to be displayed by the system.
 */
public class RodView extends LabObjectImageView{

  /**
   * Always uses the image rod.gif and the name rod; only the Rod changes.
   */
  public RodView(Document doc, Rod rod){
    super(doc,"rod.gif" , "rod" , rod);
  }
}
