package edu.brasalia.bio.manifold.presentation;

import edu.brasalia.bio.manifold.domain.CommandEvent;

import java.awt.event.MouseEvent;

/**
 * A tool turns a mouse event into a Manipulator and fires the commands produced from it.
 */
public interface Tool
{
	public Manipulator createManipulator(MouseEvent event); // 'apply' the Tool to the canvas The tool creates a Manipulator (glyph-specific) to attach into the event's listeners
	//works with view-specific manipulators
	public void fireCommand(CommandEvent command);

	public GlyphView getTargetView(); // to detect target for current tool state
    public void setActiveDocumentView(DocumentView canvas);
	public DocumentView getActiveDocumentView();
}
