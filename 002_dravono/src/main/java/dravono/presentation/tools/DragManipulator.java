package dravono.presentation.tools;

import dravono.domain.Transform2D;
import dravono.domain.commands.TransformCommand2D;
import dravono.presentation.DravonoDocumentView;
import dravono.presentation.GlyphView2D;

import java.awt.event.MouseEvent;
import java.awt.geom.AffineTransform;
import java.awt.geom.Point2D;

import manifold.domain.CommandEvent;
import manifold.domain.commands.GraspCommand;
import manifold.domain.commands.ReleaseCommand;
import manifold.presentation.DocumentView;
import manifold.presentation.Manipulator;
import manifold.presentation.Tool;

/**
 * DragManipulator.java -- A <code>Manipulator</code> subclass that moves or
 * rotates a glyph view, depending on the current tool.
 */
public class DragManipulator
    extends Manipulator
{
    /**
     * The currently active tool.
     */
    protected Tool currentTool_;

    /**
     * Last pointer position, in untranslated coordinates.
     */
    protected Point2D startingPoint_;

    /**
     * Last rotation when rotating.
     */
    protected double lastRotation_;

    /**
     * The target glyph id.
     */
    protected Long targetId_;

    /**
     * Inverse transform to the translation to the center of the screen.
     */
    protected AffineTransform inverse_;

    /**
     * Constructs the manipulator and stores the target view and the current tool.
     */
    public DragManipulator(DocumentView canvas, Tool currentTool, GlyphView2D target)
    {
        // The canvas must be a DravonoDocumentView, or the cast below throws.
        super(canvas);
        this.currentTool_ = currentTool;
        this.target_ = target;
        // The id is cached so that the grasp, manipulate and release commands all name the same
        // glyph.
        this.targetId_ = target.getModel().getId();
        this.inverse_ = ((DravonoDocumentView)canvas_).getInverseTranslation();
    }

    /**
     * <p>The first phase of the three phase event cycle:  grasp, manipulate, release<br>
     *
     * @param event the GUI event (mouse event) passed by the presentation control
     *              to the manipulator.  <br>
     * @returns the command event resulting from the grasp operation.
     */
    public CommandEvent grasp(MouseEvent event)
    {      
        // Maps the click into document coordinates. On the first grasp startingPoint_ is null, so
        // transform allocates a new point.
        startingPoint_ = this.inverse_.transform(new Point2D.Float(event.getX(),event.getY()), startingPoint_);

        Transform2D transform2D = (Transform2D)(this.target_.getModel().getTransform());
        // Seeding from the model makes manipulate add its deltas onto the glyph's current angle.
        lastRotation_ = transform2D.getRotation();
        GraspCommand command = new GraspCommand(targetId_);
        return command;
    }

    /**
     * <p>The second phase of the three phase event cycle:  grasp, manipulate, release <br>
     *
     * @param event the GUI event (mouse event) passed by the presentation control
     *              to the manipulator.  <br>
     * @returns the command event resulting from the manipulate operation.
     */
    public CommandEvent manipulate(MouseEvent event)
    {
        Transform2D oldTransform = (Transform2D)(target_.getModel().getTransform());
        // Starting from the current transform keeps the parts this tool does not change.
        Transform2D newTransform = new Transform2D(oldTransform);
        Point2D.Float currentPoint = new Point2D.Float(event.getX(), event.getY());
        Point2D trans_currentPoint = this.inverse_.transform(currentPoint, null); 

        // The tool's class picks the operation; any other tool prints a trace and yields a null
        // command.
        if (currentTool_ instanceof RotateTool) {
            // center of rotation
            Point2D localcenter = ((GlyphView2D)target_).getPosition();
            double x0 = localcenter.getX();
            double y0 = localcenter.getY();
            // These are vectors from the glyph's position to the previous and the current pointer
            // point.
            double sx = startingPoint_.getX() - x0;
            double sy = startingPoint_.getY() - y0;
            double nx = trans_currentPoint.getX() - x0;
            double ny = trans_currentPoint.getY() - y0;

            // angle relative to center between last starting position and new click point
            double deltaAngle = Math.atan2(ny, nx) - Math.atan2(sy, sx);

            // Example: previous (1,0) and current (0,1) give pi/2 - 0, adding 90 degrees. Crossing
            // the negative x-axis gives a delta near 2*pi, which is the same angle.
            lastRotation_ += deltaAngle;
            newTransform.setRotation(lastRotation_);
        }
        else if (currentTool_ instanceof SelectTool) {
            // move the glyph to the pointer position
            newTransform.setTranslation(trans_currentPoint.getX(), trans_currentPoint.getY());
        }
        else {
            (new Exception("DragManipulator.manipulate: No such tool.")).printStackTrace();
            return null;
        }
        // Each delta is measured from the previous event, not the grasp point, so rotations add up
        // step by step.
        startingPoint_ = trans_currentPoint;
        return new TransformCommand2D(targetId_, newTransform);
    }

    /**
     * <p>The third phase of the three phase event cycle:  grasp, manipulate, release <br>
     *
     * @param event the GUI event (mouse event) passed by the presentation control
     *              to the manipulator.  <br>
     * @returns the command event resulting from the release operation.
     */
    public CommandEvent effect(MouseEvent event)
    {
        // Release carries no transform; the last manipulate command holds the final placement.
        ReleaseCommand cmd = new ReleaseCommand(targetId_);
        return cmd;
    }
}
