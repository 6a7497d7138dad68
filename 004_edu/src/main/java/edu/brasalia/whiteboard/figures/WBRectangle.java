/*
 * Defines a rectangle figure whose bounds come either from a position and size or from two corner
 * points. setRectangle normalizes any two corners into a rectangle and recomputes the control
 * points, and modify(Vector) calls it when the list carries the SET_RECT code.
 * modify(PropertyChangeEvent) routes state changes to setState and hands other events to the base
 * class. writeObject saves shape_ as a flag plus parallel segment-type and coordinate vectors, and
 * readObject reads them back in that order into a GeneralPath.
 */
package edu.brasalia.whiteboard.figures;

import java.awt.geom.AffineTransform;
import java.awt.geom.GeneralPath;
import java.awt.geom.PathIterator;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.beans.PropertyChangeEvent;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Vector;

/**
 * <code>WBRectangle</code> implements a Rectangle figure.
 *
 */
public class WBRectangle extends Figure implements Serializable, Cloneable
{
    /**
     * Command code that modify(Vector) expects at index 0 before it reads the two corners at index
     * 1.
     */
    public static final int SET_RECT = 1;

    public WBRectangle(Point2D.Float position, float width, float height)
    {
        super("rectangle");
        // Eight slots that assignControlPoints fills from the rectangle's bounds.
        controlPoints_ = new Point2D.Float[8];
        shape_ = new Rectangle2D.Float((float) position.getX(),
                                     (float) position.getY(),
                                     width, height);
        assignControlPoints();
        previewShape_ = shape_;
    }

    public WBRectangle()
    {
        super("rectangle");
        // No shape yet; setRectangle or deserialization has to supply one before the figure has an
        // outline.
        controlPoints_ = new Point2D.Float[8];
    }

    /** builds the Rectangle according to first and last hit points **/
    public void setRectangle(Point2D.Float hit0, Point2D.Float hit1)
    {
        // Min and max per axis make the result independent of drag direction: corners (30,80) and
        // (10,20) give x=10, y=20, width 20, height 60. Identical corners give a zero-size
        // rectangle.
        Point2D.Float pos = new Point2D.Float((float)Math.min(hit0.getX(), hit1.getX()),
                                               (float)Math.min(hit0.getY(), hit1.getY()));

        Point2D.Float pos2 = new Point2D.Float((float)Math.max(hit0.getX(), hit1.getX()),
                                               (float)Math.max(hit0.getY(), hit1.getY()));

        shape_ = new Rectangle2D.Float((float) pos.getX(),(float) pos.getY(),
                                       (float)(pos2.getX()-pos.getX()),
                                       (float)(pos2.getY()-pos.getY()));

        assignControlPoints();
        // The preview is replaced only while the figure is in the NEW state; afterwards the
        // earlier preview shape is kept.
        if (state_==NEW)
            previewShape_ = shape_;
    }

    /** modifies the figure according to the Vector given. **/
    public void modify(Vector parms)
    {
        if (parms==null)
            return;

        // parms must not be empty, since get(0) throws on an empty Vector; codes other than
        // SET_RECT are ignored.
        Object mod = parms.get(0);

        if ((mod instanceof Integer) && (((Integer) mod).intValue() == SET_RECT) )
        {
            // The float array must hold at least four values, read as x0, y0, x1, y1.
            float f[] = (float[]) parms.get(1); // assume new Rectangle
            setRectangle(new Point2D.Float(f[0],f[1]), new Point2D.Float(f[2], f[3]));
        }
    }

    /** sets the state of the figure. **/
    public void modify(PropertyChangeEvent evt)
    {
        // A name that merely starts with "state" is enough to reach setState, and the new value
        // must be an Integer.
        if (evt.getPropertyName().startsWith("state"))
            this.setState(((Integer) ( evt.getNewValue() )).intValue());
        else
            super.modify(evt);
    }

    /** reads from the ObjectInputStream given. **/
    private void readObject(ObjectInputStream in) throws IOException
    {
        try
        {
            in.defaultReadObject();
            // The flag tells whether writeObject saved a shape; when it is false, shape_ keeps
            // whatever defaultReadObject left.
            boolean flag = in.readBoolean();

            if (flag)
            {
                Vector segmentTypes = (Vector) in.readObject();
                Vector segmentPoints = (Vector) in.readObject();
                GeneralPath pathShape = new GeneralPath();

                // Type i pairs with coordinate array i; unknown segment types fall through the
                // switch and are skipped.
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

                // The restored shape_ is a GeneralPath, not a Rectangle2D, although it traces the
                // same outline.
                shape_ = pathShape;
            }
        }
        catch (ClassNotFoundException e)
        {
            // The ClassNotFoundException is reduced to its message; its stack trace is not kept as
            // the cause.
            throw new IOException(e.getMessage());
        }
    }

    /** writes to the ObjectOutputStream given. **/
    private void writeObject(ObjectOutputStream out) throws IOException
    {
        out.defaultWriteObject();

        if (shape_!=null)
        {
            out.writeBoolean(true);
            // The identity transform keeps the saved coordinates equal to the shape's own.
            PathIterator trail = shape_.getPathIterator(new AffineTransform());
            Vector segmentTypes = new Vector();
            Vector segmentPoints = new Vector();

            while (!trail.isDone())
            {
                // A new array for each segment keeps the stored entries from all pointing at the
                // same, last-written coordinates.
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
