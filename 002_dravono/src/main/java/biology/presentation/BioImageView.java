package biology.presentation;

import biology.presentation.tools.RotateManipulator;
import biology.presentation.tools.TranslateManipulator;

import dravono.presentation.DravonoDocumentView;
import dravono.presentation.figures.ImageView;

import java.awt.event.MouseEvent;

import manifold.domain.Glyph;
import manifold.presentation.Manipulator;

/**
 * An image view that can be rotated or translated by the user.
 */
public class BioImageView extends ImageView {

    /**
     * Construct a View, associating it with a Glyph.
     */
  public BioImageView( Glyph model, DravonoDocumentView documentView ) {
    super( model, documentView );
  }

/**
 * createManipulator.
 *
 * @param MouseEvent
 *
 * @return Manipulator
 */
  public Manipulator createManipulator( MouseEvent event ) {
    // The property must be a String, and a missing value throws NullPointerException. "none"
    // returns null quietly; an unknown value prints a stack trace and also returns null.
    String tool =(String) model_.getPropertyValue( "glyph.permittedUserTransform" );
    
    if (tool.equals("rotate") )
      return new RotateManipulator( documentView_, this );
    else if (tool.equals("translate") )
      return new TranslateManipulator( documentView_, this );
    else if (tool.equals("none") )
      return null;
    else
      new Exception("BioImageView.createManipulator: Unknown Transform").printStackTrace();
    return null;
  }

}  // BioImageView
