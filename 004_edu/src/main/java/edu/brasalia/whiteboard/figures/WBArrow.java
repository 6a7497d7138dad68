/*
 * Builds an arrow as one GeneralPath: a shaft from the start point to the end point plus two short
 * head strokes back from the tip. shape_ and previewShape_ point to that same path.
 * getUsefulPoints does the geometry for both the constructor and setLine. It lays the arrow out
 * along the x axis from the start point, then rotates the head points and eight control points
 * about the start point into the real direction. modify accepts a SET_LINE command vector or a
 * state event. The path is written as parallel vectors of segment types and coordinates, which
 * readObject replays in the same order.
 */
package edu.brasalia.whiteboard.figures;

import java.awt.geom.GeneralPath;
import java.awt.geom.Point2D;
import java.beans.PropertyChangeEvent;
import java.util.Vector;

public class WBArrow extends Figure
{
    /**
     * The head offset is length divided by this, capped at 6: a 60-unit arrow gets 4, and any
     * arrow of 90 units or more gets 6.
     */
    static final float division = 15f;

    public WBArrow(Point2D.Float point1, Point2D.Float point2) //point1: from point2: to
    {
        super("arrow");
        this.controlPoints_ = new Point2D.Float[8];

        // This is a reference comparison. The same object passed twice leaves shape_ as it was.
        // Two distinct but equal points go on and end as a bare shaft, because their length is
        // below 1.
        if (point1 == point2)
        {
            return;
        }

        GeneralPath path = new GeneralPath();
        Point2D.Float[] newPoints;

        path.moveTo((float)point1.getX(), (float)point1.getY());
        path.lineTo((float)point2.getX(), (float)point2.getY());
        newPoints = this.getUsefulPoints(point1, point2);
        // Null head points mean the arrow is shorter than 1 unit, so only the shaft is kept.
        if (newPoints[0] == null)
        {
            this.shape_ = path;
            this.previewShape_ = this.shape_;
            return;
        }
        // The first head stroke continues from the tip; the second starts a new subpath at the
        // tip, so the two strokes form a V.
        path.lineTo((float)newPoints[0].getX(), (float)newPoints[0].getY());
        path.moveTo((float)point2.getX(), (float)point2.getY());
        path.lineTo((float)newPoints[1].getX(), (float)newPoints[1].getY());

        this.shape_ = path;
        this.previewShape_ = this.shape_;
    }

    public WBArrow()
    {
        super("arrow");
        this.controlPoints_ = new Point2D.Float[8];
    }

    public void setLine(Point2D.Float point1, Point2D.Float point2) //point1: from point2: to
    {
        // Same steps as the constructor. The control points are replaced first, so on the early
        // return the old shape stays but its control points are all null.
        this.controlPoints_ = new Point2D.Float[8];

        if (point1 == point2)
        {
            return;
        }

        GeneralPath path = new GeneralPath();
        Point2D.Float[] newPoints;

        path.moveTo((float)point1.getX(), (float)point1.getY());
        path.lineTo((float)point2.getX(), (float)point2.getY());
        newPoints = this.getUsefulPoints(point1, point2);
        if (newPoints[0] == null)
        {
            this.shape_ = path;
            this.previewShape_ = this.shape_;
            return;
        }
        path.lineTo((float)newPoints[0].getX(), (float)newPoints[0].getY());
        path.moveTo((float)point2.getX(), (float)point2.getY());
        path.lineTo((float)newPoints[1].getX(), (float)newPoints[1].getY());

        this.shape_ = path;
        this.previewShape_ = this.shape_;
    }

    /**
     * Returns the two head points and, as a side effect, fills controlPoints_, which must already
     * be an array of eight.
     */
    Point2D.Float[] getUsefulPoints(Point2D.Float point1, Point2D.Float point2) //point1: from point2: to
    {
        Point2D.Float[] newPoints = new Point2D.Float[2];
        float radian;

        float x = (float)(point2.getX() - point1.getX());
        float y = (float)(point2.getY() - point1.getY());
        float length = (float)point2.distance(point1);

        // Guards the division by length below; the caller gets two nulls and draws no head.
        if(length < 1)
        {
            for (int i = 0 ; i < 8 ; i ++)
            {
                this.controlPoints_[i] = null;
            }

            return newPoints;
        }

        // acos only yields 0 to pi, so a negative y delta is mirrored to 2pi minus the angle. For
        // example, (0,0) to (0,-10) gives acos(0) = pi/2, which becomes 3pi/2.
        radian = (float)java.lang.Math.acos(x / length);

        if(y < 0)
        {
            radian  = (float)(Math.PI * 2 - radian);
        }

        java.awt.geom.AffineTransform at = new java.awt.geom.AffineTransform();

        // Rotating about the start point lets every point below be built as if the arrow pointed
        // along +x from point1.
        at.setToRotation(radian, point1.getX(), point1.getY());

        Point2D.Float[] rawPoints = new Point2D.Float[2];
        // arrowhead points, computed along the x axis and rotated into place
        rawPoints[0] = new Point2D.Float((float)(point1.getX() + length - ((length * 1/division > 6) ? 6 : length * 1/division ) ), (float)(point1.getY() + ((length * 1/division > 6) ? 6 : length * 1/division ) ));
        rawPoints[1] = new Point2D.Float((float)(point1.getX() + length - ((length * 1/division > 6) ? 6 : length * 1/division ) ), (float)(point1.getY() - ((length * 1/division > 6) ? 6 : length * 1/division )));

        at.transform(rawPoints, 0, newPoints, 0, 2);

        // These are the corners and side midpoints of a box of the arrow's length and the head
        // offset on each side of the shaft. They run from the start along the + side to the tip,
        // back along the - side, and end at the start point.
        Point2D.Float[] tempPoints = new Point2D.Float[8];

        tempPoints[0] = new Point2D.Float((float)(point1.getX()), (float)(rawPoints[0].getY()));
        tempPoints[1] = new Point2D.Float((float)(point1.getX() + 1f/2 * length), (float)(rawPoints[0].getY()));
        tempPoints[2] = new Point2D.Float((float)(point1.getX() + length), (float)(rawPoints[0].getY()));
        tempPoints[3] = new Point2D.Float((float)(point1.getX() + length), (float)(point1.getY()));
        tempPoints[4] = new Point2D.Float((float)(point1.getX() + length), (float)(rawPoints[1].getY()));
        tempPoints[5] = new Point2D.Float((float)(point1.getX() + 1f/2 * length), (float)(rawPoints[1].getY()));
        tempPoints[6] = new Point2D.Float((float)(point1.getX()), (float)(rawPoints[1].getY()));
        tempPoints[7] = point1;

        at.transform(tempPoints, 0, this.controlPoints_, 0, 8);
        return newPoints;
    }

