/*
 * Composite view that holds child views and passes traversals down to them in list order. The
 * model's appearance events add or remove children, whose views come from the document view's
 * lookup table. Its box is the union of its children's translated boxes, and damage from children
 * reaches the document through this view's parent chain.
 */
package dravono.presentation;

import dravono.util.Debug;

import java.awt.geom.AffineTransform;
import java.awt.geom.Area;
import java.awt.geom.Point2D;
import java.util.Iterator;
import java.util.Vector;

import manifold.domain.AppearanceEvent;
import manifold.domain.AppearanceListener;
import manifold.domain.Glyph;
import manifold.domain.TransformEvent;
import manifold.presentation.GlyphView;

public class PolyGlyphView2D extends GlyphView2D implements AppearanceListener
{
    private Debug debug = new Debug(false);

	protected Vector children_;
    
	public PolyGlyphView2D(Glyph model_, DravonoDocumentView view_)
	{
		super(model_, view_);
        debug.setStartString("PolyGlyphView2D.");
		children_ = new Vector();
		model_.addAppearanceListener(this);
	}

	/**
	 * AppearanceListener implementation
	 * Add refered GlyphView to children and request to redraw
	 */
	public void createOccured(AppearanceEvent e)
	{
        debug.println("createOccured: " + e.data_);
        Glyph g = (Glyph)e.data_;
        // A glyph with no view in the table is ignored.
        GlyphView2D gv = (GlyphView2D)documentView_.getGlyphViewFromLUT(g);
        if (gv != null) { // defence
            Damage d = documentView_.getDamage();
            d.beginUpdate();
            // Adding first sets the child's parent_, so the damage and box reset below are routed
            // through this composite.
            addChild(gv);
            gv.needRedraw();
            gv.needResize();
            d.endUpdate();
            d.incur();
        }
	}

	/**
	 * AppearanceListener implementation
	 * Remove corresponding gv of removed model from the children
	 */
	public void deleteOccured(AppearanceEvent e)
	{
        debug.println("deleteOccured: " + e.data_);
        Glyph g = (Glyph)e.data_;
        GlyphView2D gv = (GlyphView2D)documentView_.getGlyphViewFromLUT(g);
        if (gv != null) { // defence
            Damage d = documentView_.getDamage();
            d.beginUpdate();
            // Damage and box reset are routed through parent_, so they precede removal.
            gv.needRedraw();
            gv.needResize();
            removeChild(gv);
            d.endUpdate();
            d.incur();
        }
	}
	public void addChild(int index_, GlyphView c_)
	{
		// Replaces the child at an existing index rather than inserting; an index outside the
		// current size throws ArrayIndexOutOfBoundsException.
		children_.set(index_, c_);
		c_.setParent(this);
	}
	public void addChild(GlyphView c_)
	{
		children_.add(c_);
		c_.setParent(this);
	}

	public Iterator createIterator()
	{
		return children_.iterator();
	}
	
	public GlyphView getChild(int index_)
	{
		return (GlyphView)children_.get(index_);
	}
	
	public void removeChild(GlyphView c_)
	{
		// Only the first match is removed; the parent link is cleared even if the view was not in
		// the list.
		children_.remove(c_);
		c_.setParent(null);
	}
	
	public void removeChildren()
	{
		children_.removeAllElements();
	}
	
	public void graspOccured(TransformEvent te) {}
	public void releaseOccured(TransformEvent te) {}         
	public void setConstraintsOccured(TransformEvent te){}
	public void setSelectOccured(TransformEvent te) {}
	
	// a composite does not redraw itself
	public void needRedraw() {}

	// bbox of this composite is the union of the boxes of all descendants
	public void updateBbox()
	{
		if (bbox_ != null) return;
		Area a_ = new Area();

		Iterator i = createIterator();
		while (i.hasNext()) {
			GlyphView2D c_ = (GlyphView2D)i.next();
			c_.updateBbox();
			// getBbox already shifts each child's box by that child's translation, so the union is
			// in this composite's coordinates; with no children the result is an empty rectangle.
			a_.add(new Area(c_.getBbox()));
		}
		bbox_ = a_.getBounds2D();
	}
	
	public void traverse(GlyphViewTraversal2D t)
	{
		AffineTransform ct_ = t.getTransform();
		// The composite itself is neither drawn nor picked and its visible_ is not checked, so its
		// children are always traversed, each starting from this combined matrix.
		ct_.concatenate(transform_.getTransform());
		position_ = new Point2D.Double(ct_.getTranslateX(),ct_.getTranslateY());
		
		Iterator i = createIterator();
		while (i.hasNext()) {
			t.traverseChild((GlyphView2D)i.next());
		}
	}
	
}
