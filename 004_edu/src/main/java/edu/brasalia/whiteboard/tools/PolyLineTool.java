/*
 * Builds a polyline vertex by vertex from separate left-button presses and ends it with a
 * right-button press. The first press only records an anchor and creates an unadded polyline in
 * status 6. The next press on the same active canvas adds it to the document and selects it, and
 * from then on each press appends its world point as a vertex. polyLineDoc_ remembers the document
 * that holds the figure, so a press elsewhere closes it there, from NEW to NORMAL, before a new
 * polyline starts.
 */
package edu.brasalia.whiteboard.tools;

import edu.brasalia.mde.MDEModel;
import edu.brasalia.mde.gui.MouseToolBar;
import edu.brasalia.whiteboard.Document;
import edu.brasalia.whiteboard.figures.Figure;
import edu.brasalia.whiteboard.figures.WBPolyLine;
import edu.brasalia.whiteboard.gui.DocumentCanvas;

import java.awt.Cursor;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.geom.AffineTransform;
import java.awt.geom.Point2D;
import java.beans.PropertyChangeEvent;
import java.util.Vector;

public class PolyLineTool extends FigureTool {
	transient WBPolyLine newPolyLine=null;
	transient Point2D.Float startPoint_;
	/**
	 * Document the pending polyline was added to; set only when the figure is added, and used to
	 * close it even after another document has become active.
	 */
	private transient Document polyLineDoc_ = null;

	public PolyLineTool(MDEModel app, MouseToolBar toolBar) {
		super(app, toolBar);
		m_DefaultCursorOnCanvas = Cursor.CROSSHAIR_CURSOR;
	}

	public int getDefaultCursor() {
		return m_DefaultCursorOnCanvas;
	}

	public void endSelected(){
		activeDoc_=mdeModel_.getActiveDocument();
		if(newPolyLine!=null&&status_ == 7){
			Vector<String> ids = new Vector<String>(1);
			Vector<Object> states = new Vector<Object>(1);
			ids.addElement(newPolyLine.getID());
			PropertyChangeEvent pce=new PropertyChangeEvent(this,"state",new Integer(
							Figure.NEW),new Integer(Figure.NORMAL));
			states.addElement(pce);
			((Document)activeDoc_).modifyFigures(ids,states,true);
			newPolyLine=null;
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
			Document doc=canvas.getDocument();
			Point2D.Float pointInWorldCoor= new Point2D.Float();
			AffineTransform tr=canvas.getTransform();
			// A canvas transform with no inverse throws, and the press is ignored before any
			// button test.
			try {
				tr.inverseTransform(e.getPoint(),pointInWorldCoor);
			} catch (Exception ex) {
				System.out.println("Could not edit due to invalid transform...");
				return;
			}
			// A right-button press ends a polyline that has been added; with none in status 7 the
			// press does nothing.
			if((e.getModifiers()&InputEvent.BUTTON3_MASK)==InputEvent.BUTTON3_MASK){
				if(newPolyLine!=null&&status_ == 7){
					Vector<String> ids = new Vector<String>(1);
					Vector<Object> states = new Vector<Object>(1);
					ids.addElement(newPolyLine.getID());
					PropertyChangeEvent pce=new PropertyChangeEvent(this,"state",new Integer(
									Figure.NEW),new Integer(Figure.NORMAL));
					states.addElement(pce);
					((Document)activeDoc_).modifyFigures(ids,states,true);
					status_= 0;
					newPolyLine=null;
					return;
				}
			}
			else {
				// The press is on the active document's canvas, so the current polyline is
				// extended, unless it is still being built in another document.
				if(activeDoc_==doc && (status_ != 7 || polyLineDoc_ == doc)){
					if(newPolyLine!=null) { //add vertex
						// The first press after creation adds and selects the figure. That press
						// and every later one append a vertex.
						if(status_ == 6) {
							((Document)activeDoc_).addFigure(newPolyLine,true);
							polyLineDoc_ = doc;
							((Document)activeDoc_).selectFigure(newPolyLine);
							status_ = 7;
						}
						// Each vertex edit is the integer 1 followed by the point {x, y}; a press
						// at world (5,7) sends {5,7}.
						if(status_ == 7) { //add vertex
							Vector<String> ids = new Vector<String>(1);
							Vector<Object> states = new Vector<Object>(1);
							Vector<Object> edit = new Vector<Object>(3);
							edit.addElement(new Integer(1));
							float[] bounds=new float[2];
							bounds[0]=(float) pointInWorldCoor.getX();
							bounds[1]=(float) pointInWorldCoor.getY();
							edit.addElement(bounds);
							ids.addElement(newPolyLine.getID());
							states.addElement(edit);
							((Document)activeDoc_).modifyFigures(ids,states,true);
						}
					}
					else {
						// With no polyline pending, this press only creates one at the anchor in
						// status 6; unlike the branch below, it neither clears the selection nor
						// sets the property editor.
						status_= 6;
						startPoint_ = pointInWorldCoor;
						newPolyLine=new WBPolyLine(startPoint_,startPoint_);
						newPolyLine.setDisplayTransform(tr);
					}
					return;
				}
				// Reached when the press is on another canvas or the pending polyline lives in a
				// different document: that one is closed in polyLineDoc_, not in the active
				// document.
				if(newPolyLine!=null&&status_ == 7){
					Vector<String> ids = new Vector<String>(1);
					Vector<Object> states = new Vector<Object>(1);
					ids.addElement(newPolyLine.getID());
					PropertyChangeEvent pce=new PropertyChangeEvent(this,"state",new Integer(
									Figure.NEW),new Integer(Figure.NORMAL));
					states.addElement(pce);
					polyLineDoc_.modifyFigures(ids,states,true);
				}
				((Document)activeDoc_).unselectAllFigures();
				status_= 6;
				startPoint_ = pointInWorldCoor;
				newPolyLine=new WBPolyLine(startPoint_,startPoint_);
				newPolyLine.setDisplayTransform(tr);
				activeDoc_.getBean().getView().setPropertyEditor(newPolyLine);
			}
		}
	}
}
