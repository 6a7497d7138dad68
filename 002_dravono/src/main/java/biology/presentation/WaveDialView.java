package biology.presentation;

import biology.presentation.tools.ClickManipulator;

import dravono.presentation.DravonoDocumentView;
import dravono.presentation.figures.RectangleView;

import java.awt.event.MouseEvent;

import manifold.domain.Glyph;
import manifold.presentation.Manipulator;

/**
 * A WaveDialView displays a rectangular shape and listens for user manipulations
 * of it.
 *
 */

public class WaveDialView extends RectangleView {

/**
 * WaveDialView.
 *
 * @param Glyph
 * @param DravonoDocumentView
 */

  public WaveDialView( Glyph model, DravonoDocumentView documentView ) {
    super( model, documentView );
  }

/**
 * createManipulator: A WaveDialView can only be clicked.
 *
 * @param MouseEvent
 *
 * @return Manipulator
 */
  public Manipulator createManipulator( MouseEvent event ) {
    // Only "click" gives a manipulator; any other value prints a stack trace and returns null. A
    // missing property value throws NullPointerException.
    if (((String) model_.getPropertyValue( "glyph.permittedUserTransform" )).equals("click"))
      return new ClickManipulator( documentView_, this );
    else
      new Exception("WaveDialView.createManipulator: Unknown Transform").printStackTrace();
    return null;
  }

}  // WaveDialView
