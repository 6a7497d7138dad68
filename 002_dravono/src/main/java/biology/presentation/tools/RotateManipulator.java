package biology.presentation.tools;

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
import manifold.presentation.Manipulator;

/**
 * RotateManipulator.java -- A <code>Manipulator</code> that grasps a glyph, turns it about its
 * position as the pointer moves around it, and releases it.
 */
public class RotateManipulator
    extends Manipulator
{
    /**
     * The target glyph id.
     */
    protected Long targetId_;

    /**
     * Inverse transform to the translation to the center of the screen.
     */
    protected AffineTransform inverse_;

    /**
     * Last pointer position, in untranslated coordinates.
     */
    protected Point2D startingPoint_;

    /**
     * Last rotation.
     */
    protected double lastRotation_;

    public RotateManipulator(DravonoDocumentView canvas, GlyphView2D target)
    {
        super(canvas);
        this.target_ = target;
        this.targetId_ = target.getModel().getId();
        this.inverse_ = canvas.getInverseTranslation();
    }

    public CommandEvent grasp(MouseEvent event)
    {
        startingPoint_ = this.inverse_.transform(new Point2D.Float(event.getX(), event.getY()), null);
        lastRotation_ = ((Transform2D)(target_.getModel().getTransform())).getRotation();
        return new GraspCommand(targetId_);
    }

    /**
     * Adds the angle the pointer turned about the glyph's position since the last event.
     */
    public CommandEvent manipulate(MouseEvent event)
    {
        Transform2D newTransform = new Transform2D((Transform2D)(target_.getModel().getTransform()));
        Point2D point = this.inverse_.transform(new Point2D.Float(event.getX(), event.getY()), null);
        Point2D center = ((GlyphView2D)target_).getPosition();
        lastRotation_ += Math.atan2(point.getY() - center.getY(), point.getX() - center.getX())
            - Math.atan2(startingPoint_.getY() - center.getY(), startingPoint_.getX() - center.getX());
        newTransform.setRotation(lastRotation_);
        startingPoint_ = point;
        return new TransformCommand2D(targetId_, newTransform);
    }

    public CommandEvent effect(MouseEvent event)
    {
        return new ReleaseCommand(targetId_);
    }
}
