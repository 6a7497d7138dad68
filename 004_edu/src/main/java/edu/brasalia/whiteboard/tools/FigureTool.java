/*
 * Base class for the drawing tools. It holds the public status_ code that each subclass steps
 * through and the cursor a subclass picks for the canvas. It supplies empty mouse handlers for
 * subclasses to override, and finishFigure, which sends the NEW to NORMAL "state" change that ends
 * creation of a figure.
 */
package edu.brasalia.whiteboard.tools;

import edu.brasalia.mde.MDEModel;
import edu.brasalia.mde.gui.MouseToolBar;
import edu.brasalia.mde.tools.MouseTool;
import edu.brasalia.whiteboard.Document;
import edu.brasalia.whiteboard.figures.Figure;

import java.awt.Cursor;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;
import java.util.Vector;

public class FigureTool extends MouseTool {
	public FigureTool(MDEModel mdeModel, MouseToolBar mtb) {
		super(mdeModel, mtb);
	}

	/**
	 * Set by subclass constructors. The base getDefaultCursor does not read it.
	 */
	protected int m_DefaultCursorOnCanvas;
	/**
	 * Starts at SELECT. The shown subclasses move it only among SELECT, BEFORE_CREATING and
	 * CREATING.
	 */
	public int status_ = SELECT;

	// Status
	public static final int SELECT = 0;
	public static final int BEFORE_MOVING = 1;
	public static final int MOVING = 2;
	public static final int BEFORE_RESIZING = 3;
	public static final int RESIZING = 4;
	public static final int EDITING = 5;
	public static final int BEFORE_CREATING = 6;
	public static final int CREATING = 7;
	public static final int BEFORE_ROTATING = 8;
	public static final int ROTATING = 9;
	public static final int ROTATED = 10;
	public static final int MOVED = 11;
	public static final int RESIZED = 12;

	public int getDefaultCursor() {
		return Cursor.DEFAULT_CURSOR;
	}

	/**
	 * Hook with nothing to finish here. Drawing subclasses close a figure still in CREATING.
	 */
	public void endSelected() {
	}

	/**
	 * Sends the closing "state" change (NEW to NORMAL) of a figure being created to the document
	 * that holds it.
	 */
	protected void finishFigure(Document doc, Figure figure) {
		// Both vectors hold one entry, pairing the figure's ID with its state change at index 0.
		Vector ids = new Vector(1), states = new Vector(1);
		ids.addElement(figure.getID());
		states.addElement(new PropertyChangeEvent(this, "state", new Integer(Figure.NEW), new Integer(Figure.NORMAL)));
		doc.modifyFigures(ids, states, true);
	}

	public void mousePressed(MouseEvent me) {
		// Passes the press to MouseTool unchanged.
		super.mousePressed(me);
	}

	public void mouseReleased(MouseEvent me) {
	}

	public void mouseClicked(MouseEvent me) {
	}

	public void mouseEntered(MouseEvent me) {
	}

	public void mouseExited(MouseEvent me) {
	}

	public void mouseDragged(MouseEvent me) {
	}

	public void mouseMoved(MouseEvent me) {
	}
}
