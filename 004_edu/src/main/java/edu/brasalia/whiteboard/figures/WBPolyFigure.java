/*
 * Groups other figures into one compound figure held in subFigures_. Drawing, transforms, hit
 * tests and style setters are all forwarded to each child in insertion order. shape_ caches the
 * children's combined outline as one GeneralPath: every transform, confirmation or change of
 * membership clears it to null, and drawHandle rebuilds it through getShape before the control
 * points are placed. duplicate deep-copies the children and the display transform.
 */
package edu.brasalia.whiteboard.figures;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.geom.Ellipse2D;
import java.awt.geom.GeneralPath;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.io.Serializable;
import java.util.Vector;

/** 
 * <code>WBPolyFigure</code> implements an whiteboard compound figure.
 *
 */
public class WBPolyFigure extends Figure implements Serializable, Cloneable
{
    /**
     * Children in drawing order; each element is expected to be a Figure, since every loop casts
     * it.
     */
    protected Vector subFigures_;
    
    
    /** default-constructor. **/
    public WBPolyFigure()
    {
        super("polyfigure");
        controlPoints_ = new Point2D.Float[8];
        subFigures_ = new Vector();
        // A null shape_ means the combined outline has to be rebuilt from the children.
        shape_ = null;
        previewShape_ = shape_;
        assignControlPoints();
    }

    /** draw the figure. (only Graphics2D) **/
    public void draw(Graphics2D g)
    {
        if (subFigures_==null)
            return;
        for(int i=0 ; i<subFigures_.size() ; i++)
            ((Figure) subFigures_.elementAt(i)).draw(g);
    }

    /** applies the transformation to all sub-figures. **/
    public void transform(AffineTransform aft)
    {
        // The children move, so the cached combined outline is dropped before they are
        // transformed.
        shape_ = null;
        if (subFigures_==null)
            return;
        for(int i=0 ; i<subFigures_.size() ; i++)
            ((Figure) subFigures_.elementAt(i)).transform(aft);
    }
    
    /** passes the preview-transformation to all sub-figures. **/
    public void previewTransform(AffineTransform aft)
    {
        // Unlike transform and confirmTransform, this leaves shape_ as it is, so the cached
        // outline keeps the position it had before the preview until the preview is confirmed.
        if (subFigures_==null)
            return;
        for(int i=0 ; i<subFigures_.size() ; i++)
            ((Figure) subFigures_.elementAt(i)).previewTransform(aft);
    }

    /** confirms the preview-transformation. **/
    public void confirmTransform()
    {
        shape_ = null;
        if (subFigures_==null)
            return;
        for(int i=0 ; i<subFigures_.size() ; i++)
            ((Figure) subFigures_.elementAt(i)).confirmTransform();
    }
    
    /** to alter the figure, applying the preview-transformation. **/
    public AffineTransform previewTransform(TransformParm param)
    {
        return super.previewTransform(param);
    }
    
    // returning the shape of the figure
    public Shape getShape(Graphics2D parm)
    {
        // Returns the cached outline when there is one; this method never fills the cache itself,
        // drawHandle does.
        if (shape_!=null)
            return shape_;
        
        if (subFigures_==null)
            return null;
        
        GeneralPath gp = new GeneralPath();
        
        for(int i=0 ; i<subFigures_.size() ; i++)
            gp.append( ((Figure) subFigures_.elementAt(i)).getShape(parm), false);
        
        return gp;
    }
    
    /** draw the control points - handles **/
    public void drawHandle(Graphics2D gd, boolean fill)
    {
        try {
            // The combined outline is cached first so that assignControlPoints can place the
            // handles around the whole group.
            if (shape_==null)
                shape_ = getShape(gd);
            assignControlPoints();
            AffineTransform aft = getDisplayTransform();
            
            if (fill)
                gd.setColor(Color.green);
            else
                gd.setColor(Color.black);
            // Unfilled handles are 5x5 squares starting 2 units up and left of the point; filled
            // handles are 7x7 circles starting 3 units up and left. Both are mapped through the
            // display transform, and empty slots are skipped.
            for(int i=0 ; i<controlPoints_.length ; i++)
                if (controlPoints_[i]!=null)
                    if (fill == false)
                    gd.draw( aft.createTransformedShape(
                    new Rectangle2D.Float((float) controlPoints_[i].getX()-2f,
                    (float) controlPoints_[i].getY()-2f,
                    5,5)) );
                    else
                        gd.fill( aft.createTransformedShape(
                        new Ellipse2D.Float((float) controlPoints_[i].getX()-3f,
                        (float) controlPoints_[i].getY()-3f,
                        7, 7)) );
        }
        catch( Exception e )
        {
            // Any failure while drawing handles is printed and swallowed, so the caller's painting
            // carries on.
            System.out.println("Exception encountered while drawing handles of polyfigure : "+this);
            e.printStackTrace();
        }
    }
    
