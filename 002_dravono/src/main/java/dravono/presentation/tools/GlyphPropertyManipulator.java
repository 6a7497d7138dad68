package dravono.presentation.tools;

import dravono.domain.commands.EditPropertiesCommand;

import java.awt.event.MouseEvent;

import manifold.domain.CommandEvent;
import manifold.domain.commands.IdleCommand;
import manifold.presentation.DocumentView;
import manifold.presentation.GlyphView;
import manifold.presentation.Manipulator;
import manifold.presentation.Tool;

/**
 * GlyphPropertyManipulator -- Edit the properties of the
 * picked glyph.
 *
 */
public class GlyphPropertyManipulator
    extends Manipulator
{
	/**
	 * The currently active tool.
	 */
	protected Tool currentTool_;

    /**
     * Constructs the manipulator and stores the target view and the current tool.
     */
	public GlyphPropertyManipulator(DocumentView canvas, Tool currentTool, GlyphView target)
    {
        // All the work happens at grasp. The later phases return IdleCommand, so dragging after
        // the click changes nothing.
        super(canvas);
		this.currentTool_ = currentTool;
        this.target_ = target;
    }

    /**
     * <p>Return a command that does whatever is needed at the end of the
     * three phased grasp/manipulate/effect event cycle.<br>
     *
     * @param event the mouse event received.  <br>
     * @return a commandevent if needed.
     */
    public CommandEvent effect(MouseEvent event)
    {
        // This returns a command object rather than null, so the control always receives a command
        // from this manipulator.
        return new IdleCommand();
    }

    /**
     * <p>Return a command that does whatever is needed at
     * the first phase of the three phased grasp/manipulate/effect
     * event cycle.<br>
     *
     * @param event the mouse event received.  <br>
     * @return a commandevent if needed.
     */
    public CommandEvent grasp(MouseEvent event)
    {
        // The command receives the canvas, the glyph model and the tool, and decides itself how to
        // edit.
        return new EditPropertiesCommand(canvas_, target_.getModel(), currentTool_);
    }

    /**
     * <p>Return a command that does whatever is needed at
     * the second phase of the three phased grasp/manipulate/effect
     * event cycle.<br>
     *
     * @param event the mouse event received.  <br>
     * @return a commandevent if needed.
     */
    public CommandEvent manipulate(MouseEvent event)
    {
        return new IdleCommand();
    }
}
