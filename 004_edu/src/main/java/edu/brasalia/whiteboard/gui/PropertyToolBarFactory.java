/*
 * Picks which property toolbar, if any, to show for a figure.
 */
package edu.brasalia.whiteboard.gui;

import edu.brasalia.whiteboard.figures.Figure;

public interface PropertyToolBarFactory {
	public PropertyToolBar getPropertyToolBar(Figure figure);
}
