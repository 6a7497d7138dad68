package biology.presentation;

import biology.presentation.tools.ClickManipulator;

import dravono.presentation.DravonoDocumentView;
import dravono.presentation.figures.RectangleView;

import java.awt.event.MouseEvent;

import manifold.domain.Glyph;
import manifold.domain.PropertyValueChangeEvent;
import manifold.presentation.Manipulator;

/**
 * A SampleHolderView displays a rectangular shape and listens for user manipulations
 * of it.
 *
 */

public class SampleHolderView extends RectangleView {

/**
 * SampleHolderView.
 *
 * @param Glyph
 * @param DravonoDocumentView
 */

  public SampleHolderView( Glyph model, DravonoDocumentView documentView ) {
    super( model, documentView );
  }

/**
 * createManipulator: A SampleHolderView can only be clicked.
 *
 * @param MouseEvent
 *
 * @return Manipulator
 */
  public Manipulator createManipulator( MouseEvent event ) {
    // Only "click" gives a manipulator; any other value prints a stack trace and returns null.
    if (((String) model_.getPropertyValue( "glyph.permittedUserTransform" )).equals("click"))
      return new ClickManipulator( documentView_, this );
    else
      new Exception("SampleHolderView.createManipulator: Unknown Transform").printStackTrace();
    return null;
  }

/**
 * propertyValueChanged: react to value-change events on Properties in the model.
 * Sent by the Glyph if one of its Properties has been changed.
 *
 * @param PropertyValueChangeEvent
 *
 * @return void
 */
  public void propertyValueChanged( PropertyValueChangeEvent event ) {
    // The base view handles the event first, so its own property updates apply whatever this class
    // does next.
    super.propertyValueChanged( event );

    // The value of "sampleHolder.isOpen" is unboxed as a Boolean. A null or non-Boolean value
    // throws here.
    if (event.key_.equals("sampleHolder.isOpen"))
      if ((Boolean) event.value_ == false) {
      }
  }

}  // SampleHolderView
