/*
 * Represents a free-hand stroke as a single GeneralPath that grows by one line segment per added
 * point, either through addPoint directly or through modify commands tagged ADD_POINT. While the
 * inherited state is NEW, each new point also refreshes the preview shape, and entering state 2
 * calls assignControlPoints. The path object is transient, so writeObject flattens the preview and
 * the final shape into segment-type and coordinate vectors, and readObject replays them into fresh
 * paths in the same order.
 */
package edu.brasalia.whiteboard.figures;

import java.awt.geom.AffineTransform;
import java.awt.geom.GeneralPath;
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
 * Whiteboard free-hand figure.
 *
 */

public class WBFreeHand extends Figure implements Serializable, Cloneable{

    static public final int ADD_POINT = 1;

    /**
     * Transient: readObject rebuilds it from the serialized segment lists. It is the object held
     * by shape_, and by previewShape_ while drawing.
     */
    transient GeneralPath gp = new GeneralPath();

    public WBFreeHand(Point2D.Float p1, Point2D.Float p2){
	super("freehand");
	
	controlPoints_= new Point2D.Float[8];
	
	gp.moveTo((float)p1.getX(), (float)p1.getY());
	// This compares references: passing the same point object for both ends leaves the path as a
	// lone move-to.
	if (p1 != p2)
	    gp.lineTo((float)p2.getX(), (float)p2.getY());
	
	shape_ = gp;
	previewShape_ = shape_;
    }   

    public WBFreeHand(){
	super("freehand");

	controlPoints_= new Point2D.Float[8];
    }

    public void addPoint(Point2D p){    
	gp.lineTo((float)p.getX(), (float)p.getY());
	// Only a figure still being drawn updates its preview. The path object is the same one, so
	// this points the field at it rather than copying it.
	if(state_==NEW)
	    previewShape_ = gp;
	shape_ = gp;
    }

    public void setState(int state) {
	super.setState(state);
	// Only state 2 triggers assignControlPoints. Points added after that are not followed by
	// another call from this class.
	if(state==2)	
	    assignControlPoints();	
    }

    public void modify(Vector args){
	if (args == null) return;
	// The first element is the command tag. An empty vector makes get(0) throw, and a non-Integer
	// or unknown tag is ignored.
	Object obj = args.get(0);
	if (obj instanceof Integer  ){
	    int tid = ( (Integer)obj).intValue();
	    switch(tid){
	    case ADD_POINT:
		// ADD_POINT carries a float[] whose first two entries are x and y; for example {12f, 7f}
		// appends a line to (12, 7).
		float [] nextpoint = (float []) args.get(1);
		addPoint(new Point2D.Float(nextpoint[0], nextpoint[1]));
		return;		
	    }
	}
    }

    public void modify(PropertyChangeEvent pce){
	// Any property whose name starts with "state" is treated as a state change, and its new value
	// must be an Integer. Everything else goes to the inherited handler.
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
	    if (controlPoints_==null)
		controlPoints_= new Point2D.Float[8];	
	    // Starts a fresh path. gp ends up referring to the shape path if one was written, and
	    // otherwise to the preview path.
	    gp=new GeneralPath();
	    boolean hasPrevShape = ois.readBoolean();
	    if (hasPrevShape){		
		Vector types = (Vector)ois.readObject();
		Vector coordinates = (Vector)ois.readObject();
				
		for (int i=0; i<types.size(); i++){
		    coords = (float[])coordinates.elementAt(i);
		    int type = ((Integer)types.elementAt(i)).intValue();
		    // Type codes are the PathIterator SEG_ constants written by writeObject. Coordinates
		    // beyond those a segment type uses are ignored, and unknown codes are skipped.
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
		gp =  new GeneralPath();		       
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
		    shape_ = gp ;		
	    }
	}catch(ClassNotFoundException e){
	    // Only the message of the ClassNotFoundException survives the wrapping.
	    throw new IOException(e.getMessage());
	}

	
    }

    private void writeObject(ObjectOutputStream oos) throws IOException	{	
	oos.defaultWriteObject();
	if (previewShape_!= null){
	    oos.writeBoolean(true);
	    // An identity transform makes the iterator report the stored coordinates unchanged.
	    PathIterator pi = previewShape_.getPathIterator(new AffineTransform());
	    Vector types=new Vector();
	    Vector coordinates = new Vector();
	    while(!pi.isDone()){
		// A fresh array per segment is needed because currentSegment overwrites the array it is
		// given and the vector keeps the reference. Reusing one array would make every entry show
		// the last segment.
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
	if (shape_!= null){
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
