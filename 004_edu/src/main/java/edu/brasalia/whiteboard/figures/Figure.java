/*
 * Models one editable whiteboard shape: a shape in the figure's own coordinates, a Style, a set of
 * control points, and a display transform that is applied only when painting. Edits go through a
 * preview step: previewTransform stores a transformed copy that draw() paints as a dashed outline,
 * and confirmTransform makes it the real shape and moves the control points by the same transform.
 * Scaling needs a fixed call order: getResizeCursor or computeOriginalPoint picks an anchor
 * control point, computePrefixAndSuffixTransform builds a frame around that anchor, and
 * computeScaleTransform turns a drag into a type 4 TransformParm for previewTransform. Copies are
 * made by serializing and reading back, with writeObject/readObject carrying the transient control
 * points by hand.
 */
package edu.brasalia.whiteboard.figures;

import edu.brasalia.mde.collaboration.IDTable;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.geom.Ellipse2D;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.awt.geom.RectangularShape;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.StringTokenizer;
import java.util.Vector;

/** Figure is the basic class in building the white board.
 *
 *  Uses awt and other java libs to draw the object.
 */
public class Figure implements PropertyChangeListener, Serializable, Cloneable {
    /**
     * Set from IDTable on construction and again by duplicate(); getIDNum expects at least three
     * ':'-separated tokens in it.
     */
    private String id_;
    protected Style style_;
    public static final int NEW = 1;
    public static final int NORMAL = 2;
    /**
     * Stays NEW until setState is called; moving to NORMAL also drops any pending preview.
     */
    public int state_ = NEW;
    /**
     * Transient, so a deserialized copy from duplicate() starts with both flags false.
     */
    public transient boolean selected_ = false;
    public transient boolean grouped_ = false;
    /**
     * Maps figure coordinates to screen coordinates for drawing only; it is transient, so
     * duplicate() copies the reference across by hand.
     */
    protected transient AffineTransform displayTransform_;
    /**
     * The transform behind the current preview; confirmTransform replays it on the control points
     * so they follow the confirmed shape.
     */
    public transient AffineTransform lastestTransform_ = null;
    /**
     * Transient, so serialization never writes it; draw() asks getShape for it when it is null.
     */
    protected transient Shape shape_;
    protected transient Shape previewShape_;
    /**
     * With eight points the layout runs clockwise from the top-left of the bounds: 0 top-left, 1
     * top-centre, 2 top-right, 3 right-middle, 4 bottom-right, 5 bottom-centre, 6 bottom-left, 7
     * left-middle, so the opposite point is always (i + 4) % 8.
     */
    protected transient Point2D.Float[] controlPoints_; 
    /**
     * Index of the anchor control point that stays fixed while scaling; -1 means none. Transient
     * initializers are not run on deserialization, so in a copy it reads 0 rather than -1.
     */
    protected transient int originalPointNo_ = -1;
    /**
     * Resize code of the anchor, using the same code set that getResizeCursor returns (4 to 11),
     * or -1 when there is no anchor.
     */
    protected transient int originalPos_ = -1;
    /**
     * A scale is applied as prefix * scale * suffix: suffix moves the anchor to the origin and
     * undoes rotation, and prefix puts both back.
     */
    protected transient AffineTransform prefixTransform = new AffineTransform();
    protected transient AffineTransform suffixTransform = new AffineTransform();
    /**
     * Not transient, so unlike the selection flags it survives duplicate().
     */
    protected boolean disabled_ = false;
    private String type_;
    
    public Figure(String type) {
        type_ = type;
        // Each construction draws a fresh ID from IDTable for this type.
        id_ = IDTable.getNewID(type_);
        style_ = new Style();
        
        // by default, the tranform is the identity transform.
        displayTransform_ = new AffineTransform(1.0, 0.0, 0.0, 1.0, 0.0, 0.0);
    }
    
    public void setDisabled(boolean disabled) {
        disabled_ = disabled;
    }
    
