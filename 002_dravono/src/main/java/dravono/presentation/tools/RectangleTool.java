package dravono.presentation.tools;

import dravono.presentation.CreateManipulator;

import java.awt.event.MouseEvent;

import manifold.presentation.Editor;
import manifold.presentation.Manipulator;

/**
 * A tool for creating rectangle figures.
 */
public class RectangleTool extends GlyphTool
{
	/**
	 * Constructs a RectangleTool for the given Editor.
	 *
	 * @param	editor	the Editor for this tool
	 */
	public RectangleTool(Editor editor)
	{
		super(editor);
		singleAction_ = true;
	}

	/**
	 * Returns the appropriate Manipulator for this tool.
	 *
	 * @param	event	the MouseEvent passed to the tool
	 * @return	the Manipulator for this tool
	 */
	public Manipulator createManipulator(MouseEvent event)
	{
		return
			new CreateManipulator(
				editor_.getActiveDocumentView(),
				"dravono.domain.RectangleFigure");
	}
}
