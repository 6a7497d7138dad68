/*
 * Draws a freehand stroke with press, drag and release on a document canvas. A press finishes any
 * stroke still held and clears the selection. It then starts a new stroke at the point in document
 * coordinates and enters BEFORE_CREATING. The first drag adds that point, puts the stroke in the
 * document, selects it and enters CREATING. Each later drag appends one point as change type 1.
 * Release sends the NEW to NORMAL "state" change if the stroke reached CREATING and always drops
 * the stroke.
 */
package edu.brasalia.whiteboard.tools;

import edu.brasalia.mde.MDEModel;
import edu.brasalia.mde.gui.MouseToolBar;
import edu.brasalia.whiteboard.Document;
import edu.brasalia.whiteboard.figures.Figure;
import edu.brasalia.whiteboard.figures.WBFreeHand;
import edu.brasalia.whiteboard.gui.DocumentCanvas;

import java.awt.Cursor;
import java.awt.event.MouseEvent;
import java.awt.geom.AffineTransform;
import java.awt.geom.Point2D;
import java.beans.PropertyChangeEvent;
import java.util.Vector;

public class FreeHandTool extends FigureTool {
	/**
	 * Stroke being drawn. It is set by each press and cleared by every release and by a drag onto
	 * another document's canvas.
	 */
	WBFreeHand newFreeHand = null;
	Point2D.Float startPoint_;

	public FreeHandTool(MDEModel mdeModel, MouseToolBar mtb) {
		super(mdeModel, mtb);
		m_DefaultCursorOnCanvas = Cursor.CROSSHAIR_CURSOR;
	}

	public int getDefaultCursor() {
		return Cursor.CROSSHAIR_CURSOR;
	}

	/**
	 * Only a stroke already in the document (CREATING) is finished. The tool then returns to
	 * SELECT.
	 */
	public void endSelected() {
		activeDoc_ = mdeModel_.getActiveDocument();
		if ((newFreeHand != null) && (status_ == CREATING)) {
			Vector figureIDs = new Vector(1);
			Vector changeInfo = new Vector(1);
			figureIDs.addElement(newFreeHand.getID());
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
			newFreeHand = null;
			status_ = SELECT;
		}
	}

	public void mousePressed(MouseEvent me) {
		activeDoc_ = mdeModel_.getActiveDocument();

		Object src = me.getSource();
		if (src instanceof DocumentCanvas) {
			DocumentCanvas dc = (DocumentCanvas) src;
			Document activeDoc = dc.getDocument();

			Point2D.Float point = new Point2D.Float();
			AffineTransform at = dc.getTransform();
			try {
				at.inverseTransform(me.getPoint(), point);
			} catch (Exception e) {
				System.out.println("Could not edit due to invalid transform...");
				return;
			}

			// Any held stroke is finished whatever the status. The change goes to the model's
			// active document, read just above, not to the pressed canvas's document.
			if (newFreeHand != null) {
				Vector figureIDs = new Vector(1);
				Vector changeInfo = new Vector(1);
				figureIDs.addElement(newFreeHand.getID());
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
			// activeDoc_ switches to the pressed canvas's document only after the finish and
			// unselect went to the previously active one.
			activeDoc_ = activeDoc;
			status_ = BEFORE_CREATING;
			startPoint_ = point;
			// The stroke starts with the press point for both arguments. It is not added to the
			// document until the first drag.
			newFreeHand = new WBFreeHand(startPoint_, startPoint_);
			newFreeHand.setDisplayTransform(at);
			activeDoc_.getBean().getView().setPropertyEditor(newFreeHand);
		}
	}

	public void mouseReleased(MouseEvent me) {
		activeDoc_ = mdeModel_.getActiveDocument();
		// A press and release without a drag never added the stroke, so no finish change is sent.
		if (status_ == CREATING) {
			if (newFreeHand != null) {
				Vector figureIDs = new Vector(1);
				Vector changeInfo = new Vector(1);
				figureIDs.addElement(newFreeHand.getID());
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
		}
		// Cleared on every release, so the next stroke needs a fresh press. status_ is not reset
		// here.
		newFreeHand = null;
	}

	public void mouseDragged(MouseEvent me) {
		activeDoc_ = mdeModel_.getActiveDocument();
		Object src = me.getSource();
		if (src instanceof DocumentCanvas) {
			DocumentCanvas dc = (DocumentCanvas) src;
			Document activeDoc = dc.getDocument();
			// A drag over another document's canvas finishes and drops the stroke. The next drag
			// finds none and falls back to SELECT.
			if (activeDoc != activeDoc_) {
				if (newFreeHand != null && status_ == CREATING)
					finishFigure(activeDoc, newFreeHand);
				activeDoc_ = activeDoc;
				newFreeHand = null;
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

			// The drag point is put on the stroke with addPoint before the stroke is added, so it
			// enters the document with that point already on it. A drag with no stroke falls back
			// to SELECT.
			if (status_ == BEFORE_CREATING) {
				if (newFreeHand == null) {
					status_ = SELECT;
					return;
				}
				newFreeHand.addPoint(point);
				activeDoc.addFigure(newFreeHand, true);
				activeDoc.selectFigure(newFreeHand);
				status_ = CREATING;
			} else if (newFreeHand != null) {
				Vector figureIDs = new Vector(1);
				Vector changeInfo = new Vector(1);
				Vector changeOne = new Vector(3);
				changeOne.addElement(new Integer(1));
				float coords[] = new float[2];
				coords[0] = (float) point.getX();
				coords[1] = (float) point.getY();
				changeOne.addElement(coords);
				figureIDs.addElement(newFreeHand.getID());
				changeInfo.addElement(changeOne);
				((Document) activeDoc_).modifyFigures(
					figureIDs,
					changeInfo,
					true);
			}
		}
	}
}
