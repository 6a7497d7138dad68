/*
 * Draws a straight line on a whiteboard canvas with a press, drag and release. A press turns the
 * mouse point into world coordinates through the inverse canvas transform, stores it in
 * startPoint_ and builds a line that is not yet in the document, with status_ 6. The first drag
 * sets its end, adds and selects it and moves status_ to 7, and later drags send endpoint edits
 * through modifyFigures. A release, the next press or endSelected then moves the figure's state
 * from Figure.NEW to Figure.NORMAL.
 */
package edu.brasalia.whiteboard.tools;

import edu.brasalia.mde.MDEModel;
import edu.brasalia.mde.gui.MouseToolBar;
import edu.brasalia.whiteboard.Document;
import edu.brasalia.whiteboard.figures.Figure;
import edu.brasalia.whiteboard.figures.WBLine;
import edu.brasalia.whiteboard.gui.DocumentCanvas;

import java.awt.Cursor;
import java.awt.event.MouseEvent;
import java.awt.geom.AffineTransform;
import java.awt.geom.Point2D;
import java.beans.PropertyChangeEvent;
import java.io.Serializable;
import java.util.Vector;

public class LineTool extends FigureTool implements Serializable {
	/**
	 * Line of the current gesture, or null; it is cleared once its state reaches Figure.NORMAL so
	 * no later event closes it again.
	 */
	transient WBLine newLine=null;
	transient Point2D.Float startPoint_;
	
	public LineTool(MDEModel app, MouseToolBar toolBar){
		super(app, toolBar);
		m_DefaultCursorOnCanvas = Cursor.CROSSHAIR_CURSOR;
	}
	
	public int getDefaultCursor() {
		return Cursor.CROSSHAIR_CURSOR;
	}
	
	/**
	 * Closes a line that a drag has added but nothing has closed yet, in the document active now,
	 * and resets status_ to 0; with no such line it does nothing.
	 */
	public void endSelected(){
		activeDoc_= mdeModel_.getActiveDocument();
		if(newLine!=null&&status_ == 7){
			Vector<String> ids = new Vector<String>(1);
			Vector<Object> states = new Vector<Object>(1);
			ids.addElement(newLine.getID());
			PropertyChangeEvent pce=new PropertyChangeEvent(this,"state",new Integer(
							Figure.NEW),new Integer(Figure.NORMAL));
			states.addElement(pce);
			((Document)activeDoc_).modifyFigures(ids,states,true);
			newLine=null;
			status_=0;
		}
	}
	
	/**
	 * @see java.awt.event.MouseListener#mousePressed(MouseEvent)
	 */
	public void mousePressed(MouseEvent e) {
		activeDoc_=mdeModel_.getActiveDocument();
		Object source=e.getSource();
		if(source instanceof DocumentCanvas){
			DocumentCanvas canvas=(DocumentCanvas)source;
			canvas.getDocument();
			Point2D.Float pointInWorldCoor= new Point2D.Float();
			AffineTransform tr=canvas.getTransform();
			// inverseTransform maps screen to world coordinates, so on a canvas scaled by 2 the
			// screen point (100,50) becomes (50,25); a transform with no inverse throws and the
			// press is dropped.
			try {
				tr.inverseTransform(e.getPoint(),pointInWorldCoor);
			} catch (Exception ex) {
				System.out.println("Could not edit due to invalid transform...");
				return;
			}
			// A line left open by an earlier gesture is closed before newLine is replaced and the
			// reference to it is lost.
			if(newLine!=null&&status_ == 7){
				Vector<String> ids = new Vector<String>(1);
				Vector<Object> states = new Vector<Object>(1);
				ids.addElement(newLine.getID());
				PropertyChangeEvent pce=new PropertyChangeEvent(this,"state",new Integer(
								Figure.NEW),new Integer(Figure.NORMAL));
				states.addElement(pce);
				((Document)activeDoc_).modifyFigures(ids,states,true);
			}
			((Document)activeDoc_).unselectAllFigures();
			status_= 6;
			startPoint_ = pointInWorldCoor;
			// Both endpoints start at the anchor and the line is only shown in the property
			// editor; it enters the document on the first drag, so a press with no drag adds
			// nothing.
			newLine=new WBLine(startPoint_,startPoint_);
			newLine.setDisplayTransform(tr);
			activeDoc_.getBean().getView().setPropertyEditor(newLine);
		}
	}
	/**
	 * @see java.awt.event.MouseListener#mouseReleased(MouseEvent)
	 */
	public void mouseReleased(MouseEvent e) {
		activeDoc_=mdeModel_.getActiveDocument();
		// With status_ not 7 the line was never added, so it is just dropped and the document is
		// left unchanged.
		if(status_ == 7){
			if(newLine != null){
				Vector<String> ids = new Vector<String>(1);
				Vector<Object> states = new Vector<Object>(1);
				ids.addElement(newLine.getID());
				PropertyChangeEvent pce=new PropertyChangeEvent(this,"state",new Integer(
								Figure.NEW),new Integer(Figure.NORMAL));
				states.addElement(pce);
				((Document)activeDoc_).modifyFigures(ids,states,true);
				newLine=null;
			}
		}
		else
			newLine=null;
	}

