/*
 * Lets the user draw an arrow with press, drag and release on a document canvas. A press turns the
 * mouse point into document coordinates through the inverse of the canvas transform. It then
 * builds a zero-length arrow there, offers it to the property editor and enters BEFORE_CREATING.
 * The first drag stretches the arrow, selects it, adds it to the document and enters CREATING.
 * Each later drag sends the whole line as change type 1. Release, endSelected, or a drag onto
 * another document's canvas sends the NEW to NORMAL "state" change that finishes the arrow.
 */
package edu.brasalia.whiteboard.tools;

import edu.brasalia.mde.MDEModel;
import edu.brasalia.mde.gui.MouseToolBar;
import edu.brasalia.whiteboard.Document;
import edu.brasalia.whiteboard.figures.Figure;
import edu.brasalia.whiteboard.figures.WBArrow;
import edu.brasalia.whiteboard.gui.DocumentCanvas;

import java.awt.Cursor;
import java.awt.event.MouseEvent;
import java.awt.geom.AffineTransform;
import java.awt.geom.Point2D;
import java.beans.PropertyChangeEvent;
import java.io.Serializable;
import java.util.Vector;

public class ArrowTool extends FigureTool implements Serializable {
	/**
	 * Arrow being drawn. It is set on each press and cleared on release, on endSelected after
	 * CREATING, and on a drag that crosses to another document. Marked transient, so serializing
	 * the tool leaves it out.
	 */
	transient WBArrow newArrow = null;
	/**
	 * Press point in document coordinates. It is the fixed first end given to setLine and the
	 * first coordinate pair in every drag change.
	 */
	transient Point2D.Float startPoint_;

	public ArrowTool(MDEModel mdeModel, MouseToolBar mtb) {
		super(mdeModel, mtb);
		m_DefaultCursorOnCanvas = Cursor.CROSSHAIR_CURSOR;
	}

	public int getDefaultCursor() {
		return Cursor.CROSSHAIR_CURSOR;
	}

	/**
	 * Only an arrow already added to the document (CREATING) is finished here. A pressed but
	 * undragged arrow was never added, so it is left alone.
	 */
	public void endSelected() {
		activeDoc_ = mdeModel_.getActiveDocument();
		if ((newArrow != null) && (status_ == CREATING)) {
			newArrow.setState(Figure.NORMAL);
			Vector figureIDs = new Vector(1);
			Vector changeInfo = new Vector(1);
			figureIDs.addElement(newArrow.getID());
			// The change is an event from NEW to NORMAL under "state". It is paired with the
			// arrow's ID at index 0 of the two vectors.
			PropertyChangeEvent pcEvent =
				new PropertyChangeEvent(
					this,
					"state",
					new Integer(Figure.NEW),
					new Integer(Figure.NORMAL));
			changeInfo.addElement(pcEvent);
			((Document) activeDoc_).modifyFigures(
				figureIDs,
				changeInfo,
				true);
			newArrow = null;
			status_ = SELECT;
		}
	}

	public void mousePressed(MouseEvent me) {
		activeDoc_ = mdeModel_.getActiveDocument();
		Object src = me.getSource();
		if (src instanceof DocumentCanvas) {
			DocumentCanvas dc = (DocumentCanvas) src;
			dc.getDocument();

			Point2D.Float point = new Point2D.Float();
			AffineTransform at = dc.getTransform();
			try {
				// inverseTransform throws when the canvas transform has no inverse, for example a
				// zero scale. The press is then dropped with all state unchanged.
				at.inverseTransform(me.getPoint(), point);
			} catch (Exception e) {
				System.out.println("Could not edit due to invalid transform...");
				return;
			}

			// A press while an arrow is still CREATING first finishes it in the model's active
			// document, so it is not left in the NEW state.
			if (newArrow != null && status_ == CREATING) {
				Vector figureIDs = new Vector(1);
				Vector changeInfo = new Vector(1);
				figureIDs.addElement(newArrow.getID());
				PropertyChangeEvent pcEvent =
					new PropertyChangeEvent(
						this,
						"state",
						new Integer(Figure.NEW),
						new Integer(Figure.NORMAL));
				changeInfo.addElement(pcEvent);
				((Document) activeDoc_).modifyFigures(
					figureIDs,
					changeInfo,
					true);
			}

			((Document) activeDoc_).unselectAllFigures();

			// The new arrow is not in the document yet. It only enters on the first drag, so a
			// press and release without movement adds nothing.
			status_ = BEFORE_CREATING;
			startPoint_ = point;
			newArrow = new WBArrow(startPoint_, startPoint_);
			newArrow.setDisplayTransform(at);
			activeDoc_.getBean().getView().setPropertyEditor(newArrow);
		}
	}

