/*
 * A rectangular whiteboard figure that holds a string and renders its glyph outlines, wrapped to
 * the rectangle's width and turned by a rotation angle. The geometry is the inherited shape_ (and
 * previewShape_ while a preview is showing). The text outline is cached in textShape and rebuilt
 * by generateTextShape after each change to the rectangle, text, font, style, state or committed
 * rotation. Rotation happens in two phases: previewTransform with a rotation parameter sets a
 * pending angle, and confirmTransform commits it. Custom serialization stores the text, the angle
 * and shape_ as path segments.
 */
package edu.brasalia.whiteboard.figures;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.font.FontRenderContext;
import java.awt.font.LineBreakMeasurer;
import java.awt.font.TextLayout;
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
import java.text.AttributedString;
import java.util.Vector;

public class WBText extends Figure implements Serializable, Cloneable {
  /**
   * Operation code read by modify(Vector); setRectangle also compares it with state_.
   */
  public final static int SET_RECT= 1;

 

  /**
   * Pending angle, which differs from textRotationAngel only between a rotation preview and
   * confirmTransform; readObject restores it because it is transient.
   */
  private transient double latestTextRotationAngel =0 ;
  private String text = "TEXT";
  private double textRotationAngel =0;
  /**
   * Cached outline in document coordinates; it is null after deserialization, and draw rebuilds it
   * on demand.
   */
  private transient Shape textShape = null; 
  public WBText (Point2D.Float p1, float w, float h) {
    super ("text");
    shape_ = new Rectangle2D.Float ((float)p1.getX (), (float)p1.getY (),
        w, h);
    assignControlPoints();
    // While previewShape_ is non-null, draw shows only a dashed outline and skips the text.
    previewShape_ = shape_;
  }

  public WBText ( ){
    super ("text");
    // shape_ stays unset here; setRectangle or readObject supply it later.
    controlPoints_ = new Point2D.Float [8];
  }
  /**	Sets the rectangle from two opposite corner points. Any pair of
   opposite corners may be given; the upper left corner, width and
   height are computed from them.
   */
  public void setRectangle (Point2D.Float p1, Point2D.Float p2) {
    // Example: p1 (30,40) and p2 (10,20) give p3 (10,20) and p4 (30,40), so the rectangle is x 10,
    // y 20, width 20, height 20.
    Point2D.Float p3 = new Point2D.Float (
        (float)Math.min (p1.getX (), p2.getX ()), (float)Math.min (p1.getY (), p2.getY ()));
    Point2D.Float p4 = new Point2D.Float (
        (float)Math.max (p1.getX (), p2.getX ()), (float)Math.max (p1.getY (), p2.getY ()));
    shape_ = new Rectangle2D.Float ((float)p3.getX (), (float)p3.getY (),
        (float)(p4.getX ()-p3.getX ()), (float)(p4.getY ()-p3.getY ()));
    assignControlPoints();
    // The dashed preview follows the new rectangle only while the figure is in the SET_RECT state.
    if (state_==SET_RECT) previewShape_ = shape_;
    textShape = generateTextShape();
  }

  /**	Modifies this text figure. The legal operation is:

   Setting the rectangle used in the shape:

   - [ <b>SET_RECT, </b> float[] {x1, y1, x2, y2} ].

   Anything else will be ignored, as in the case of a null-vector.
   @see Figure

   */
  public void modify (Vector params) {
    if (params == null) return;
    Object ein = params.get (0);
    // Expects [Integer SET_RECT, float[] {x1,y1,x2,y2}]; any other first element changes nothing
    // except regenerating the text outline.
    if (ein instanceof Integer && ((Integer)ein).intValue ()==SET_RECT) {
      float[] float4 = (float[])params.get (1);
      setRectangle (new Point2D.Float(float4[0], float4[1]), new Point2D.Float (float4[2], float4[3]));
    }
    textShape = generateTextShape();
  }

  /**
   Modifies the style of this text figure, or modifies the selection state.
   */
  public void modify (PropertyChangeEvent ev) {
    // Property names beginning with "state" carry an Integer new value; all other names go to the
    // inherited style handling.
    if (ev.getPropertyName ().startsWith ("state")) {
      setState ( ((Integer)ev.getNewValue ()).intValue ());
    }
    else {
      super.modify (ev);
    }
    // Regenerated because a style change may replace the font used for layout.
    textShape = generateTextShape();
  }

  /**
   Shows how the text shapes this rectangle might look like, following the
   given transform.
   */
  public void previewTransform (AffineTransform T) {
    super.previewTransform (T);
  }