    /**
     * Element 0 must be an Integer command; for SET_LINE, element 1 is a float array of x1, y1,
     * x2, y2. A null vector, a non-Integer command or an unknown command does nothing.
     */
    public void modify(java.util.Vector params)
    {
        if(params==null)
        {
            return;
        }

        Object o = params.get(0);

        if(!(o instanceof Integer))
        {
            return;
        }

        switch(((Integer)o).intValue())
        {
            case SET_LINE:
                float[] coords = (float[])params.get(1);
                this.setLine(new Point2D.Float(coords[0], coords[1]), new Point2D.Float(coords[2], coords[3]));
                break;

            default:
                break;
        }
    }

    public void modify(PropertyChangeEvent evt)
    {
        // Any property whose name begins with "state" is taken as an Integer state; all others go
        // to Figure's handling.
        if(evt.getPropertyName().startsWith("state"))
        {
            this.setState(((Integer)evt.getNewValue()).intValue());
        }
        else
        {
            super.modify(evt);
        }
    }

    /// auxilliary flags
    public static final int SET_LINE = 1;


  private void readObject(java.io.ObjectInputStream in) throws java.io.IOException
  {
    try
    {
      in.defaultReadObject();
      // The flag comes from writeObject; false means no path was saved and none is rebuilt.
      if(in.readBoolean()) //there is a shape_ object
        {
          Vector segmentType = ((Vector)in.readObject());
          Vector pointCoords = ((Vector)in.readObject());
          GeneralPath path = new GeneralPath();
          // Each entry pairs a PathIterator segment type with a six-float array. Only as many
          // coordinates as the type needs are used, and unknown types are skipped.
          for(int i=0; i<segmentType.size(); i++)
          {
            float coords[] = (float[])pointCoords.elementAt(i);
            switch(((Integer)segmentType.elementAt(i)).intValue())
            {
              case java.awt.geom.PathIterator.SEG_MOVETO:
                path.moveTo(coords[0], coords[1]);
                break;
              case java.awt.geom.PathIterator.SEG_LINETO:
                path.lineTo(coords[0], coords[1]);
                break;
              case java.awt.geom.PathIterator.SEG_QUADTO:
                path.quadTo(coords[0], coords[1], coords[2], coords[3]);
                break;
              case java.awt.geom.PathIterator.SEG_CUBICTO:
                path.curveTo(coords[0], coords[1], coords[2], coords[3], coords[4], coords[5]);
                break;
              case java.awt.geom.PathIterator.SEG_CLOSE:
                path.closePath();
                break;
              default:
                break;
            }
          }
          this.shape_ = path;
        }
    }
    catch(ClassNotFoundException e)
    {
      throw new java.io.IOException(e.getMessage());
    }
  }

  private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException
  {
    // shape_ is walked with an identity transform and written after a flag as two parallel
    // vectors, one Integer type and one coordinate array per segment.
    out.defaultWriteObject();
    if(this.shape_!=null)
    {
      out.writeBoolean(true);
      java.awt.geom.PathIterator path = this.shape_.getPathIterator(new java.awt.geom.AffineTransform());
      Vector segmentType = new Vector();
      Vector pointCoords = new Vector();

      while(!path.isDone())
      {
        // A fresh array per segment is needed because the vector stores the array itself, not a
        // copy of its values.
        float coords[] = new float[6];
        segmentType.addElement(new Integer(path.currentSegment(coords)));
        pointCoords.addElement(coords);
        path.next();
      }

      out.writeObject(segmentType);
      out.writeObject(pointCoords);

    }
    else
    {
      out.writeBoolean(false);
    }
  }
}
