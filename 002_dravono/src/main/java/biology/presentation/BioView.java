package biology.presentation;

import biology.presentation.tools.RotateManipulator;
import biology.presentation.tools.TranslateManipulator;

import dravono.presentation.DravonoDocumentView;
import dravono.presentation.figures.FigureView;

import java.awt.event.MouseEvent;

import manifold.domain.Glyph;
import manifold.presentation.Manipulator;

/**
 * A figure view that can be rotated or translated by the user.
 */
public class BioView extends FigureView {

/**
 * The width of the view.
 *
 */
  protected double width_;

/**
 * The height of the view.
 *
 */
  protected double height_;

    /**
     * Construct a View, associating it with a Glyph.
     */
  public BioView( Glyph model, DravonoDocumentView documentView ) {
    super( model, documentView );
    // Size starts at zero, and nothing in this class changes it.
    width_ = 0.;
    height_ = 0.;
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
    // returns null quietly; an unknown value prints a stack trace and returns null.
    String tool =(String) model_.getPropertyValue( "glyph.permittedUserTransform" );
    
    if (tool.equals("rotate") )
      return new RotateManipulator( documentView_, this );
    else if (tool.equals("translate") )
      return new TranslateManipulator( documentView_, this );
    else if (tool.equals("none") )
      return null;
    else
      new Exception("BioView.createManipulator: Unknown Transform").printStackTrace();
    return null;
  }

}  // BioView
