package dravono.presentation;

import dravono.domain.Transform2D;

import java.awt.event.MouseEvent;
import java.awt.geom.Point2D;

import manifold.domain.CommandEvent;
import manifold.domain.CreateGlyphCommand;
import manifold.presentation.DocumentView;
import manifold.presentation.Manipulator;

/**
 *  CreateManipulator creates a new glyph of the given class at the position where the
 *  mouse is pressed on the canvas of the view.
 */
public class CreateManipulator extends Manipulator {
  
  protected String className_;
  
  /**
   * Constructor
   */
  public CreateManipulator(DocumentView canvas, String className) {
    super(canvas);
    className_ = className;
  }
  
  /**
   * Maps the mouse position into document coordinates and returns a command that
   * creates a glyph of class className_ at that position.
   * The drag and release steps return no command.
   */
  public CommandEvent grasp(MouseEvent event) { 
    Point2D.Float p = new Point2D.Float(event.getX(), event.getY());
    // canvas_ must be a DravonoDocumentView, or the cast throws. The point is transformed in
    // place from pixel coordinates into document coordinates, so the new glyph lands under the
    // cursor.
    p = (Point2D.Float)((DravonoDocumentView) canvas_).getInverseTranslation().transform(p, p);
    Transform2D t = new Transform2D(p.getX(), p.getY(), 0);
		// The command targets the view's model id, not a glyph, and names the class to create by
		// className_.
		return new CreateGlyphCommand(canvas_.getModel().getId(), className_, t);
  }
  
  /**
   * Drag and release produce no command, so one press creates exactly one glyph.
   */
  public CommandEvent manipulate(MouseEvent event) { return null; }
  
  public CommandEvent effect(MouseEvent event) { return null; }
}
