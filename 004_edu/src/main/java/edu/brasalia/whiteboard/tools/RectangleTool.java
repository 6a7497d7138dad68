/*
 * Draws a rectangle on a whiteboard canvas by press, drag and release. mousePressed converts the
 * mouse point to world coordinates with the inverse canvas transform, stores the anchor and
 * creates a zero-size rectangle that is not yet in the document, setting status_ to 6.
 * mouseDragged sizes, adds and selects it on the first drag, moving status_ to 7, and afterwards
 * sends bound edits via modifyFigures. mouseReleased, the next press or endSelected close it by
 * moving its state from Figure.NEW to Figure.NORMAL.
 */
package edu.brasalia.whiteboard.tools;

import edu.brasalia.mde.MDEModel;
import edu.brasalia.mde.gui.MouseToolBar;
import edu.brasalia.whiteboard.Document;
import edu.brasalia.whiteboard.figures.Figure;
import edu.brasalia.whiteboard.figures.WBRectangle;
import edu.brasalia.whiteboard.gui.DocumentCanvas;

import java.awt.Cursor;
import java.awt.event.MouseEvent;
import java.awt.geom.AffineTransform;
import java.awt.geom.Point2D;
import java.beans.PropertyChangeEvent;
import java.util.Vector;

public class RectangleTool extends FigureTool {
	/**
	 * Rectangle of the current gesture; null before any press and after it has been closed or
	 * dropped.
	 */
	transient WBRectangle newRec=null;
	/**
	 * World-space anchor from the press; the first two bounds of every drag edit come from it.
	 */
	transient Point2D.Float startPoint_;
	
	public RectangleTool(MDEModel app, MouseToolBar toolBar){
		super(app, toolBar);
		m_DefaultCursorOnCanvas = Cursor.CROSSHAIR_CURSOR;
	}
	
	public int getDefaultCursor() {
		return Cursor.CROSSHAIR_CURSOR;
	}
	
	/**
	 * Closes an added rectangle still in state NEW using whatever document is active at the call,
	 * then resets status_ to 0; otherwise nothing changes.
	 */
	public void endSelected(){
		activeDoc_=mdeModel_.getActiveDocument();
		if(newRec!=null&&status_ == 7){
			Vector<String> ids = new Vector<String>(1);
			Vector<Object> states = new Vector<Object>(1);
			ids.addElement(newRec.getID());
			PropertyChangeEvent pce=new PropertyChangeEvent(this,"state",new Integer(
							Figure.NEW),new Integer(Figure.NORMAL));
			states.addElement(pce);
			((Document)activeDoc_).modifyFigures(ids,states,true);
			newRec=null;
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
			// A transform with no inverse throws here; the press is ignored, the transform is
			// printed, and any pending rectangle stays as it was.
			try {
				tr.inverseTransform(e.getPoint(),pointInWorldCoor);
			} catch (Exception ex) {
				System.out.println("Could not transform...");
				System.out.println(tr);
				return;
			}
			// A rectangle left open by the last gesture is closed before a new one takes its place
			// in newRec.
			if(newRec!=null&&status_ == 7){
				Vector<String> ids = new Vector<String>(1);
				Vector<Object> states = new Vector<Object>(1);
				ids.addElement(newRec.getID());
				PropertyChangeEvent pce=new PropertyChangeEvent(this,"state",new Integer(
								Figure.NEW),new Integer(Figure.NORMAL));
				states.addElement(pce);
				((Document)activeDoc_).modifyFigures(ids,states,true);
			}
			((Document)activeDoc_).unselectAllFigures();
			status_= 6;
			startPoint_ = pointInWorldCoor;
			// The rectangle starts with width and height 0 at the anchor and is shown in the
			// property editor before it exists in the document.
			newRec=new WBRectangle(startPoint_,0.0f,0.0f);
			newRec.setDisplayTransform(tr);
			activeDoc_.getBean().getView().setPropertyEditor(newRec);
		}
	}
	
	/**
	 * @see java.awt.event.MouseListener#mouseReleased(MouseEvent)
	 */
	public void mouseReleased(MouseEvent e) {
		activeDoc_= mdeModel_.getActiveDocument();
		// Only an added rectangle (status_ 7) gets the NEW-to-NORMAL change; in every case newRec
		// is cleared so the next gesture starts empty.
		if(status_ == 7){
			if(newRec != null){
				Vector<String> ids = new Vector<String>(1);
				Vector<Object> states = new Vector<Object>(1);
				ids.addElement(newRec.getID());
				PropertyChangeEvent pce=new PropertyChangeEvent(this,"state",new Integer(
								Figure.NEW),new Integer(Figure.NORMAL));
				states.addElement(pce);
				((Document)activeDoc_).modifyFigures(ids,states,true);
			}
			newRec=null;
		}
		else
			newRec=null;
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
			// A drag on a canvas other than the active document closes and drops the pending
			// rectangle. The next drag then finds newRec null in status 6 and goes to 0, so nothing
			// is drawn there.
			if(doc!=activeDoc_){
				if(newRec!=null&&status_ == 7)
					finishFigure(doc, newRec);
				activeDoc_=doc;
				newRec=null;
				status_=6;
				return;
			}
			Point2D.Float pointInWorldCoor= new Point2D.Float();
			AffineTransform tr=canvas.getTransform();
			try {
				tr.inverseTransform(e.getPoint(),pointInWorldCoor);
			} catch (Exception ex) {
				System.out.println("Could not transform...");
				return;
			}
			if(status_ == 6) {
				if(newRec == null) {
					status_ = 0;
					return;
				}
				// The first drag gives the rectangle its extent from the anchor to the mouse, then
				// adds and selects it; status_ 7 sends later drags to the edit branch.
				newRec.setRectangle(startPoint_,pointInWorldCoor);
				((Document)activeDoc_).addFigure(newRec,true);
				((Document)activeDoc_).selectFigure(newRec);
				status_ = 7;
			}
			else if(newRec!=null) { //modify the rect
				// Later drags rebuild the full bounds each time rather than a delta: anchor (2,3)
				// and mouse (12,8) give the edit [1, {2,3,12,8}], and a further drag to (20,8)
				// sends {2,3,20,8}.
				Vector<String> ids = new Vector<String>(1);
				Vector<Object> states = new Vector<Object>(1);
				Vector<Object> edit = new Vector<Object>(3);
				edit.addElement(new Integer(1));
				float[] bounds=new float[4];
				bounds[0]=(float) startPoint_.getX();
				bounds[1]=(float) startPoint_.getY();
				bounds[2]=(float) pointInWorldCoor.getX();
				bounds[3]=(float) pointInWorldCoor.getY();
				edit.addElement(bounds);
				ids.addElement(newRec.getID());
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