  /**	Given a preview, will transform [textShape] and [shape_] correctly.
   */
  public void confirmTransform () {
    super.confirmTransform ();
     // Commits the angle set by the last rotation preview; without this the text would keep its
     // old angle after the box turns.
     textRotationAngel = latestTextRotationAngel ;
     textShape = generateTextShape();
  }

    public double getTextRotationAngel() {
      // Returns the pending angle, which equals the committed one unless a rotation preview is
      // open.
      return latestTextRotationAngel;
    }
    
  public void setRotationAngel (double angel ) {
    System.out.println("setRotationAngel");
    // Setting both angles leaves no preview pending.
    textRotationAngel = angel ;
    latestTextRotationAngel = textRotationAngel;
    textShape = generateTextShape();
  }

    
  /** Previews the given transform; for a rotation (type 2) the pending
   *  text rotation angle is updated as well.
   @param parm transform parameters
   @return Returns the transform computed by the superclass.
   */
  public AffineTransform previewTransform (TransformParm parm) {
    // Type 2 is treated as a rotation. Theta is added to the committed angle, not to earlier
    // previews: with committed 0.5, previews of 0.2 and then 0.3 give 0.7 and then 0.8.
    if(parm.getTypeId()==2){
      latestTextRotationAngel = textRotationAngel + parm.getTheta() ;
    }
    return super.previewTransform(parm);
  }

  public void transform (AffineTransform AT) {
    System.out.println("WBText.transform(AffineTransform)");
    super.transform(AT);
  }

  public void setText (String s ){
    // A null string is ignored and the old text and outline stay.
    if (s!=null) {
      text = s;
      textShape = generateTextShape ();
    }
  }

  public String getText(){
    return text ;
  }
  
  public void setFont (Font f) {
    style_.setFont (f);
    textShape = generateTextShape();
  }

