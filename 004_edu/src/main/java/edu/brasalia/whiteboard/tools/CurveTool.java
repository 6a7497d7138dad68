/*
 * Builds a multi-point curve from successive presses on a document canvas. The first left press
 * makes a curve at that point and enters BEFORE_CREATING. The second press adds it to the
 * document, remembers that document in curveDoc_, selects it and enters CREATING. That press and
 * each later one append a point. A right press or endSelected finishes the curve with the NEW to
 * NORMAL "state" change, as does a left press that starts a new curve elsewhere. Releases, clicks,
 * drags and moves are ignored.
 */
package edu.brasalia.whiteboard.tools;

import edu.brasalia.mde.MDEModel;
import edu.brasalia.mde.gui.MouseToolBar;
import edu.brasalia.whiteboard.Document;
import edu.brasalia.whiteboard.figures.Figure;
import edu.brasalia.whiteboard.figures.WBCurve;
import edu.brasalia.whiteboard.gui.DocumentCanvas;

import java.awt.Cursor;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.geom.AffineTransform;
import java.awt.geom.Point2D;
import java.beans.PropertyChangeEvent;
import java.util.Vector;

public class CurveTool extends FigureTool {
	/**
	 * Curve being built. It is cleared when the curve is finished by a right press or endSelected,
	 * and replaced when a new curve starts.
	 */
	transient WBCurve newCurve = null;
	transient Point2D.Float startPoint_;
	/**
	 * Document the curve was added to. A press on another canvas sends the finish change here
	 * rather than to the pressed canvas's document.
	 */
	private transient Document curveDoc_ = null;

	public CurveTool(MDEModel mdeModel, MouseToolBar mtb) {
		super(mdeModel, mtb);
		m_DefaultCursorOnCanvas = Cursor.CROSSHAIR_CURSOR;
	}

	public int getDefaultCursor() {
		return m_DefaultCursorOnCanvas;
	}

	/**
	 * Does nothing unless the curve is already in a document (CREATING). A curve still in
	 * BEFORE_CREATING stays pending.
	 */
	public void endSelected() {
		activeDoc_ = mdeModel_.getActiveDocument();
		if ((newCurve == null) || (status_ != CREATING))
			return;

		Vector figureIDs = new Vector(1), changeInfo = new Vector(1);
		figureIDs.addElement(newCurve.getID());
		PropertyChangeEvent pcEvent =
			new PropertyChangeEvent(
				this,
				"state",
				new Integer(Figure.NEW),
				new Integer(Figure.NORMAL));
		changeInfo.addElement(pcEvent);
		((Document) activeDoc_).modifyFigures(figureIDs, changeInfo, true);
		newCurve = null;
		status_ = SELECT;
	}

	public void mousePressed(MouseEvent me) {
		activeDoc_ = mdeModel_.getActiveDocument();
		super.mousePressed(me);
		Vector figureIDs, changeInfo;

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

			// Right button finishes the curve being drawn
			if ((me.getModifiers() & InputEvent.BUTTON3_MASK)
				== InputEvent.BUTTON3_MASK) {
				if ((newCurve == null) || (status_ != CREATING))
					return;
				figureIDs = new Vector(1);
				changeInfo = new Vector(1);
				figureIDs.addElement(newCurve.getID());
				PropertyChangeEvent pcEvent =
					new PropertyChangeEvent(
						this,
						"state",
						new Integer(Figure.NEW),
						new Integer(Figure.NORMAL));
				changeInfo.addElement(pcEvent);
				// The finish goes to the pressed canvas's document, then the tool returns to
				// SELECT.
				activeDoc.modifyFigures(figureIDs, changeInfo, true);
				status_ = SELECT;
				newCurve = null;
				return;
			}

			// activeDoc_ was just read from the model, so this branch runs when the press lands in
			// the active document, unless a curve is still being built in another one.
			if (activeDoc_ == activeDoc && (status_ != CREATING || curveDoc_ == activeDoc)) {
				if (newCurve != null) {
					// The second left press adds the curve to the document. That press and every
					// later one append a point, sent as change type 1 with {x, y}.
					if (status_ == BEFORE_CREATING) {
						activeDoc.addFigure(newCurve, true);
						curveDoc_ = activeDoc;
						activeDoc.selectFigure(newCurve);
						status_ = CREATING;
					}
					if (status_ == CREATING) {
						figureIDs = new Vector(1);
						changeInfo = new Vector(1);
						Vector changeOne = new Vector(3);
						changeOne.addElement(new Integer(1));
						float coords[] = new float[2];
						coords[0] = (float) point.getX();
						coords[1] = (float) point.getY();
						changeOne.addElement(coords);
						figureIDs.addElement(newCurve.getID());
						changeInfo.addElement(changeOne);
						activeDoc.modifyFigures(figureIDs, changeInfo, true);
					}
				} else {
					// No curve yet: this press only sets the start point. Nothing reaches the
					// document until the next left press.
					status_ = BEFORE_CREATING;
					startPoint_ = point;
					newCurve = new WBCurve(startPoint_, startPoint_);
					newCurve.setDisplayTransform(at);
					activeDoc.getBean().getView().setPropertyEditor(newCurve);
				}
				return;
			}

			// Reached when the press is on an inactive document's canvas, or a curve in CREATING
			// belongs to another document. That curve is finished in curveDoc_ before a new one
			// starts here.
			if ((newCurve != null) && (status_ == CREATING)) {
				Vector figureIDs1 = new Vector(1), changeInfo1 = new Vector(1);
				figureIDs1.addElement(newCurve.getID());
				PropertyChangeEvent pcEvent =
					new PropertyChangeEvent(
						this,
						"state",
						new Integer(Figure.NEW),
						new Integer(Figure.NORMAL));
				changeInfo1.addElement(pcEvent);
				curveDoc_.modifyFigures(figureIDs1, changeInfo1, true);
			}

			activeDoc.unselectAllFigures();
			// activeDoc_ now points at the pressed canvas's document, so the next press there
			// takes the branch above.
			activeDoc_ = activeDoc;
			status_ = BEFORE_CREATING;
			startPoint_ = point;
			newCurve = new WBCurve(startPoint_, startPoint_);
			newCurve.setDisplayTransform(at);
			activeDoc.getBean().getView().setPropertyEditor(newCurve);
		}
	}

	/**
	 * Empty handlers override FigureTool's, so only presses change the curve.
	 */
	public void mouseReleased(MouseEvent me) {
	}

	public void mouseClicked(MouseEvent me) {
	}

	public void mouseEntered(MouseEvent me) {}

	public void mouseExited(MouseEvent me) {}

	public void mouseDragged(MouseEvent me) {
	}

	public void mouseMoved(MouseEvent me) {
	}
}
