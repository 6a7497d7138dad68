package biology.presentation.tools;

import dravono.presentation.DravonoDocumentView;
import dravono.presentation.GlyphView2D;

import java.awt.event.MouseEvent;

import manifold.domain.CommandEvent;
import manifold.domain.commands.GraspCommand;
import manifold.domain.commands.ReleaseCommand;
import manifold.presentation.Manipulator;

/**
 * ClickManipulator.java -- A <code>Manipulator</code> for glyphs that can only be clicked: the
 * press grasps the glyph, which is where a switch, lid, dial or button does its click, and the
 * release releases it. Dragging does nothing.
 */
public class ClickManipulator
    extends Manipulator
{
    /**
     * The target glyph id.
     */
    protected Long targetId_;

    public ClickManipulator(DravonoDocumentView canvas, GlyphView2D target)
    {
        super(canvas);
        this.target_ = target;
        this.targetId_ = target.getModel().getId();
    }

    public CommandEvent grasp(MouseEvent event)
    {
        return new GraspCommand(targetId_);
    }

    public CommandEvent manipulate(MouseEvent event)
    {
        return null;
    }

    public CommandEvent effect(MouseEvent event)
    {
        return new ReleaseCommand(targetId_);
    }
}
