/*
 * Models a straight line as two control points, its endpoints, plus a Line2D shape built from
 * them. The line can be set at construction, through setLine, or by a SET_LINE command carrying
 * four floats. The preview shape follows the line only while the inherited state is NEW.
 * Serialization writes the preview and the shape as segment-type and coordinate vectors and reads
 * them back as GeneralPaths, so after deserialization both shapes are paths rather than Line2D
 * objects.
 */
package edu.brasalia.whiteboard.figures;

import java.awt.geom.AffineTransform;
import java.awt.geom.GeneralPath;
import java.awt.geom.Line2D;
import java.awt.geom.PathIterator;
import java.awt.geom.Point2D;
import java.beans.PropertyChangeEvent;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Vector;

/**
 *
 * Whiteboard Line class.
 *
 */

public class WBLine extends Figure implements Cloneable, Serializable{

   static public final int SET_LINE = 1;

    public WBLine(Point2D.Float p1, Point2D.Float p2){  
	
	super("line");
	
	// Exactly two control points: index 0 is the start and index 1 the end.
	controlPoints_= new Point2D.Float[2];
	
	// The caller's point objects are stored as they are. Later changes to them show up in the
	// control points but not in the shape, which holds its own float coordinates.
	controlPoints_[0]=p1;    
	controlPoints_[1]=p2;
	
	shape_ =  new Line2D.Float(p1, p2);	
	previewShape_ = shape_;	
	
    }
    
    /**
     * Leaves shape_ unset until setLine or deserialization provides one.
     */
    public WBLine(){
	super("line");	
	controlPoints_= new Point2D.Float[2];
    }


    public void setLine(Point2D.Float p1, Point2D.Float p2){

	controlPoints_[0]=p1;	
	controlPoints_[1]=p2;

	shape_ =  new Line2D.Float(p1, p2);
	// Once the figure has left state NEW, only shape_ moves and the preview is left alone.
	if(state_==NEW)
	    previewShape_ = shape_;
    }

    public void modify(Vector args){
	if (args == null) return;
	// An empty vector makes get(0) throw; a non-Integer or unknown tag is ignored.
	Object obj = args.get(0);
	if (obj instanceof Integer  ){
	    int tid = ( (Integer)obj).intValue();
	    switch(tid){
	    case SET_LINE:
		// Expects at least four floats x1, y1, x2, y2; for example {0, 0, 10, 5} sets a line from
		// (0, 0) to (10, 5).
		float [] pts = (float []) args.get(1);
		setLine(new Point2D.Float(pts[0], pts[1]), new Point2D.Float(pts[2], pts[3]));
		return;		
	    }
	}

    }

    public void modify(PropertyChangeEvent pce){
	// Names starting with "state" carry an Integer new state; all other names go to the inherited
	// handler.
	if (pce.getPropertyName().startsWith("state")){
	    setState(((Integer) pce.getNewValue()).intValue());
	}else{
	    super.modify(pce);
	}
    }

    private void readObject(ObjectInputStream ois) throws IOException	
    {
	try{
	    ois.defaultReadObject();
	    float [] coords;
	    boolean hasPrevShape = ois.readBoolean();

	    if (hasPrevShape){
		
		Vector types = (Vector)ois.readObject();
		Vector coordinates = (Vector)ois.readObject();
		
		GeneralPath gp=new GeneralPath();
		for (int i=0; i<types.size(); i++){
		    coords = (float[])coordinates.elementAt(i);
		    int type = ((Integer)types.elementAt(i)).intValue();
		    // Codes match the PathIterator SEG_ constants. A line written by writeObject replays
		    // as one move-to and one line-to.
		    switch(type){
		    case 0: //SEG_MOVETO
			gp.moveTo(coords[0], coords[1]);
			break;
		    case 1: //SEG_LINETO
			gp.lineTo(coords[0], coords[1]);
			break;
		    case 2: // SEG_QUADTO
			gp.quadTo(coords[0], coords[1], coords[2], coords[3]);
			break;
		    case 3: // SEG_CUBICTO
			gp.curveTo(coords[0], coords[1], coords[2], coords[3], coords[4], coords[5]);
			break;
		    case 4: //SEG_CLOSE
			gp.closePath();
			break;
		    }
		    
		}
		previewShape_ = gp;
	    }	    
	    boolean hasShape = ois.readBoolean();
	    if (hasShape){
		Vector types = (Vector)ois.readObject();
		Vector coordinates = (Vector)ois.readObject();
		GeneralPath gp =  new GeneralPath();
		for (int i=0; i<types.size(); i++){
		    coords = (float[] )coordinates.elementAt(i);
		    int type = ((Integer)types.elementAt(i)).intValue();
		    switch(type){
		    case 0: //SEG_MOVETO
			gp.moveTo(coords[0], coords[1]);
			break;
		    case 1: //SEG_LINETO
			gp.lineTo(coords[0], coords[1]);
			break;
		    case 2: // SEG_QUADTO
			gp.quadTo(coords[0], coords[1], coords[2], coords[3]);
			break;
		    case 3: // SEG_CUBICTO
			gp.curveTo(coords[0], coords[1], coords[2], coords[3], coords[4], coords[5]);
			break;
		    case 4: //SEG_CLOSE
			gp.closePath();
			break;
		    }
		}	    
		shape_ = gp;

	    }
	}catch(ClassNotFoundException e){
	    // Keeps only the message of the ClassNotFoundException.
	    throw new IOException(e.getMessage());
	}
	
    }
    
    private void writeObject(ObjectOutputStream oos) throws IOException	{
	oos.defaultWriteObject();
	if (previewShape_ != null){
	    oos.writeBoolean(true);
	    // A Line2D iterates as a move-to followed by a line-to, so each vector holds two entries
	    // for a line.
	    PathIterator pi = previewShape_.getPathIterator(new AffineTransform());
	    Vector types=new Vector();
	    Vector coordinates = new Vector();
	    while(!pi.isDone()){
		// A fresh array per segment is needed because currentSegment fills the given array and the
		// vector stores the reference.
		float [] coordinate = new float[6];
		int type = pi.currentSegment(coordinate);
		types.addElement(new Integer(type));
		coordinates.addElement(coordinate); 	
		pi.next();
	    }
	    oos.writeObject(types);
	    oos.writeObject(coordinates);
	}else{
	    oos.writeBoolean(false);
	}
	
	if (shape_ != null){
	    oos.writeBoolean(true);
	    PathIterator pi = shape_.getPathIterator(new AffineTransform());
	    Vector types=new Vector();
	    Vector coordinates = new Vector();
	    while(!pi.isDone()){
		float [] coordinate = new float[6];
		int type = pi.currentSegment(coordinate);
		types.addElement(new Integer(type));
		coordinates.addElement(coordinate);    
		pi.next();
	    }
	    oos.writeObject(types);
	    oos.writeObject(coordinates);
	}else{
	    oos.writeBoolean(false);
	}
    }
}