	/**
	 * newArrow ends up null on every release. The finish change is sent only when a drag reached
	 * CREATING. status_ is left as it was.
	 */
	public void mouseReleased(MouseEvent me) {
		activeDoc_ = mdeModel_.getActiveDocument();
		if (status_ == CREATING) {
			if (newArrow != null) {
				newArrow.setState(Figure.NORMAL);
				Vector figureIDs = new Vector(1);
				Vector changeInfo = new Vector(1);
				figureIDs.addElement(newArrow.getID());
				PropertyChangeEvent pcEvent =
					new PropertyChangeEvent(
						this,
						"state",
						new Integer(Figure.NEW),
						new Integer(Figure.NORMAL));
				changeInfo.addElement(pcEvent);
				((Document) activeDoc_).modifyFigures(
					figureIDs,
					changeInfo,
					true);
				newArrow = null;
			}
		} else {
			newArrow = null;
		}
	}

	public void mouseDragged(MouseEvent me) {
		activeDoc_ = mdeModel_.getActiveDocument();
		Object src = me.getSource();
		if (src instanceof DocumentCanvas) {
			DocumentCanvas dc = (DocumentCanvas) src;
			Document activeDoc = dc.getDocument();
			// Dragging onto another document's canvas finishes and abandons the arrow. The next drag
			// then finds no arrow and falls back to SELECT.
			if (activeDoc != activeDoc_) {
				if (newArrow != null && status_ == CREATING)
					finishFigure(activeDoc, newArrow);
				activeDoc_ = activeDoc;
				newArrow = null;
				status_ = BEFORE_CREATING;
				return;
			}

			Point2D.Float point = new Point2D.Float();
			AffineTransform at = dc.getTransform();
			try {
				at.inverseTransform(me.getPoint(), point);
			} catch (Exception e) {
				System.out.println("Could not edit due to invalid transform...");
				return;
			}

			// First drag after a press: the arrow runs from the press point to here and becomes a
			// document figure. If a release already cleared the arrow, the tool falls back to
			// SELECT instead.
			if (status_ == BEFORE_CREATING) {
				if (newArrow == null) {
					status_ = SELECT;
					return;
				}
				newArrow.setLine(startPoint_, point);
				activeDoc.selectFigure(newArrow);
				activeDoc.addFigure(newArrow, true);
				status_ = CREATING;
			} else if (status_ == CREATING && newArrow != null) {
				// Change type 1 carries {x1, y1, x2, y2}. Start (10, 20) dragged to (50, 60) sends
				// {10, 20, 50, 60}, so each drag replaces the whole line.
				Vector figureIDs = new Vector(1);
				Vector changeInfo = new Vector(1);
				Vector changeOne = new Vector(3);
				changeOne.addElement(new Integer(1));
				float coords[] = new float[4];
				coords[0] = (float) startPoint_.getX();
				coords[1] = (float) startPoint_.getY();
				coords[2] = (float) point.getX();
				coords[3] = (float) point.getY();
				changeOne.addElement(coords);
				figureIDs.addElement(newArrow.getID());
				changeInfo.addElement(changeOne);
				activeDoc.modifyFigures(figureIDs, changeInfo, true);
			}
		}
	}
}
