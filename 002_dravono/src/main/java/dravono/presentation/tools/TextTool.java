package dravono.presentation.tools;

import dravono.presentation.CreateManipulator;

import java.awt.event.MouseEvent;

import manifold.presentation.Editor;
import manifold.presentation.Manipulator;

/**
 * A tool for creating figures that hold text.
 */
public class TextTool extends GlyphTool
{
	/**
	 * Constructs a TextTool for the given Editor.
	 *
	 * @param	editor	the Editor for this tool
	 */
	public TextTool(Editor editor)
	{
		super(editor);
	}

	/**
	 * Create a CreateManipulator for text glyphs.
	 *
	 * @param e the mouse event
	 * @return the created manipulator
	 */
	public Manipulator createManipulator(MouseEvent e)
	{
		return
			new CreateManipulator(
				editor_.getActiveDocumentView(),
				"dravono.domain.TextGlyph");
	}
}
