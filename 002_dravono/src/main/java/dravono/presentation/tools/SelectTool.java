package dravono.presentation.tools;

import dravono.presentation.DravonoDocumentView;
import dravono.presentation.GlyphView2D;

import java.awt.event.MouseEvent;
import java.awt.geom.AffineTransform;
import java.awt.geom.Point2D;
import java.util.Vector;

import manifold.domain.Document;
import manifold.domain.commands.SetSelectionCommand;
import manifold.presentation.Editor;
import manifold.presentation.GlyphView;
import manifold.presentation.Manipulator;

/**
 * A tool for selecting figures.
 */
public class SelectTool extends GlyphTool
{
	/**
	 * Constructs a SelectTool for the given Editor.
	 *
	 * @param	editor	the Editor for this tool
	 */
	public SelectTool(Editor editor)
	{
		super(editor);
	}

	/**
	 * Returns the appropriate Manipulator for this tool.
	 *
	 *
	 * @param	event	the MouseEvent passed to the tool
	 * @return	the Manipulator for this tool
	 */
	public Manipulator createManipulator(MouseEvent event)
	{
		targetView_ = (GlyphView2D) pickFigure(event);
		Manipulator m = null;
		if (targetView_ != null)
		{
			// The picked figure becomes the document's selection, which Cut, Copy and Delete use.
			Document document = (Document) editor_.getActiveDocumentView().getModel();
			if (!document.getSelection().contains(targetView_.getModel()))
			{
				Vector ids = new Vector();
				ids.add(targetView_.getModel().getId());
				fireCommand(new SetSelectionCommand(document.getId(), ids));
			}
			m = targetView_.createManipulator(event);
			if (m == null && ((GlyphView2D) targetView_).isManipulatable())
			{
				m =
					new DragManipulator(
						editor_.getActiveDocumentView(),
						this,
						(GlyphView2D) targetView_);
			}
		}
		return m;
	}

	/**
	 * Convenience routine for picking a Figure under a given MouseEvent.
	 *
	 * @param	evt	the MouseEvent to use for picking
	 * @return	the picked Figure
	 */
	protected GlyphView pickFigure(MouseEvent evt)
	{
		GlyphView2D picked = null;

		Point2D.Float point = new Point2D.Float(evt.getX(), evt.getY());
		DravonoDocumentView dv = (DravonoDocumentView )editor_.getActiveDocumentView();

		// Transform mouse point per the view transform (to get telepresence)
		AffineTransform inverse = dv.getInverseTranslation();
		inverse.transform(point, point);

        // get SPECIFICALLY the GlyphViews that are hit
		return dv.pickAny(point);
		
	}
}
