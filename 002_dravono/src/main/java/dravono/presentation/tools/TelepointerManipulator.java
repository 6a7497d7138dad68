package dravono.presentation.tools;

import dravono.domain.Transform2D;
import dravono.domain.commands.TransformCommand2D;
import dravono.presentation.DravonoDocumentView;
import dravono.presentation.GlyphView2D;

import java.awt.event.MouseEvent;
import java.awt.geom.Point2D;

import manifold.domain.CommandEvent;
import manifold.domain.commands.MacroCommand;
import manifold.domain.commands.SetPropertyCommand;
import manifold.presentation.DocumentView;
import manifold.presentation.Tool;

/**
 * A manipulator used for moving the telepointer
 */
public class TelepointerManipulator extends DragManipulator
{
	/**
	 * Create a manipulator for a given tool and figure view.
	 *
	 * @param view       the view of the document we are dragging
	 * @param dragger    the tool that owns this manipulator
	 * @param targetView the figure that will be dragged
	 */
	public TelepointerManipulator(
		DocumentView view,
		Tool dragger,
		GlyphView2D targetView)
	{
		super(view, dragger, targetView);
	}

	/**
	 * Moves the telepointer to the mouse position and makes it visible.
	 *
	 * @param event the mouse event
	 * @return MacroCommand that transforms and shows the telepointer
	 */
	public CommandEvent grasp(MouseEvent event)
	{
		startingPoint_ = ((DravonoDocumentView )canvas_).getInverseTranslation().transform(new Point2D.Float((float)event.getX (), (float)event.getY ()),startingPoint_);
		double x = startingPoint_.getX();
		double y = startingPoint_.getY();
		Transform2D t =
			new Transform2D(x, y, orientation(x, y));
		MacroCommand macro = new MacroCommand();
		macro.addCommand(new TransformCommand2D(targetId_, t));
		macro.addCommand(new SetPropertyCommand(targetId_, "glyph.visible", new Boolean(true)));
		return macro;
	}

	/**
	 * Moves the telepointer to the mouse position.
	 *
	 * @param event the mouse event
	 * @return the transform command for the new position
	 */
	public CommandEvent manipulate(MouseEvent event)
	{
		Point2D point = new Point2D.Float((float)event.getX (), (float)event.getY ());
		Point2D newP = inverse_.transform(point, null);
		double x = newP.getX();
		double y = newP.getY();
		Transform2D t = new Transform2D(x, y, orientation(x, y));
		startingPoint_ = newP;
		return new TransformCommand2D(targetId_, t);
	}

	/**
	 * Hides the telepointer when the drag ends.
	 *
	 * @param event the mouse event
	 * @return the command event
	 */
	public CommandEvent effect(MouseEvent event)
	{
		return
			new SetPropertyCommand(
				targetId_,
				"glyph.visible",
				new Boolean(false));
	}

	/**
	 * Get the orientation based on x and y
	 *
	 * @param x the x coordinate
	 * @param y the y coordinate
	 * @return the orientation for the arrow image
	 */
	protected double orientation(double x, double y)
	{
		double val = 0.0;

		if (x >= 0)
		{
			if (y >= 0)
			{
				val = Math.PI / 4;
			}
			else
			{
				val = -Math.PI / 4;
			}
		}
		else if (y >= 0)
		{
			val = (Math.PI / 4) + (Math.PI / 2);
		}
		else
		{
			val = -(Math.PI / 4) - (Math.PI / 2);
		}
		return val;
	}
}