    public boolean getDisabled() {
        return disabled_;
    }
    
    
    /** Draws the current figure
     */
    public void draw(Graphics2D g) {
        // Any exception thrown while painting is caught here and printed as a single line, and the
        // rest of the figure is not painted.
        try {
            // With no shape yet, this only allocates eight null points. drawHandle skips those
            // entries.
            if (controlPoints_ == null)
                assignControlPoints();
            // While a preview is pending, only the thin dashed outline is painted, and the style's
            // colours, width and fill are ignored.
            if (previewShape_ != null) {
                // preview if the preview is on, preview is off
                // if confirmTransform is called.
                float[] dash = {4};
                // A dash array of {4} gives dashes that are 4 units long with 4-unit gaps, drawn 1
                // unit wide.
                g.setStroke(new BasicStroke(1, BasicStroke.CAP_BUTT, 
                        BasicStroke.JOIN_MITER, 1, dash, 0));
                g.setColor(Color.black);
                if (displayTransform_ != null)
                    g.draw(displayTransform_.createTransformedShape(
                            previewShape_));
                return;
            }
            // The subclass shape is requested only when a display transform exists to place it.
            if (shape_ == null) {
                if (displayTransform_ != null)
                    shape_ = getShape(g);
            }
            if (shape_ == null)
                return;
            if (style_ == null)
                style_ = new Style();
            BasicStroke stroke = style_.getStroke();
            // The line width is multiplied by the display's x scale so strokes zoom with the view;
            // for example, width 2 at scale 1.5 is drawn 3 wide.
            g.setStroke(new BasicStroke((float)(stroke.getLineWidth() * 
                    displayTransform_.getScaleX()), stroke.getEndCap(),
                    stroke.getLineJoin(), stroke.getMiterLimit(), 
                    stroke.getDashArray(), stroke.getDashPhase()));
            g.setBackground(style_.getBackground());
            if (displayTransform_ != null) {
                // The outline is drawn first and the fill second, so a filled figure covers the
                // inner half of its own stroke.
                g.setColor(style_.getOuterColor());
                g.draw(displayTransform_.createTransformedShape(shape_));
                if (style_.isFilled()) {
                    g.setColor(style_.getColor());
                    g.fill(displayTransform_.createTransformedShape(shape_));
                }
            }
        } catch (Exception e) {
            System.out.println("Exception encountered .");
        }
    }
    
    
    /** Return the shape after transformation.
     */
    public Shape getShape(Graphics2D g) {
        // Returns the stored shape unchanged. draw() relies on this method to fill in shape_ when
        // it is null.
        return shape_;
    }
    
    
    /** Draws the handle of the figure, used to manipulate the figure.
     */
    public void drawHandle(Graphics2D g, boolean highlighted) {
        // don't draw the handle when preview if on.
        if (previewShape_ != null)
            return;
        
        // Unhighlighted handles are 5x5 outlined squares. Highlighted ones are 6x6 filled circles
        // centred on the point. Both sizes are in figure units, so they scale with the display
        // transform.
        if (highlighted)
            g.setColor(Color.green);
        else
            g.setColor(Color.black);
        
        // controlPoints_ must already exist here; draw() assigns it on first paint.
        for (int i = 0; i < controlPoints_.length; i++) {
            if (controlPoints_[i] != null) {
                if (!highlighted) {
                    if (displayTransform_ != null)
                        g.draw(displayTransform_.createTransformedShape(new 
                                Rectangle2D.Float((float)controlPoints_[i]
                                .getX() - 2, 
                                (float)controlPoints_[i].getY() - 2, 5, 5)));
                } else {
                    if (displayTransform_ != null)
                        g.fill(displayTransform_.createTransformedShape(new 
                                Ellipse2D.Float((float)controlPoints_[i].getX()
                                - 3, (float)controlPoints_[i].getY() - 3, 6, 6)
                                ));
                }
            }
        }
    }
    
    
    /**
     * Transforms the current shape with respect to the transform.
     */
    public void transform(AffineTransform transform) {
        // Applies the transform at once, with no preview, and moves the control points by the same
        // transform so they stay on the shape.
        shape_ = transform.createTransformedShape(shape_);
        
        // transform the controller point.
        transformControlPoints(transform);
    }
    
    
    /**
     * The preview is always built from shape_, not from the previous preview, so each call during
     * a drag replaces the last one instead of adding to it.
     */
    public void previewTransform(AffineTransform transform) {
        previewShape_ = transform.createTransformedShape(shape_);
        lastestTransform_ = transform;
    }
    