    /** inserts a sub-figure. **/
    public void insertFigure(Figure toAdd)
    {
        // A null argument adds nothing, but the cache is cleared either way.
        if (toAdd!=null)
            subFigures_.add( toAdd );
        shape_ = null;
    }
    
    public void emptyFigures()
    {
        subFigures_.clear();
        shape_ = null;
    }
    
    /** inserts a collection of sub-figures. **/
    public void insertFigures(Vector toAdd)
    {
        if (toAdd==null)
            return;
        // Elements are added as they are, without checking that each is a Figure; a non-Figure
        // fails later when a loop casts it.
        for(int i=0 ; i<toAdd.size() ; i++)
            subFigures_.add(toAdd.elementAt(i));
        shape_ = null;
    }
    
    public int getSize()
    {
        if (subFigures_==null)
            return 0;
        return subFigures_.size();
    }
    
    public Figure getFigureAt(int index)
    {
        // An index outside 0 to getSize()-1 makes elementAt throw.
        return (Figure) subFigures_.elementAt( index );
    }

    public Vector getSubFigures()
    {
        // Returns the live internal Vector, so edits made through it do not clear shape_, unlike
        // insertFigure and emptyFigures.
        return subFigures_;
    }

    
    /** returns a copy holding duplicates of the sub-figures. **/
    public Figure duplicate()
    {
        WBPolyFigure wbpf = new WBPolyFigure();
        // The display transform is copied, not shared, so changing the copy's transform leaves the
        // original untouched.
        wbpf.setDisplayTransform(new AffineTransform(getDisplayTransform()));
        // setDisplayTransform ran while the copy had no children, so each inserted child keeps the
        // display transform its own duplicate gave it.
        for(int i=0 ; i<subFigures_.size() ; i++)
        {
            wbpf.insertFigure( ((Figure) subFigures_.elementAt(i)).duplicate() );
        }
        return wbpf;
    }
    
    /** returns true if one of the sub-figures returns true. **/
    public boolean contains(Point2D.Float pt)
    {
        // A point inside any child counts as a hit; otherwise the outline test over the same
        // children decides, so an empty group contains nothing.
        for(int i=0 ; i<subFigures_.size() ; i++)
            if ( ((Figure) subFigures_.get(i)).contains(pt) )
                return true;
        return this.onOutline(pt);
    }

    /** See if the point given lands on the outline of one of the sub-figures.
     * @param pt: point to be compared with.
     * @return true: if the point lands in the outlined region, false otherwise. **/
    public boolean onOutline(Point2D.Float pt)
    {
        for(int i=0 ; i<subFigures_.size() ; i++)
        if ( ((Figure) subFigures_.get(i)).onOutline(pt) )
        return true;
        return false;
    }

    /** sets the color. **/
    public void setColor(Color color)
    {
        // The group keeps no style of its own: this and the setters below only forward to the
        // current children, so a child added later keeps its own settings.
        for(int i=0 ; i<subFigures_.size() ; i++)
            ((Figure) subFigures_.get(i)).setColor(color);
    }

    /** sets the outer-color. **/
    public void setOuterColor(Color color)
    {
        for(int i=0 ; i<subFigures_.size() ; i++)
            ((Figure) subFigures_.get(i)).setOuterColor(color);
    }

    /** sets the font. **/
    public void setFont(Font font)
    {
        for(int i=0 ; i<subFigures_.size() ; i++)
            ((Figure) subFigures_.get(i)).setFont(font);
    }

    /** sets the line-style. **/
    public void setLineStyle(float [] lineStyle)
    {
        for(int i=0 ; i<subFigures_.size() ; i++)
            ((Figure) subFigures_.get(i)).setLineStyle(lineStyle);
    }

    /** sets the line-width. **/
    public void setLineWidth(int lineWidth)
    {
        for(int i=0 ; i<subFigures_.size() ; i++)
            ((Figure) subFigures_.get(i)).setLineWidth(lineWidth);
    }

    public void setFillState(boolean b)
    {
        for(int i=0 ; i<subFigures_.size() ; i++)
            ((Figure) subFigures_.get(i)).setFillState(b);
    }

    /** sets the display transform of this figure and its sub-figures. **/
    public void setDisplayTransform(AffineTransform aft)
    {
        // The same AffineTransform instance is handed to the group and to every child, so later
        // changes to that object affect all of them together.
        this.displayTransform_ = aft;
        for(int i=0 ; i<subFigures_.size() ; i++)
        {
            ((Figure) subFigures_.get(i)).setDisplayTransform( aft );
        }
    }

}
