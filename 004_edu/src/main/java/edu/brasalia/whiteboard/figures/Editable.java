package edu.brasalia.whiteboard.figures;

import edu.brasalia.whiteboard.Document;

import java.awt.Container;

/**
 * Interface for editing the textual contents of a Figure.
 * @see Figure
 */
public interface Editable
{
	/**
	 * Returns true if the object is in editing mode at this instant.
	 */
	boolean isEditing();
	/**
	 * Turns on or off editing mode, depending on the first parameter. If option
	 * is true the object enters editing mode, and the second parameter holds
	 * the Container that the object resides in, and the third parameter
	 * holds the document that the figure is part of.
	 * @param option True if editing should be enabled, false if editing should
	 * be disabled.
	 * @param parent The Container that contains this figure.
	 * @param document The Document that contains this figure. May be
	 * null.
	 */
	void setEditing(boolean option, Container parent,
		Document document);
}
