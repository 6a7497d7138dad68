package dravono.presentation.tools;

import manifold.presentation.Editor;

/**
 * A tool for selecting figures; behaves like SelectTool.
 */
public class RotateTool extends SelectTool
{
	/**
	 * Constructs a RotateTool for the given Editor.
	 *
	 * @param	editor	the Editor for this tool
	 */
	public RotateTool(Editor editor)
	{
		super(editor);
	}
}
