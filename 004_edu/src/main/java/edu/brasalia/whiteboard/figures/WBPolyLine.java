/*
 * Builds a polyline figure point by point into a growing GeneralPath. The constructor starts the
 * path at a first point, and addPoint, also reached through modify(Vector) with the ADD_POINT
 * code, extends it with straight segments. shape_ points at that same path, and previewShape_ does
 * too while the figure is in the NEW state. Serialization writes previewShape_ and then shape_,
 * each as a flag and parallel segment vectors, and readObject rebuilds both in that order, leaving
 * the growing path pointed at the restored shape_.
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
 * <code>WBPolyLine</code> implements a PolyLine figure.
 *
 */
public class WBPolyLine extends Figure implements Serializable, Cloneable
{
    /**
     * The path that addPoint extends; it is transient, so readObject has to recreate it.
     */
    transient GeneralPath gp;

    /**
     * Command code that modify(Vector) expects at index 0 before it appends the point at index 1.
     */
    public static final int ADD_POINT = 1;
    
    public WBPolyLine(Point2D.Float hit0, Point2D.Float hit1)
    {
        super("polyline");
        controlPoints_ = new Point2D.Float[8];
        gp = new GeneralPath();
        gp.moveTo((float) hit0.getX(), (float) hit0.getY());
        // This compares references, not coordinates: only when the same object is passed twice
        // does the path hold a single move; two distinct objects with equal values still get a
        // zero-length segment.
        if (hit0!=hit1) // just to test if a polyline no more than a point.
            gp.lineTo((float) hit1.getX(), (float) hit1.getY());
        // shape_ and previewShape_ are the very object gp, so every later addPoint shows up in
        // both.
        shape_ = gp;
        previewShape_ = shape_;
    }
    
    public WBPolyLine()
    {
        super("polyline");
        controlPoints_ = new Point2D.Float[8];
        // This path has no starting move yet; calling addPoint before one is added makes
        // GeneralPath.lineTo throw IllegalPathStateException.
        gp = new GeneralPath();
    }
    
    
    public void addPoint(Point2D hitPoint)
    {
        gp.lineTo((float) hitPoint.getX(), (float) hitPoint.getY());
        // shape_ is pointed at gp again in case it had been replaced, for example by readObject.
        shape_= gp;
        // Once the state leaves NEW, previewShape_ is no longer updated here and keeps whatever
        // path it referred to.
        if (state_==NEW)
            previewShape_ = shape_;
    }
    
    public void setState(int state)
    {
        super.setState(state);
        // Control points are recomputed only when the new state is 2; other states leave them as
        // they were.
        if (state == 2)
            assignControlPoints();
    }
    
    public void modify(Vector parms)
    {
        if (parms==null)
            return;
        
        Object mod = parms.get(0);
        if ((mod instanceof Integer) && (((Integer) mod).intValue() == ADD_POINT) )
        {
            // Index 1 must be a float array holding at least x and y; an empty parms Vector makes
            // get(0) throw.
            float fl[] = (float []) parms.get(1); // assume: x,y
            this.addPoint(new Point2D.Float(fl[0],fl[1]));
        }
    }
    
    public void modify(PropertyChangeEvent evt)
    {
        // Property names beginning with "state" must carry an Integer new value; any other
        // property goes to the base class.
        if (evt.getPropertyName().startsWith("state"))
            this.setState(((Integer) ( evt.getNewValue())).intValue());
        else
            super.modify(evt);
    }
    