  /**
   @return Returns the outline of the text, broken into lines that fit the
   width of the (unrotated) rectangle and rotated by the text rotation angle.
   */
  private Shape generateTextShape () {
    // gp stays null until the first line is laid out and then collects every line's outline.
    GeneralPath gp=null;
    GeneralPath gp1;
    AffineTransform T = new AffineTransform ();
    float yPos = 1;
    Font f = style_.getFont ();
    AttributedString is = new AttributedString(text, f.getAttributes ());
    LineBreakMeasurer lbm = new LineBreakMeasurer(is.getIterator(),
        new FontRenderContext(new AffineTransform(), true, false));

    AffineTransform TR = new AffineTransform ();
    // Turning shape_ back by the text angle around its own center recovers the upright box, whose
    // bounds give the wrap width and the top-left origin.
    TR.setToRotation(-textRotationAngel,shape_.getBounds2D().getCenterX(),shape_.getBounds2D().getCenterY());
    Rectangle2D.Float r = new Rectangle2D.Float();
    r.setRect(TR.createTransformedShape(shape_).getBounds2D());

    // nextLayout returns null once the text is used up; each call breaks off as much text as fits
    // in r.width.
    for (TextLayout layout;(layout = lbm.nextLayout(r.width)) != null;) {
      if (gp==null) {
        // Line n (yPos starting at 1) gets its baseline at r.y + n * ascent. With r.y 100 and
        // ascent 12, the baselines are 112, 124, 136.
        T.setToTranslation (r.getX (), yPos*layout.getAscent() + r.getY ());
        yPos++;
        gp = (GeneralPath)layout.getOutline (new AffineTransform());
        gp.transform (T);
      }
      else {
        T.setToTranslation (r.getX (), yPos*layout.getAscent() + r.getY ());
        yPos++;
        gp1 = (GeneralPath)layout.getOutline (new AffineTransform());
        gp1.transform (T);
        gp.append (gp1, false);
      }
    }
    // Rotating back around the same center keeps the text aligned with the turned box.
    TR.setToRotation(textRotationAngel,shape_.getBounds2D().getCenterX(),shape_.getBounds2D().getCenterY());
    return TR.createTransformedShape(gp);
  }
  /**
   Draws this text-rectangle, using
   the outerColor of the Style to draw the text. If the style is filled,
   the rectangle is filled with the style's color first.
   */
  public void draw (Graphics2D g2) {
    try{
      // A preview draws only the dashed outline in display coordinates and returns.
      if (previewShape_!=null) {
        float dash1[] = {4.0f};
        BasicStroke dashed = new BasicStroke (1.0f,
            BasicStroke.CAP_BUTT,
            BasicStroke.JOIN_MITER,
            1.0f,
            dash1,
            0.0f);
        g2.setStroke (dashed);
        g2.setColor (Color.black);

        if (displayTransform_!=null) {
          g2.draw (displayTransform_.createTransformedShape (previewShape_));
        }
        return;
      }

      if (shape_==null) {
        if (displayTransform_!=null) shape_ = getShape (g2);
      }

      if (textShape==null) {
        if (displayTransform_!=null) textShape = generateTextShape();
      }

      if (shape_==null) return;
      if (style_==null) {
        style_ = new Style ();
      }

      BasicStroke stroke = style_.getStroke();
      // The line width is scaled by the display transform's x scale, so the stroke follows zoom:
      // width 2 at scale 1.5 becomes 3.
      g2.setStroke (new BasicStroke((float)(stroke.getLineWidth()*displayTransform_.getScaleX()),
          stroke.getEndCap(), stroke.getLineJoin(), stroke.getMiterLimit(),
          stroke.getDashArray(), stroke.getDashPhase()));
      g2.setBackground (style_.getBackground());
      if (displayTransform_!=null) {
        if (textShape==null) textShape = generateTextShape();
        // The fill comes before the text so the glyphs stay visible on top.
        if (style_.isFilled ()) {
          g2.setColor (style_.getColor());
          g2.fill (displayTransform_.createTransformedShape (shape_));
        }
        // The caller's hints are saved and restored so antialiasing does not carry over to figures
        // drawn later.
        RenderingHints rh = g2.getRenderingHints ();
        g2.setColor (style_.getOuterColor ());
        g2.setRenderingHint (RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g2.fill (displayTransform_.createTransformedShape (textShape));
        g2.setRenderingHints (rh);
      }

    }
    catch(Exception e){
      System.out.println("Exception encountered .");
    }
  }

  private void readObject (java.io.ObjectInputStream in) throws IOException {
    try {
      // The read order must match writeObject: default fields, text, angle, a presence flag, then
      // the segment-type and coordinate vectors.
      in.defaultReadObject ();
      text = (String)in.readObject ();

      latestTextRotationAngel =  in.readDouble ();
      // Both angles get the stored value, so no preview is pending after loading.
      textRotationAngel = latestTextRotationAngel ;
    
      if (in.readBoolean ()) {
        Vector v = (Vector)in.readObject ();
        Vector v1 = (Vector)in.readObject ();
        GeneralPath gp;
        gp = new GeneralPath ();
        float[] f6;
        for (int i = 0; i<v.size (); i++) {
          f6 = (float[])v1.elementAt (i);
          // The codes are the PathIterator segment constants: move, line, quad, cubic and close,
          // using 2, 2, 4, 6 and 0 coordinates.
          switch ( ((Integer)v.elementAt (i)).intValue ()) {
          case 0:
            gp.moveTo (f6[0], f6[1]);
            break;
          case 1:
            gp.lineTo (f6[0], f6[1]);
            break;
          case 2:
            gp.quadTo (f6[0], f6[1], f6[2], f6[3]);
            break;
          case 3:
            gp.curveTo (f6[0], f6[1], f6[2], f6[3], f6[4], f6[5]);
            break;
          case 4:
            gp.closePath ();
          }
        }
        // shape_ is rebuilt as a GeneralPath rather than a Rectangle2D; textShape stays null until
        // draw regenerates it.
        shape_ = gp;
      }
    }
    catch (ClassNotFoundException e) {
      throw new IOException(e.getMessage ());
    }
  }
  private void writeObject (java.io.ObjectOutputStream out) throws IOException {
    out.defaultWriteObject ();
    out.writeObject (text);
    // The pending angle is written, and readObject loads it as both angles.
    out.writeDouble (latestTextRotationAngel);
    PathIterator pi;
    Vector v, v1;
    if (shape_!=null) {
      out.writeBoolean (true);
      // The identity transform yields the raw document coordinates.
      pi = shape_.getPathIterator (new AffineTransform ());
      v = new Vector ();
      v1 = new Vector ();
      float[] f6;
      while (!pi.isDone ()) {
        // A fresh array is needed for each segment because the vector keeps references; unused
        // entries stay 0.
        f6 = new float[6];
        v.addElement (new Integer (pi.currentSegment (f6)));
        v1.addElement (f6);
        pi.next ();
      }
      out.writeObject (v);
      out.writeObject (v1);
    }
    else out.writeBoolean (false);
  }
}
