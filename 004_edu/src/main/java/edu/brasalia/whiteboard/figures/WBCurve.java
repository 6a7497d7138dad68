/*
 * Builds a freehand curve from a stream of points and smooths it with cubic segments as each point
 * arrives. Two paths are kept. gpBack holds the smoothed part, which ends at the midpoint of the
 * last two points. gp is a copy of it with a straight line to the newest point, and shape_ and
 * previewShape_ show gp. lastest2Points_ and ptsCount carry what addPoint needs between calls, and
 * setState(2) drops both paths once drawing ends. Serialization writes the shown path, gpBack and
 * the last points as three flagged blocks, which readObject reads back in that order so addPoint
 * can continue after a restore.
 */
package edu.brasalia.whiteboard.figures;

import java.awt.geom.GeneralPath;
import java.awt.geom.Point2D;
import java.util.Vector;

public class WBCurve extends Figure
{
  /**
   * The two most recent input points, older first, which place the next curve segment.
   */
  transient Point2D.Float[] lastest2Points_;
  /**
   * The count of points received; addPoint only distinguishes 0, 1 and more. It is serialized with
   * the default fields.
   */
  int ptsCount = 0;
  /**
   * gp is the drawn path; gpBack is the smoothed path without gp's straight tail.
   */
  transient GeneralPath gp, gpBack; // backup

  public WBCurve(Point2D.Float point1, Point2D.Float point2)
    {


     super("curve");
      this.gp = new GeneralPath();
      this.gpBack = new GeneralPath();
      this.lastest2Points_ = new Point2D.Float[2];
      this.controlPoints_ = new Point2D.Float[8];
      // With a null point the curve starts empty, and the first addPoint begins it.
      if( (null == point1) || (null == point2) )
      {
         return;
      }

      this.gp.moveTo((float)point1.getX(), (float)point1.getY());
      // gpBack starts as a copy holding only the moveTo, so the line added to gp below is not in
      // it.
      gpBack = (GeneralPath)this.gp.clone();
      this.ptsCount ++;
      this.lastest2Points_[0] = point1;

      // This is a reference test. Only a second, distinct object adds a first segment: gp gets the
      // full line and gpBack only the half up to the midpoint.
      if(point1 != point2)
      {
        gp.lineTo((float)point2.getX(), (float)point2.getY());
        gpBack.lineTo((float)((point1.getX() + point2.getX())/2), (float)((point1.getY() + point2.getY())/2));
        this.ptsCount ++;
        this.lastest2Points_[1] = point2;
      }

         // shape_ is not set here; it follows gp from the first addPoint on.
         this.previewShape_ = gp;
    }

  public WBCurve()
    {


     super("curve");
      this.controlPoints_ = new Point2D.Float[8];
      this.gp = new GeneralPath();
      this.gpBack = new GeneralPath();
      this.lastest2Points_ = new Point2D.Float[2];
    }