    public void transform(TransformParm parm) {
    }
    
    
    /**
     * Confirm the action and discard the original shape
     */
    public void confirmTransform() {
        // Does nothing without a pending preview. The anchor is cleared, so the next resize has to
        // pick it again.
        if (previewShape_ != null) {
            shape_ = previewShape_;
            previewShape_ = null;
            originalPointNo_ = -1;
            originalPos_ = -1;
            transformControlPoints(lastestTransform_);
        }
    }
    
    
    /** Transforms the shape with respect to the TransformParm.
     */
    public AffineTransform previewTransform(TransformParm parm) {
        AffineTransform transform = new AffineTransform();
        
        // Type 0 returns null and sets no preview. Type 1 translates. Type 2 rotates about the
        // centre of the bounds. Type 4 scales inside the prefix/suffix frame. Any other id gives
        // the identity, so the preview equals the shape.
        switch (parm.getTypeId()) {
            case 0:
                return null;
            case 1:
                transform.translate(parm.getTransformX(),
                        parm.getTransformY());
                break;
            case 2:
                // A rotation needs bounds for its centre, so with no shape nothing is previewed.
                if (shape_ == null)
                    return null;
                transform.setToRotation(parm.getTheta(),
                        shape_.getBounds2D().getCenterX(),
                        shape_.getBounds2D().getCenterY());
                break;
            case 4:
                // For example, with the anchor at (10,20), no rotation, and scale (2,1): the point
                // (30,20) goes to (20,0) under the suffix, to (40,0) under the scale, and to
                // (50,20) under the prefix. The anchor itself maps to itself.
                transform.setToScale(parm.getTransformX(), 
                        parm.getTransformY());
                transform.preConcatenate(prefixTransform);
                transform.concatenate(suffixTransform);
                break;
            default:
                break;
        }
        previewTransform(transform);
        return transform;
    }
    
    
    /**
     * Transform the control points to the new position with respect to
     * the transform.
     */
    public void transformControlPoints(AffineTransform transform) {
        // Moves the points in place. A null transform or a missing point array is ignored.
        if (transform != null && controlPoints_ != null)
            transform.transform(controlPoints_,  0, controlPoints_, 0,
                    controlPoints_.length);
    }
    
    /**
     * Sets the figure to the "selected" state (ready for manipulation)
     */
    public void select() {
        selected_ = true;
    }
    
    /** 
     * Returns whether the figure is selected
     */
    public boolean isSelected() {
        return selected_;
    }
    
    /** Unselects the figure.
     */
    public void unselect() {
        selected_ = false;
    }
    
    /** Check whether the point is on the object's shape
     */
    public boolean contains(Point2D.Float p) {
        if (shape_ == null)
            return false;
        // A filled figure is hit anywhere inside it. An unfilled one is hit only near its outline.
        if (style_.isFilled()) {
            if (shape_.contains(p)) {
                return true;
            } else {
                return false;
            }
        }
        return onOutline(p);
    }
    
    
    /** Check whether the point is on the object's border, used for
     * unfilled figures.
     */
    public boolean onOutline(Point2D.Float p) {
        // Any line narrower than 10 is tested as a 10-wide default stroke, which gives a hit band
        // of about 5 units on each side. For example, width 3 is tested as 10 and width 12 as 12.
        BasicStroke stroke = style_.getStroke();
        
        // the point is on the boundery if it is close to the outline.
        if (stroke.getLineWidth() < 10) 
            stroke = new BasicStroke((float)10);
        return stroke.createStrokedShape(shape_).contains(p);
    }
    
    
    /**
     * Check whether the points is near one of the control point
     * Return the control point if so; null oterwise.
     */
    public Point2D nearControlPoints(Point2D p) {
        // Uses the same 5x5 box as the drawn square handle. The first match in array order wins,
        // and the stored point object itself is returned, not a copy.
        for (int i = 0; i < controlPoints_.length; i++) {
            if (new Rectangle2D.Float((float)controlPoints_[i].getX() - 2, 
                    (float)controlPoints_[i].getY() - 2, 5, 5).contains(p)) {
                return controlPoints_[i];
            }
        }
        return null;
    }
    
    
    /**
     * Assign the set of control points to the current objects.
     */    
    public void assignControlPoints() {
        // The array is created only once, at length eight. With no shape yet, its entries stay
        // null.
        if (controlPoints_ == null)
            controlPoints_ = new Point2D.Float[8];
        if (shape_ == null)
            return;
        // The points are taken from the untransformed bounding box, which is why the layout is
        // axis-aligned until transforms move them.
        RectangularShape bound = shape_.getBounds2D();
        controlPoints_[0] = new Point2D.Float(
                (float)bound.getMinX(), (float)bound.getMinY());
        controlPoints_[1] = new Point2D.Float(
                (float)bound.getCenterX(), (float)bound.getMinY());
        controlPoints_[2] = new Point2D.Float(
                (float)bound.getMaxX(), (float)bound.getMinY());
        controlPoints_[7] = new Point2D.Float(
                (float)bound.getMinX(), (float)bound.getCenterY());
        controlPoints_[3] = new Point2D.Float(
                (float)bound.getMaxX(), (float)bound.getCenterY());
        controlPoints_[6] = new Point2D.Float(
                (float)bound.getMinX(), (float)bound.getMaxY());
        controlPoints_[5] = new Point2D.Float(
                (float)bound.getCenterX(), (float)bound.getMaxY());
        controlPoints_[4] = new Point2D.Float(
                (float)bound.getMaxX(), (float)bound.getMaxY());
    }
    
