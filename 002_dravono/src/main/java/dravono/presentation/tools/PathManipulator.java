package dravono.presentation.tools;

import dravono.domain.Transform2D;
import dravono.domain.commands.TransformCommand2D;
import dravono.presentation.DravonoDocumentView;

import java.awt.event.MouseEvent;
import java.awt.geom.AffineTransform;
import java.awt.geom.Point2D;
import java.util.Enumeration;
import java.util.Vector;

import manifold.domain.CommandEvent;
import manifold.domain.CreateGlyphCommand;
import manifold.domain.commands.MacroCommand;
import manifold.domain.commands.SetPropertyCommand;
import manifold.presentation.DocumentView;
import manifold.presentation.Manipulator;
import manifold.presentation.Tool;

/**
 * A manipulator that draws a path
 */
public class PathManipulator extends Manipulator
{
	/** Events will be fired in relation to the current tool */
	protected Tool currentTool_;

	/** Initial manipulation starting point */
	protected Point2D.Float startingPoint_;

	/** Path as a description string */
	protected String path_;

	/** Vector of path points (Point2D.Float) */
	protected Vector pathVec_;

	/** The target object in the graphical representation */
	protected Long targetId_;

	/** Inverse of the view translation, used to map mouse points */
	protected AffineTransform inverse_;

	/**
	 * Create a PathManipulator
	 *
	 * @param canvas the canvas on which we are manipulating
	 * @param tool   the tool owned by this manipulator
	 */
	public PathManipulator(DocumentView canvas, Tool tool)
	{
		super(canvas);
		currentTool_ = tool;
		inverse_ = (((DravonoDocumentView) canvas_).getInverseTranslation());
	}

	/**
	 * Grasping creates a new path figure and starts a new list of path points
	 *
	 * @param event the mouse event
	 * @return CommandEvent
	 */
	public CommandEvent grasp(MouseEvent event)
	{
		startingPoint_ =
			(Point2D.Float) inverse_.transform(new Point2D.Float((float)event.getX(),(float) event.getY()),
					startingPoint_);

		Transform2D t = new Transform2D(startingPoint_.x, startingPoint_.y, 0);
		CreateGlyphCommand cmd =
			new CreateGlyphCommand(canvas_.getModel().getId(),
					"dravono.domain.PathFigure", t);
		targetId_ = cmd.getGlyphId();
		path_ = "start 0.0 0.0";
		pathVec_ = new Vector();
		return cmd;
	}

	/**
	 * Manipulation of the mouse dragging extends the path description string.
	 *
	 * @param event the mouse event
	 * @return SetPropertyCommand
	 */
	public CommandEvent manipulate(MouseEvent event)
	{
		Point2D.Float pathPoint =
			(Point2D.Float) inverse_.transform(new Point2D.Float((float)event.getX(),(float) event.getY()), null);

		// Get local coordinates and store
		pathPoint.x -= startingPoint_.x;
		pathPoint.y -= startingPoint_.y;
		pathVec_.add(pathPoint);
		path_ = path_ + (" line " + pathPoint.x + " " + pathPoint.y);
		return new SetPropertyCommand(targetId_, "path", path_);
	}

	/**
	 * Once the path drawing is done
	 *
	 * @param event the mouse event
	 * @return the CommandEvent
	 */
	public CommandEvent effect(MouseEvent event)
	{
		float xLow = (float) 0.0;
		float xHigh = xLow;
		float yLow = (float) 0.0;
		float yHigh = yLow;

		// First pass is to get the bounds of path points
		Enumeration enumi = pathVec_.elements();
		while (enumi.hasMoreElements())
		{
			Point2D.Float p = (Point2D.Float) enumi.nextElement();
			xLow = Math.min(xLow, p.x);
			xHigh = Math.max(xHigh, p.x);
			yLow = Math.min(yLow, p.y);
			yHigh = Math.max(yHigh, p.y);
		}
		float xMid = (xLow + xHigh) / (float) 2.0;
		float yMid = (yLow + yHigh) / (float) 2.0;

		// Second pass is to add centered points
		float xOff = xMid;
		float yOff = yMid;
		path_ = "start " + (-xOff) + " " + (-yOff);
		enumi = pathVec_.elements();
		while (enumi.hasMoreElements())
		{
			Point2D.Float p = (Point2D.Float) enumi.nextElement();
			float newX = p.x - xOff;
			float newY = p.y - yOff;
			path_ = path_ + (" line " + newX + " " + newY);
		}

		// Move the figure so that the centered path keeps its position
		Transform2D t =
			new Transform2D(startingPoint_.x + xMid, startingPoint_.y + yMid,
					0.0);
		MacroCommand macro = new MacroCommand();
		macro.addCommand(new TransformCommand2D(targetId_, t));
		macro.addCommand(new SetPropertyCommand(targetId_, "path", path_));
		return macro;
	}
}