  /**
   * Needs gp and gpBack to be non-null, so it works only before setState(2).
   */
  public void addPoint(java.awt.geom.Point2D point)
    {
        // handle first point intelligently.

      if(this.ptsCount == 0)
      {
        this.ptsCount ++;
        this.gp.moveTo((float)point.getX(), (float)point.getY());
        gpBack.moveTo((float)point.getX(), (float)point.getY());
        this.lastest2Points_[0] = new Point2D.Float((float)point.getX(), (float)point.getY());
      }
      else if(this.ptsCount == 1)
      {
        this.ptsCount ++;

        // gpBack stops at the midpoint of the first two points, which is where the first curve
        // segment will start.
        gpBack.lineTo((float)((this.lastest2Points_[0].getX() + point.getX())/2), (float)((this.lastest2Points_[0].getY() + point.getY())/2));
        this.gp.lineTo((float)(point.getX()),(float)(point.getY()));
        this.lastest2Points_[1] = new Point2D.Float((float)(point.getX()), (float)(point.getY()));
      }
      else
      {
        // put 3 points into the path

        gpBack.moveTo((float)((this.lastest2Points_[0].getX() + this.lastest2Points_[1].getX())/2), (float)((this.lastest2Points_[0].getY() + this.lastest2Points_[1].getY())/2));
        // The moveTo above lands where gpBack already ends. The curve then runs from the midpoint
        // of the previous two points to the midpoint of the last and new points, with both
        // controls three quarters of the way toward the middle point. For example, (0,0), (4,0)
        // and new (4,4) give start (2,0), controls (3,0) and (4,1), and end (4,2), so the curve
        // rounds the corner without passing through it.
        gpBack.curveTo((float)((this.lastest2Points_[0].getX() + 3*this.lastest2Points_[1].getX())/4), (float)((this.lastest2Points_[0].getY() + 3*this.lastest2Points_[1].getY())/4), (float)((point.getX()+ 3*this.lastest2Points_[1].getX())/4), (float)((point.getY()+ 3*this.lastest2Points_[1].getY())/4), (float)((point.getX() + this.lastest2Points_[1].getX())/2), (float)((point.getY() + this.lastest2Points_[1].getY())/2));

        // gp is rebuilt from the smoothed path each time, so the old straight tail is dropped and
        // only the newest point gets one.
        this.gp = (GeneralPath)(gpBack).clone();
        this.gp.lineTo((float)point.getX(), (float)point.getY());

        ptsCount ++;
        // Shifts the pair so the new point becomes the most recent one.
        this.lastest2Points_[0] = this.lastest2Points_[1];
        this.lastest2Points_[1] = new Point2D.Float((float)point.getX(), (float)point.getY());
      }

      this.previewShape_ = this.gp;
      this.shape_ = this.gp;
    }


  public void setState(int state)
  {
    super.setState(state);
    // State 2 releases both working paths; shape_ still holds the last gp.
    if(state==2)
    {
        this.gp = null;
        this.gpBack = null;
              this.assignControlPoints();
    }
  }

    /**
     * Element 0 must be an Integer command; ADD_POINT takes a float pair in element 1. A null
     * vector or any other command is ignored.
     */
    public void modify(java.util.Vector params){
    if(params==null)
      return;
    Object o=params.get(0);
    if(!(o instanceof Integer))
      return;
    switch(((Integer)o).intValue()){
      case ADD_POINT:
        float[] coords = (float[])params.get(1);
        this.addPoint(new Point2D.Float(coords[0],
          coords[1]));
      default:
        break;
    }
  }

  public void modify(java.beans.PropertyChangeEvent evt)
  {

    // Any property whose name begins with "state" is taken as an Integer state; all others go to
    // Figure's handling.
    if(evt.getPropertyName().startsWith("state"))
    {
        this.setState(((Integer)evt.getNewValue()).intValue());
    }
    else
      super.modify(evt);
  }

    /// auxilliary flags
    public static final int ADD_POINT = 1;