    private void readObject(ObjectInputStream in) throws IOException
    {
        try
        {
            in.defaultReadObject();
            // Restores the eight control-point slots if the default read left the field null.
            if (controlPoints_==null)
                controlPoints_ = new Point2D.Float[8];
            // gp is transient, so it starts empty here and is filled from the first saved block.
            gp = new GeneralPath();
            boolean flag = in.readBoolean();
            
            if (flag)
            {
                Vector segmentTypes = (Vector) in.readObject();
                Vector segmentPoints = (Vector) in.readObject();
                
                for(int i=0 ; i<segmentTypes.size() ; i++)
                {
                    float [] coords = (float []) segmentPoints.elementAt(i);
                    
                    switch ( ((Integer) segmentTypes.elementAt(i)).intValue() )
                    {
                        case PathIterator.SEG_MOVETO :
                            gp.moveTo(coords[0], coords[1]);
                            break;
                        case PathIterator.SEG_LINETO :
                            gp.lineTo(coords[0], coords[1]);
                            break;
                        case PathIterator.SEG_QUADTO :
                            gp.quadTo(coords[0], coords[1], coords[2], coords[3]);
                            break;
                        case PathIterator.SEG_CUBICTO :
                            gp.curveTo(coords[0], coords[1], coords[2], coords[3],
                                       coords[4], coords[5]);
                            break;
                        case PathIterator.SEG_CLOSE :
                            gp.closePath();
                            break;
                    }
                }
                // The first block written is previewShape_, so it is rebuilt into gp and becomes
                // the preview.
                previewShape_ = gp;
            }

            // The second block is shape_; its order must match writeObject or the two paths would
            // be swapped.
            flag = in.readBoolean();
            
            if (flag)
            {
                Vector segmentTypes = (Vector) in.readObject();
                Vector segmentPoints = (Vector) in.readObject();
                GeneralPath pathShape = new GeneralPath();
                
                // gp is redirected to the new shape path, so after loading addPoint extends
                // shape_, and previewShape_ stays a separate object even if both referred to one
                // path before writing.
                gp = pathShape;
                
                for(int i=0 ; i<segmentTypes.size() ; i++)
                {
                    float [] coords = (float []) segmentPoints.elementAt(i);
                    
                    switch ( ((Integer) segmentTypes.elementAt(i)).intValue() )
                    {
                        case PathIterator.SEG_MOVETO :
                            pathShape.moveTo(coords[0], coords[1]);
                            break;
                        case PathIterator.SEG_LINETO :
                            pathShape.lineTo(coords[0], coords[1]);
                            break;
                        case PathIterator.SEG_QUADTO :
                            pathShape.quadTo(coords[0], coords[1], coords[2], coords[3]);
                            break;
                        case PathIterator.SEG_CUBICTO :
                            pathShape.curveTo(coords[0], coords[1], coords[2], coords[3],
                                              coords[4], coords[5]);
                            break;
                        case PathIterator.SEG_CLOSE :
                            pathShape.closePath();
                            break;
                    }
                }
                
                shape_ = pathShape;
            }
        }
        catch (ClassNotFoundException e)
        {
            throw new IOException(e.getMessage());
        }
    }
    
    private void writeObject(ObjectOutputStream out) throws IOException
    {
        out.defaultWriteObject();
        
        // Both paths are saved even when they are the same object, so a shared path is written
        // twice and comes back as two independent copies.
        if (previewShape_!=null)
        {
            out.writeBoolean(true);
            PathIterator trail = previewShape_.getPathIterator(new AffineTransform());
            Vector segmentTypes = new Vector();
            Vector segmentPoints = new Vector();
            
            while (!trail.isDone())
            {
                // Each segment needs its own six-element array because the vector stores the
                // reference itself.
                float [] coords = new float[6];
                segmentTypes.addElement(new Integer(trail.currentSegment(coords)));
                segmentPoints.addElement( coords );
                trail.next();
            }
            
            out.writeObject(segmentTypes);
            out.writeObject(segmentPoints);
        }
        else
            out.writeBoolean(false);

        if (shape_!=null)
        {
            out.writeBoolean(true);
            PathIterator trail = shape_.getPathIterator(new AffineTransform());
            Vector segmentTypes = new Vector();
            Vector segmentPoints = new Vector();
            
            while (!trail.isDone())
            {
                float [] coords = new float[6];
                segmentTypes.addElement(new Integer(trail.currentSegment(coords)));
                segmentPoints.addElement( coords );
                trail.next();
            }
            
            out.writeObject(segmentTypes);
            out.writeObject(segmentPoints);
        }
        else
            out.writeBoolean(false);
    }
}
