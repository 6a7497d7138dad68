/*
 * Draws an oval on a whiteboard canvas by pressing and dragging. A press maps the mouse point into
 * world coordinates through the inverse canvas transform, keeps it as startPoint_ and makes a
 * zero-size oval outside the document with status_ 6. The first drag sizes it from the anchor to
 * the mouse, adds and selects it and sets status_ to 7, and later drags send bound edits through
 * modifyFigures. The oval's state is moved from Figure.NEW to Figure.NORMAL on release, on the
 * next press or in endSelected.
 */
package edu.brasalia.whiteboard.tools;

import edu.brasalia.mde.MDEModel;
import edu.brasalia.mde.gui.MouseToolBar;
import edu.brasalia.whiteboard.Document;
import edu.brasalia.whiteboard.figures.Figure;
import edu.brasalia.whiteboard.figures.WBOval;
import edu.brasalia.whiteboard.gui.DocumentCanvas;

import java.awt.Cursor;
import java.awt.event.MouseEvent;
import java.awt.geom.AffineTransform;
import java.awt.geom.Point2D;
import java.beans.PropertyChangeEvent;
import java.util.Vector;

public class OvalTool extends FigureTool {
	transient WBOval newOval=null;
	transient Point2D.Float startPoint_;
	
	public OvalTool(MDEModel app, MouseToolBar toolBar){
		super(app, toolBar);
		m_DefaultCursorOnCanvas=Cursor.CROSSHAIR_CURSOR;
	}
	
	public int getDefaultCursor() {
		return Cursor.CROSSHAIR_CURSOR;
	}
	
	/**
	 * Closes an added oval that is still open, in the document active at the time of the call, and
	 * resets status_ to 0.
	 */
	public void endSelected(){
		activeDoc_=mdeModel_.getActiveDocument();
		if(newOval!=null&&status_ == 7){
			Vector<String> ids = new Vector<String>(1);
			Vector<Object> states = new Vector<Object>(1);
			ids.addElement(newOval.getID());
			PropertyChangeEvent pce=new PropertyChangeEvent(this,"state",new Integer(
							Figure.NEW),new Integer(Figure.NORMAL));
			states.addElement(pce);
			((Document)activeDoc_).modifyFigures(ids,states,true);
			newOval=null;
			status_=0;
		}
	}
	
	/**
	 * @see java.awt.event.MouseListener#mousePressed(MouseEvent)
	 */
	public void mousePressed(MouseEvent e) {
		// The inherited press handling runs first, before any pending oval is closed or replaced.
		super.mousePressed(e);
		activeDoc_=mdeModel_.getActiveDocument();
		Object source=e.getSource();
		if(source instanceof DocumentCanvas){
			DocumentCanvas canvas=(DocumentCanvas)source;
			canvas.getDocument();
			Point2D.Float pointInWorldCoor= new Point2D.Float();
			AffineTransform tr=canvas.getTransform();
			// A canvas transform with no inverse makes inverseTransform throw; the press is then
			// ignored and the transform is printed.
			try {
				tr.inverseTransform(e.getPoint(),pointInWorldCoor);
			} catch (Exception ex) {
				System.out.println("Could not transform...");
				System.out.println(tr);
				return;
			}
			// An oval still open from the previous gesture is closed here, since newOval is about
			// to be overwritten.
			if(newOval!=null&&status_ == 7){
				Vector<String> ids = new Vector<String>(1);
				Vector<Object> states = new Vector<Object>(1);
				ids.addElement(newOval.getID());
				PropertyChangeEvent pce=new PropertyChangeEvent(this,"state",new Integer(
								Figure.NEW),new Integer(Figure.NORMAL));
				states.addElement(pce);
				((Document)activeDoc_).modifyFigures(ids,states,true);
			}
			((Document)activeDoc_).unselectAllFigures();
			status_= 6;
			startPoint_ = pointInWorldCoor;
			// Width and height start at 0 and the oval is not yet in the document, so a press
			// followed by a release without a drag leaves the document as it was.
			newOval=new WBOval(startPoint_,0.0f,0.0f);
			newOval.setDisplayTransform(tr);
			activeDoc_.getBean().getView().setPropertyEditor(newOval);
		}
	}
	
	/**
	 * @see java.awt.event.MouseListener#mouseReleased(MouseEvent)
	 */
	public void mouseReleased(MouseEvent e) {
		activeDoc_= mdeModel_.getActiveDocument();
		if(status_ == 7){
			if(newOval != null){
				Vector<String> ids = new Vector<String>(1);
				Vector<Object> states = new Vector<Object>(1);
				ids.addElement(newOval.getID());
				PropertyChangeEvent pce=new PropertyChangeEvent(this,"state",new Integer(
								Figure.NEW),new Integer(Figure.NORMAL));
				states.addElement(pce);
				((Document)activeDoc_).modifyFigures(ids,states,true);
			}
			// newOval is cleared on either branch, so after any release no oval is pending and a
			// later press or endSelected cannot close this one a second time.
			newOval=null;
		}
		else
			newOval=null;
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
		activeDoc_= mdeModel_.getActiveDocument();
		if(source instanceof DocumentCanvas){
			DocumentCanvas canvas= (DocumentCanvas)source;
			Document doc=canvas.getDocument();
			// A drag on a canvas other than the active document closes and drops the pending oval. The next
			// drag then finds newOval null in status 6 and goes to 0, so no oval is drawn there.
			if(doc!=activeDoc_){
				// The oval is in doc, not in the newly active document that endSelected would use.
				if(newOval!=null&&status_ == 7)
					finishFigure(doc, newOval);
				activeDoc_=doc;
				newOval=null;
				status_=6;
				return;
			}
			Point2D.Float pointInWorldCoor= new Point2D.Float();
			AffineTransform tr=canvas.getTransform();
			try {
				tr.inverseTransform(e.getPoint(),pointInWorldCoor);
			} catch (Exception ez) {
				System.out.println("Could not transform...");
				return;
			}
			if(status_ == 6) {
				if(newOval == null) {
					status_ = 0;
					return;
				}
				// The first drag sizes the oval from the anchor and the current point before
				// adding and selecting it; status_ 7 then sends later drags to the edit branch.
				newOval.setRectangle(startPoint_,pointInWorldCoor);
				((Document)activeDoc_).addFigure(newOval,true);
				((Document)activeDoc_).selectFigure(newOval);
				status_ = 7;
			}
			else if(newOval != null) { //modify the oval
				// Each later drag sends the integer 1 and the bounds {startX, startY, x, y}, in
				// that order and unsorted: anchor (0,0) and mouse (-30,15) give {0,0,-30,15}.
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
				ids.addElement(newOval.getID());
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