  private void readObject(java.io.ObjectInputStream in) throws java.io.IOException
  {
    try
    {
      in.defaultReadObject();
      // The transient paths and point pair are recreated empty before the stream fills them.
      this.gpBack = new GeneralPath();
      this.gp = new GeneralPath();
      this.lastest2Points_ = new Point2D.Float[2];
      if(this.controlPoints_==null)
        this.controlPoints_ = new Point2D.Float[8];
      if(in.readBoolean())
      {
        Vector segmentType = ((Vector)in.readObject());
        Vector pointCoords = ((Vector)in.readObject());
        GeneralPath path = new GeneralPath();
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
        this.gp = path;
        // Only a curve still in NEW state gets its preview restored.
        if(this.state_==NEW)
        	this.previewShape_ = this.gp;
        this.shape_ = this.gp;
      }

      // gpBack is replayed onto the fresh empty path; without this block it stays empty.
      if(in.readBoolean()) // there is gpBack
      {
        Vector segmentType = ((Vector)in.readObject());
        Vector pointCoords = ((Vector)in.readObject());
        for(int i=0; i<segmentType.size(); i++)
        {
          float coords[] = (float[])pointCoords.elementAt(i);
          switch(((Integer)segmentType.elementAt(i)).intValue())
          {
            case java.awt.geom.PathIterator.SEG_MOVETO:
              this.gpBack.moveTo(coords[0], coords[1]);
              break;
            case java.awt.geom.PathIterator.SEG_LINETO:
              this.gpBack.lineTo(coords[0], coords[1]);
              break;
            case java.awt.geom.PathIterator.SEG_QUADTO:
              this.gpBack.quadTo(coords[0], coords[1], coords[2], coords[3]);
              break;
            case java.awt.geom.PathIterator.SEG_CUBICTO:
              this.gpBack.curveTo(coords[0], coords[1], coords[2], coords[3], coords[4], coords[5]);
              break;
            case java.awt.geom.PathIterator.SEG_CLOSE:
              this.gpBack.closePath();
              break;
            default:
              break;
          }
        }
      }

      if(in.readBoolean())
      {
        float coords[] = (float[])in.readObject();
        this.lastest2Points_[0] = new Point2D.Float(coords[0], coords[1]);
        // The array length tells whether one or two points were saved.
        if(coords.length==4)
          this.lastest2Points_[1] = new Point2D.Float(coords[2], coords[3]);
      }
      // shape_ ends up as gp even when no path was stored, in which case it is the empty path.
      this.shape_ = this.gp;
    }
    catch(ClassNotFoundException e)
    {
      throw new java.io.IOException(e.getMessage());
    }
  }

  private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException
  {
    out.defaultWriteObject();
    // After setState(2) gp is null, so the saved shape_ is written instead; otherwise gp is copied
    // into shape_ first, a side effect of serializing.
    if(this.gp!=null || this.shape_!=null)
    {
      out.writeBoolean(true);
      if(this.gp != null )
		this.shape_ = this.gp;
      java.awt.geom.PathIterator path = this.shape_.getPathIterator(new java.awt.geom.AffineTransform());
      Vector segmentType = new Vector();
      Vector pointCoords = new Vector();

      while(!path.isDone())
      {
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

    // gpBack is null after setState(2), which gives a false flag here.
    if(this.gpBack!=null)
    {
      java.awt.geom.PathIterator path = this.gpBack.getPathIterator(new java.awt.geom.AffineTransform());
      Vector segmentType = new Vector();
      Vector pointCoords = new Vector();

      while(!path.isDone())
      {
        float coords[] = new float[6];
        segmentType.addElement(new Integer(path.currentSegment(coords)));
        pointCoords.addElement(coords);
        path.next();
      }
      // The flag is written after the vectors are built but still ahead of them in the stream,
      // matching the read order.
      out.writeBoolean(true);
      out.writeObject(segmentType);
      out.writeObject(pointCoords);
    }
    else
    {
      out.writeBoolean(false);
    }

    // Writes two or four floats, depending on how many points are known.
    if(this.lastest2Points_[0]!=null)
    {
      float[] coords;
      if(this.lastest2Points_[1]!=null)
      {
        coords = new float[4];
        coords[0] = (float)this.lastest2Points_[0].getX();
        coords[1] = (float)this.lastest2Points_[0].getY();
        coords[2] = (float)this.lastest2Points_[1].getX();
        coords[3] = (float)this.lastest2Points_[1].getY();
      }
      else
      {
        coords = new float[2];
        coords[0] = (float)this.lastest2Points_[0].getX();
        coords[1] = (float)this.lastest2Points_[0].getY();
      }
      out.writeBoolean(true);
      out.writeObject(coords);
    }
    else
    {
      out.writeBoolean(false);
    }
  }
}