	/**
	 * @see java.awt.event.MouseListener#mouseClicked(MouseEvent)
	 */
	public void mouseClicked(MouseEvent e) {
		;
	}

	/**
	 * @see java.awt.event.MouseListener#mouseEntered(MouseEvent)
	 */
	public void mouseEntered(MouseEvent e) {
		;
	}

	/**
	 * @see java.awt.event.MouseListener#mouseExited(MouseEvent)
	 */
	public void mouseExited(MouseEvent e) {
		;
	}
	
	/**
	 * @see java.awt.event.MouseMotionListener#mouseDragged(MouseEvent)
	 */
	public void mouseDragged(MouseEvent e) {
		activeDoc_= mdeModel_.getActiveDocument();
		Object source=e.getSource();
		if(source instanceof DocumentCanvas){
			DocumentCanvas canvas= (DocumentCanvas)source;
			Document doc=canvas.getDocument();
			// A drag on a canvas other than the active document closes and drops the pending line. The next
			// drag then finds newLine null in status 6 and goes to 0, so no line is drawn there.
			if(doc!=activeDoc_){
				// The line is in doc, not in the newly active document that endSelected would use.
				if(newLine!=null&&status_ == 7)
					finishFigure(doc, newLine);
				activeDoc_=doc;
				newLine=null;
				status_=6;
				return;
			}
			Point2D.Float pointInWorldCoor= new Point2D.Float();
			AffineTransform tr=canvas.getTransform();
			try {
				tr.inverseTransform(e.getPoint(),pointInWorldCoor);
			} catch (Exception ex) {
				System.out.println("Could not edit due to invalid transform...");
				return;
			}
			if(status_ == 6) {
				if(newLine==null) {
					status_ = 0;
					return;
				}
				newLine.setLine(startPoint_,pointInWorldCoor);
				((Document)activeDoc_).addFigure(newLine,true);
				((Document)activeDoc_).selectFigure(newLine);
				status_ = 7;
			}
			else if(newLine!=null) {  //modify the line
				// Later drags send an edit of the integer 1 and the bounds {startX, startY, x, y}:
				// with the anchor at (10,20) and the mouse at (40,60) the bounds are
				// {10,20,40,60}, so the start stays fixed while the end follows.
				Vector<String> ids = new Vector<String>(1);
				Vector<Object>states = new Vector<Object>(1);
				Vector<Object> edit = new Vector<Object>(3);
				edit.addElement(new Integer(1));
				float[] bounds=new float[4];
				bounds[0]=(float) startPoint_.getX();
				bounds[1]=(float) startPoint_.getY();
				bounds[2]=(float) pointInWorldCoor.getX();
				bounds[3]=(float) pointInWorldCoor.getY();
				edit.addElement(bounds);
				ids.addElement(newLine.getID());
				states.addElement(edit);
				((Document)activeDoc_).modifyFigures(ids,states,true);
			}
		}
	}
	
	/**
	 * @see java.awt.event.MouseMotionListener#mouseMoved(MouseEvent)
	 */
	public void mouseMoved(MouseEvent e) {
		;
	}
	
}
