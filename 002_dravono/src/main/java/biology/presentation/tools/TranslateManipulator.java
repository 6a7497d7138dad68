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
 * TranslateManipulator.java -- A <code>Manipulator</code> that grasps a glyph, moves it with the
 * pointer and releases it where the pointer is let go.
 */
public class TranslateManipulator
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

    public TranslateManipulator(DravonoDocumentView canvas, GlyphView2D target)
    {
        super(canvas);
        this.target_ = target;
        this.targetId_ = target.getModel().getId();
        this.inverse_ = canvas.getInverseTranslation();
    }

    public CommandEvent grasp(MouseEvent event)
    {
        return new GraspCommand(targetId_);
    }

    /**
     * Moves the glyph's origin to the pointer; rotation and scale are kept.
     */
    public CommandEvent manipulate(MouseEvent event)
    {
        Transform2D newTransform = new Transform2D((Transform2D)(target_.getModel().getTransform()));
        Point2D point = this.inverse_.transform(new Point2D.Float(event.getX(), event.getY()), null);
        newTransform.setTranslation(point.getX(), point.getY());
        return new TransformCommand2D(targetId_, newTransform);
    }

    public CommandEvent effect(MouseEvent event)
    {
        return new ReleaseCommand(targetId_);
    }
}
