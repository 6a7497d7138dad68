package dravono.presentation.tools;

import java.awt.event.MouseEvent;

import manifold.presentation.Editor;
import manifold.presentation.Manipulator;

/**
 * A tool for creating path figures.
 */
public class PathTool extends GlyphTool
{
	/**
	 * Constructs a PathTool for the given Editor.
	 *
	 * @param	editor	the Editor for this tool
	 */
	public PathTool(Editor editor)
	{
		super(editor);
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
			new PathManipulator(
				editor_.getActiveDocumentView(),
				this);
	}
}