    /** Returns a newly generated identical figure
     *  used in copy and paste
     */
    public Figure duplicate() {
        // myclone is a user defined cloning function. Uses Serializable
        // to perform deep cloning.
        try {
            // Deep copy by serialization. The copy has no shape_ and null prefix/suffix
            // transforms, because those are transient; its control points come through
            // writeObject/readObject.
            Figure f = (Figure)myclone(this);
            // The copy gets its own ID so it does not share one with the original.
            f.setID(IDTable.getNewID(type_));
            // The same display transform object is shared, not copied.
            f.setDisplayTransform(displayTransform_);
            return f;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached when the copy could not be made; the stack trace is printed and callers get
        // null.
        return null;
    }
    
    
    private Object myclone(Object o){
        Object c = null;
        try {
            // The object is written to memory and read back, so every non-transient field
            // reachable from it is copied. On ClassNotFoundException or IOException the result is
            // null.
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(bos);
            out.writeObject(o);
            out.flush();
            out.close();
            bos.toString();
            byte[] t = bos.toByteArray();
            ByteArrayInputStream bais = new ByteArrayInputStream(t);
            ObjectInputStream in = new ObjectInputStream(bais);
            c = in.readObject();
            in.close();
        }catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (java.io.IOException e1){
            e1.printStackTrace();
        }
        return c;
    }
    
    /** Sets the style of the figure
     */
    public void setStyle(Style style) {
        style_ = style;
    }
    
    /** Returns the style of the figure
     */
    public Style getStyle() {
        return style_;
    }
    
    /** Returns the ID of the figure
     */
    public String getID() {
        return id_;
    }
    
    /** Returns the ID number of the figure
     */
    public String getIDNum() {
        // Skips the first two ':'-separated tokens and returns the third, so "a:b:7" gives "7".
        // Fewer than three tokens throws NoSuchElementException.
        StringTokenizer st = new StringTokenizer(id_, ":");
        st.nextToken();
        st.nextToken();
        return st.nextToken();
    }
    
    /** Sets the ID of the figure
     */
    public void setID(String id) {
        id_ = id;
    }
    
    
    /** Returns the current state of the figure, NEW or NORMAL
     */
    public int getState() {
        return state_;
    }
    
    /** Sets the figure to the state of s
     */
    public void setState(int s) {
        state_ = s;
        // Setting NORMAL discards any preview without applying it.
        if (state_ == NORMAL)
            previewShape_ = null;
    }
    
    /** Returns the type of the resizing cursor needed based on the location
     *  of the cursor p
     */
    public int getResizeCursor(Point2D.Float p) {
        // Control points are filled in from the shape when missing. If there is no shape, the
        // method returns -1 before using them.
        if (controlPoints_ == null)
            assignControlPoints();
        
        if (p == null)
            return -1;
        if (shape_ == null)
            return -1;
        Point2D.Float handle[] = null;
        // The eight handles come fresh from the current bounds, laid out like the control points,
        // because the control points may have been rotated away from these positions.
        RectangularShape bound = shape_.getBounds2D();
        
        
        handle = new Point2D.Float[8];
        handle[0] = new Point2D.Float((float)bound.getMinX(), 
                (float)bound.getMinY());
        handle[1] = new Point2D.Float((float)bound.getCenterX(), 
                (float)bound.getMinY());
        handle[2] = new Point2D.Float((float)bound.getMaxX(), 
                (float)bound.getMinY());
        handle[7] = new Point2D.Float((float)bound.getMinX(), 
                (float)bound.getCenterY());
        handle[3] = new Point2D.Float((float)bound.getMaxX(), 
                (float)bound.getCenterY());
        handle[6] = new Point2D.Float((float)bound.getMinX(), 
                (float)bound.getMaxY());
        handle[5] = new Point2D.Float((float)bound.getCenterX(), 
                (float)bound.getMaxY());
        handle[4] = new Point2D.Float((float)bound.getMaxX(), 
                (float)bound.getMaxY());
        
        
        int i, smallest = 0 ;
        // smallest is the bounds handle nearest to p. The strict comparison keeps the lower index
        // on ties.
        float dist = (float)p.distance(handle[0]);
        for (i = 1; i < 8; i++)
            if (dist > (float)p.distance(handle[i])) {
                dist = (float)p.distance(handle[i]);
                smallest = i;
            }
        
        // Also finds the nearest control point, and every entry is expected to be non-null.
        int controlSmallest = 0;
        dist = (float)p.distance(controlPoints_[0]);
        for(i = 1; i < controlPoints_.length; i++) {
            if (dist > (float)p.distance(controlPoints_[i])) {
                dist = (float)p.distance(controlPoints_[i]);
                controlSmallest = i;
            }
        }
        
        // The anchor is the control point opposite the grabbed one: with eight points, grabbing 1
        // (top-centre) anchors on 5. With two points, grabbing 0 anchors on 1.
        if (controlPoints_.length > 0) 
            originalPointNo_ = (controlSmallest+ controlPoints_.length / 2)
                    % controlPoints_.length;
        
        if (controlPoints_.length == 8) {
            // An odd index is an edge midpoint, so the anchor is matched only against the midpoint
            // handles 1, 3, 5 and 7, and corners are matched only against corner handles. The code
            // chosen is the one for the bounds handle nearest the anchor.
            if (controlSmallest %2 == 1) {
                int index = 1;
                dist = (float)
                        controlPoints_[originalPointNo_].distance(handle[index]);
                for(i = 3; i < handle.length; i+=2) {
                    if (dist > (float)controlPoints_[originalPointNo_].
                            distance(handle[i])) {
                        dist = (float)controlPoints_[originalPointNo_].
                                distance(handle[i]);
                        index = i;
                    }
                }
                
                // Midpoint handles 1, 3, 5 and 7 map to codes 8, 11, 9 and 10.
                switch(index) {
                    case 1:
                        originalPos_ = 8;
                        break;
                    case 3:
                        originalPos_ = 11;
                        break;
                    case 5:
                        originalPos_ = 9;
                        break;
                    case 7:
                        originalPos_ = 10;
                        break;
                    default:
                        return -1;
                }
            }else {
                int index = 0;
                dist = (float)
                        controlPoints_[originalPointNo_].distance(handle[index]);
                for(i = 2; i < handle.length; i+=2) {
                    if (dist > (float)controlPoints_[originalPointNo_]
                    .distance(handle[i])) {
                        dist = (float)controlPoints_[originalPointNo_]
                        .distance(handle[i]);
                        index = i;
                    }
                }
                
                // Corner handles 0, 2, 4 and 6 map to codes 6, 7, 5 and 4.
                switch(index) {
                    case 0:
                        originalPos_ = 6;
                        break;
                    case 2:
                        originalPos_ = 7;
                        break;
                    case 4:
                        originalPos_ = 5;
                        break;
                    case 6:
                        originalPos_ = 4;
                        break;
                    default:
                        return -1;
                }
            }
        }
        else if (controlPoints_.length == 2)
            switch(smallest) {
                // With two control points, originalPos_ is the code of the bounds handle opposite
                // smallest; for example, smallest 0 gives 5, the code of handle 4. With any other
                // count, originalPos_ is left unchanged.
                case 0:
                    originalPos_ = 5;
                    break;
                case 1:
                    originalPos_ = 9;
                    break;
                case 2:
                    originalPos_ = 4;
                    break;
                case 3:
                    originalPos_ = 10;
                    break;
                case 4:
                    originalPos_ = 6;
                    break;
                case 5:
                    originalPos_ = 8;
                    break;
                case 6:
                    originalPos_ = 7;
                    break;
                case 7:
                    originalPos_ = 11;
                    break;
                default:
                    return -1;
            }
        
        
        // Returns the code of the grabbed bounds handle, using the same table as
        // computeOriginalPoint: 0 to 6, 1 to 8, 2 to 7, 3 to 11, 4 to 5, 5 to 9, 6 to 4, 7 to 10.
        switch(smallest) {
            case 0:
                return 6;
            case 1:
                return 8;
            case 2:
                return 7;
            case 3:
                return 11;
            case 4:
                return 5;
            case 5:
                return 9;
            case 6:
                return 4;
            case 7:
                return 10;
            default:
                return -1;
        }
    }
    
    /** set the original point with respect to the originalPos p
     */
    public void computeOriginalPoint(int p) {
        // originalPos_ is stored before any check. So with no shape, originalPointNo_ keeps its
        // old value, and an unknown code sets the index to -1 but keeps the code.
        originalPos_ = p;
        if (originalPos_ == -1) {
            originalPointNo_ = -1;
            return;
        }
        
        int index = -1;
        
        Point2D.Float handle[] = null;
        if (shape_ == null)
            return;
        RectangularShape bound = shape_.getBounds2D();
        
        handle = new Point2D.Float[8];
        
        handle[0] = new Point2D.Float(
                (float)bound.getMinX(), (float)bound.getMinY());
        handle[1] = new Point2D.Float(
                (float)bound.getCenterX(), (float)bound.getMinY());
        handle[2] = new Point2D.Float(
                (float)bound.getMaxX(), (float)bound.getMinY());
        handle[7] = new Point2D.Float(
                (float)bound.getMinX(), (float)bound.getCenterY());
        handle[3] = new Point2D.Float(
                (float)bound.getMaxX(), (float)bound.getCenterY());
        handle[6] = new Point2D.Float(
                (float)bound.getMinX(), (float)bound.getMaxY());
        handle[5] = new Point2D.Float(
                (float)bound.getCenterX(), (float)bound.getMaxY());
        handle[4] = new Point2D.Float(
                (float)bound.getMaxX(), (float)bound.getMaxY());
        
        
        // Reverses the code table to find the bounds handle index; for example, code 6 gives
        // handle 0, the top-left of the bounds.
        switch (originalPos_) {
            case 6:
                index = 0;
                break;
            case 8:
                index = 1;
                break;
            case 7:
                index = 2;
                break;
            case 11:
                index = 3;
                break;
            case 5:
                index = 4;
                break;
            case 9:
                index = 5;
                break;
            case 4:
                index = 6;
                break;
            case 10:
                index = 7;
                break;
            default:
                originalPointNo_ = -1;
                return;
        }
        
        // Keeps the same parity, so a corner code anchors on the nearest corner control point and
        // an edge code on the nearest midpoint, even after rotation has moved the points.
        if (controlPoints_.length == 8) {
            if (index %2 == 0) {
                int minIndex = 0;
                float dist = (float) handle[index].distance(controlPoints_[0]);
                
                for (int j = 2; j < controlPoints_.length; j += 2) {
                    if (dist > (float)handle[index].
                            distance(controlPoints_[j])) {
                        dist = (float)handle[index].
                                distance(controlPoints_[j]);
                        minIndex = j;
                    }
                }
                
                
                originalPointNo_ = minIndex;
            } else {
                int minIndex = 1;
                float dist = (float) handle[index].distance(controlPoints_[1]);
                for (int j = 3; j < controlPoints_.length; j += 2) {
                    if (dist > (float)handle[index].
                            distance(controlPoints_[j])) {
                        dist = (float)handle[index].
                                distance(controlPoints_[j]);
                        minIndex = j;
                    }
                }
                originalPointNo_ = minIndex;
            }
        } else {
            // With any count other than eight, the nearest control point of all is taken.
            int minIndex = 0;
            float dist = (float) handle[index].distance(controlPoints_[0]);
            for (int j = 1; j < controlPoints_.length; j++) {
                if (dist > (float)handle[index].
                        distance(controlPoints_[j])) {
                    dist = (float)handle[index].distance(controlPoints_[j]);
                    minIndex = j;
                }
            }
            originalPointNo_ = minIndex;
        }
    }
    
    /**
     * Compute the prefix and suffix transform.
     * Note: this transform works only for scaling.
     */
    public void computePrefixAndSuffixTransform() {
        // without the original point, the result won't be correct.
        if (originalPointNo_ == -1 || originalPos_ == -1)
            return;
        // The suffix maps a point p to R(-theta)(p - anchor), and the prefix maps q to anchor +
        // R(theta)q, so each one undoes the other.
        suffixTransform = new AffineTransform();
        suffixTransform.translate(-controlPoints_[originalPointNo_].getX(),
                -controlPoints_[originalPointNo_].getY());
        prefixTransform = new AffineTransform();
        prefixTransform.translate(controlPoints_[originalPointNo_].getX(),
                controlPoints_[originalPointNo_].getY());
        // Two-point figures get a plain translation frame, with no rotation.
        if (controlPoints_.length == 2)
            return;
        
        // theta is the angle, in [0, 2π), of the vector from the anchor to the next control point.
        // For example, a vector of (5,0) gives 0 and a vector of (0,5) gives π/2. For a negative
        // y, acos is mirrored to 2π minus acos.
        float x = (float)(controlPoints_[(originalPointNo_+ 1) %
        controlPoints_.length].getX() -
                controlPoints_[originalPointNo_].getX());
        float y = (float)(controlPoints_[(originalPointNo_+ 1) %
        controlPoints_.length].getY() - 
                controlPoints_[originalPointNo_].getY());
        float dist = (float)Math.sqrt(x*x + y*y);
        float theta;
        if (dist != 0)
            theta = (float) Math.acos(x / dist);
        else
            theta = 0;
        if (y < 0) 
            theta = (float)(2 * Math.PI - theta);
        
        AffineTransform transform = new AffineTransform();
        transform.rotate(theta);
        
        prefixTransform.concatenate(transform);
        
        transform.setToRotation(-theta);
        
        suffixTransform.preConcatenate(transform);
    }
    
    /**
     * Compute the scale transform with respect to the starting point S,
     * and ending point E.
     */
    public TransformParm computeScaleTransform(Point2D S, Point2D E) {
        if (prefixTransform == null)
            return null;
        
        // S and E are moved into the anchor-local frame, so each scale factor is the ratio of
        // their distances from the anchor along one local axis. For example, local S (20,10) and E
        // (30,10) give a scale of (1.5, 1).
        Point2D O = suffixTransform.transform(S, null);
        Point2D P = suffixTransform.transform(E, null);
        
        float scaleX;
        
        // A zero coordinate would mean dividing by zero, so that axis is left unscaled.
        if (O.getX() != 0)
            scaleX = (float)(P.getX()/ O.getX());
        else 
            scaleX = 1;
        
        float scaleY;
		
		if (O.getY() != 0)
			scaleY = (float)(P.getY()/ O.getY());
		else
			scaleY = 1;
        // For an edge anchor (codes 8 to 11), the next control point lies along that same edge, so
        // local x runs along the edge. Fixing scaleX at 1 leaves only the stretch across it. With
        // no anchor, nothing scales.
        switch (originalPos_) {
            case -1:
                scaleX = 1;
                scaleY = 1;
                break;
            case 8:
            case 9:
            case 10:
            case 11:
                scaleX = 1;
                break;
            default:
                break;
        }
        
        // Type id 4 is the case that previewTransform(TransformParm) wraps in the prefix/suffix
        // frame.
        TransformParm parm = new TransformParm(4, 
                originalPos_, scaleX, scaleY);
        
        return parm;
    }
    
    
    /**
     * Returns the position of the original point used in the scale
     * transformation.
     */
    public int getOriginalPos() {
        return originalPos_;
    }
    
    /**
     * Returns a display representative point.
     * The point is utilized to display the name of the figure.
     */
    public Point2D.Float getCenterPoint() {
        // The centre of the bounds is used when there is a shape. Otherwise it falls back to the
        // first control point, which may be null.
        if (shape_ != null) {
            RectangularShape bound = shape_.getBounds2D();
            return new Point2D.Float((float)bound.getCenterX(), 
                    (float)bound.getCenterY());
        }
        return controlPoints_[0];
    }
    
    
    public void modify(PropertyChangeEvent event) {}
    
    public void modify(Vector properties) {}
    
    public void propertyChange(PropertyChangeEvent event) {
        String property = event.getPropertyName();
        // Matching is by name prefix, in this order, and the first match returns. The new value
        // must have the cast type, or a ClassCastException is thrown.
        if (property.startsWith("color")) {
            style_.setColor((Color)event.getNewValue());
            return;
        }
        
        if (property.startsWith("background")) {
            style_.setBackground((Color)event.getNewValue());
            return;
        }
        
        if (property.startsWith("lineWidth")) {
            style_.setLineWidth((Float)event.getNewValue());
            return;
        }
        
        if (property.startsWith("fontName")) {
            style_.setFontName((String)event.getNewValue());
            return;
        }
        
        if (property.startsWith("fontSize")) {
            style_.setFontSize(((Float)event.getNewValue()));
            return;
        }
        
        if (property.startsWith("fontStyle")) {
            style_.setFontStyle(((Integer)event.getNewValue()));
            return;
        }
    }
    
    private void readObject(ObjectInputStream in) throws IOException {
        try {
            // The stream holds the default fields, then a flag, then, if the flag is set, a float
            // array of x,y pairs. Any failure is rethrown as an IOException that keeps only the
            // message.
            in.defaultReadObject();
            boolean hasControlPoints = in.readBoolean();
            
            if (hasControlPoints) {
                float[] corrdinates = (float[])in.readObject();
                // Pairs are read as length / 2, so an odd trailing value is ignored.
                controlPoints_ = new Point2D.Float[corrdinates.length / 2];
                for (int i = 0; i < corrdinates.length / 2; i++)
                    controlPoints_[i] =  new Point2D.Float(corrdinates[2 * i],
                            corrdinates[2 * i + 1]);
            }
        } catch (Exception e) {
            throw new IOException(e.getMessage());
        }
    }
    
    private void writeObject(ObjectOutputStream out) throws IOException {
        out.defaultWriteObject();
        // Writes false for a null array, for an empty one, or for any null entry. In those cases
        // no coordinates follow, and the copy rebuilds its points when it is next drawn.
        if (controlPoints_ != null) {
            if (controlPoints_.length == 0) {
                out.writeBoolean(false);
                return;
            }
            
            float[] corrdinates = new float[controlPoints_.length * 2];
            
            for (int i = 0; i < controlPoints_.length; i++) {
                if (controlPoints_[i] == null) {
                    out.writeBoolean(false);
                    return;
                }
                corrdinates[2 * i] = (float)controlPoints_[i].getX();
                corrdinates[2 * i + 1] = (float)controlPoints_[i].getY();
            }
            
            // The flag is written only after every entry has been checked, so a partial array is
            // never written.
            out.writeBoolean(true);
            out.writeObject(corrdinates);
        } else {
            out.writeBoolean(false);
        }
    }
    
    public void setDisplayTransform(AffineTransform displayTransform) {
        // Stores the reference as given; duplicate() passes its own, so a figure and its copies
        // share one object.
        displayTransform_ = displayTransform;
    }
    
    public AffineTransform getDisplayTransform() {
        return displayTransform_;
    }
    
    public void setColor(Color color) {
        style_.setColor(color);
    }
    
    public void setOuterColor(Color color) {
        style_.setOuterColor(color);
    }
    
    public void setFont(Font font) {
        style_.setFont(font);
    }
    
    public void setLineStyle(float[] lineStyle) {
        style_.setLineStyle(lineStyle);
    }
    
    public void setLineWidth(int lineWidth) {
        style_.setLineWidth(lineWidth);
    }
    
    public void setFillState(boolean fill) {
        style_.setFilled(fill);
    }
}
