/*
 * Defines an ellipse figure whose bounds come either from a position and size or from two corner
 * points. setRectangle turns any two corners into a normalized ellipse and recomputes the control
 * points, and modify(Vector) feeds it from a coded parameter list. modify(PropertyChangeEvent)
 * routes state changes to setState and hands all other events to the base class. For
 * serialization, writeObject stores the shape as a flag followed by two parallel vectors of path
 * segment types and coordinates, and readObject rebuilds them, in that same order, into a
 * GeneralPath.
 */
package edu.brasalia.whiteboard.figures;

import java.awt.geom.AffineTransform;
import java.awt.geom.Ellipse2D;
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
 * <code>WBOval</code> implements a Ellipes figure.
 *
 */
public class WBOval extends Figure implements Serializable, Cloneable
{
    /**
     * Command code that modify(Vector) expects at index 0 of its parameter list before it reads a
     * new bounding box.
     */
    public static final int SET_OVAL = 1;

    public WBOval(Point2D.Float position, float width, float height)
    {
        super("oval");
        // Holds eight slots for the control points that assignControlPoints fills from shape_.
        controlPoints_ = new Point2D.Float[8];
        shape_ = new Ellipse2D.Float((float) position.getX(),
                                     (float) position.getY(),
                                     width, height);
        assignControlPoints();
        // The preview starts as the same object as the committed shape, so the two match until
        // something replaces one of them.
        previewShape_ = shape_;
    }
    
    public WBOval()
    {
        super("oval");
        // No shape is built here, so shape_ stays unset until setRectangle or deserialization
        // supplies one.
        controlPoints_ = new Point2D.Float[8];
    }

    // buiding the Ellipse according to first and last hit points
    public void setRectangle(Point2D.Float hit0, Point2D.Float hit1)
    {
        // Taking the minimum and maximum on each axis lets the user drag in any direction:
        // hit0=(50,10) and hit1=(20,40) give the top-left corner (20,10) and the bottom-right
        // corner (50,40), hence an ellipse at x=20, y=10 with width 30 and height 30. Two equal
        // points give a zero-size ellipse.
        Point2D.Float pos = new Point2D.Float((float)Math.min(hit0.getX(), hit1.getX()),
                                              (float)Math.min(hit0.getY(), hit1.getY()));
        
        Point2D.Float pos2 = new Point2D.Float((float)Math.max(hit0.getX(), hit1.getX()),
                                               (float)Math.max(hit0.getY(), hit1.getY()));
        
        shape_ = new Ellipse2D.Float((float) pos.getX(),(float) pos.getY(),
                                     (float)(pos2.getX()-pos.getX()),
                                     (float)(pos2.getY()-pos.getY()));
        
        assignControlPoints();
        
        // The preview follows the new shape only when state_ equals SET_OVAL; in any other state
        // the earlier preview is kept.
        if (state_==SET_OVAL)
            previewShape_ = shape_;
    }
    
    public void modify(Vector parms)
    {
        if (parms==null)
            return;
        
        // parms must hold at least one element; an empty Vector makes get(0) throw. Codes other
        // than SET_OVAL are ignored.
        Object mod = parms.get(0);
        
        if ((mod instanceof Integer) && (((Integer) mod).intValue() == SET_OVAL))
        {
            // Index 1 must be a float array of at least four values, read as x0, y0, x1, y1, the
            // two opposite corners passed to setRectangle.
            float f[] = (float[]) parms.get(1); // assume new Ellipse
            setRectangle(new Point2D.Float(f[0],f[1]), new Point2D.Float(f[2],f[3]));
        }
    }
    
    public void modify(PropertyChangeEvent evt)
    {
        // Any property name that begins with "state" is treated as a state change, and its new
        // value must be an Integer or the cast fails.
        if (evt.getPropertyName().startsWith("state"))
            this.setState(((Integer) ( evt.getNewValue())).intValue());
        else
            super.modify(evt);
    }
    
    private void readObject(ObjectInputStream in) throws IOException
    {
        try
        {
            // The stream is read in the same order writeObject wrote it: the default fields, a
            // presence flag, the segment-type vector and then the coordinate vector.
            in.defaultReadObject();
            boolean flag = in.readBoolean();
            
            if (flag)
            {
                Vector segmentTypes = (Vector) in.readObject();
                Vector segmentPoints = (Vector) in.readObject();
                GeneralPath pathShape = new GeneralPath();
                
                // Entry i of segmentTypes pairs with the array at entry i of segmentPoints;
                // segment types other than the five PathIterator constants are skipped.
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
                
                // After deserialization shape_ is a GeneralPath rather than an Ellipse2D, though
                // it traces the same outline.
                shape_ = pathShape;
            }
        }
        catch (ClassNotFoundException e)
        {
            // Only the message is carried into the IOException; the original exception is not
            // attached as its cause.
            throw new IOException(e.getMessage());
        }
    }
    
    private void writeObject(ObjectOutputStream out) throws IOException
    {
        out.defaultWriteObject();
        
        if (shape_!=null)
        {
            out.writeBoolean(true);
            // An identity transform writes the coordinates unchanged; an ellipse path comes out as
            // one move, four cubic curves and a close.
            PathIterator trail = shape_.getPathIterator(new AffineTransform());
            Vector segmentTypes = new Vector();
            Vector segmentPoints = new Vector();
            
            while (!trail.isDone())
            {
                // A fresh six-element array per segment is needed because the vector keeps the
                // reference; reusing one array would make every entry hold the last segment's
                // coordinates.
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
