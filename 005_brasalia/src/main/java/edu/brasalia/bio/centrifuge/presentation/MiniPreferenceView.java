package edu.brasalia.bio.centrifuge.presentation;

import edu.brasalia.bio.celldiv.presentation.LabObjectImageView;
import edu.brasalia.bio.centrifuge.domain.MiniPreference;
import edu.brasalia.whiteboard.Document;

/**
 *MiniPreferenceView class makes the Glyph IMAGES(graphics) fit into the space
 *we set up for them so we use the glyph to have an image displayed on the
 *whiteboard.
 *We take the name given to the MiniPreference and ultimately assign it a name
 *to be displayed by the system.
 */
  public class MiniPreferenceView extends LabObjectImageView{

  /**
   * Always uses the image minipreference.gif and the name miniPreference; only the domain object
   * changes between instances.
   */
  public MiniPreferenceView(Document doc, MiniPreference p){
    super(doc, "minipreference.gif" , "miniPreference", p );
  }
}
