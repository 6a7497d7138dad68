/*
 * Base view for one glyph in a 2D document, caching the glyph's transform and its visible,
 * manipulation and link properties and refreshing them as the model fires transform and property
 * events. A traversal walks the view tree through traverse, which folds this view's transform into
 * the traversal's running matrix, then draws, picks or calls visit according to the traversal's
 * operation. Damage and resize requests climb parent_ links until the root hands the region to the
 * document view. Subclasses supply the shape and the grasp, release and select handlers.
 */
package dravono.presentation;

import dravono.domain.Transform2D;
import dravono.presentation.tools.LinkManipulator;

import java.awt.Graphics2D;
import java.awt.Shape;
import java.awt.event.MouseEvent;
import java.awt.geom.AffineTransform;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

import manifold.collaboration.BeanControl;
import manifold.domain.Glyph;
import manifold.domain.PropertyValueChangeEvent;
import manifold.domain.PropertyValueChangeListener;
import manifold.domain.TransformEvent;
import manifold.domain.TransformListener;
import manifold.presentation.GlyphView;
import manifold.presentation.Manipulator;

public abstract class GlyphView2D extends GlyphView implements TransformListener, PropertyValueChangeListener
{
	// the managing view
	protected DravonoDocumentView documentView_;
	protected Shape shape_;
	protected Transform2D transform_;
	// parent view, held as GlyphView2D
	protected GlyphView2D parent_;
	
	// bounding box in its own coordinate
	protected Rectangle2D bbox_;
	 
	 /**
	  * This is performance memo of value of property associated with the glyph.
	  * Each time a glyphe changes property, the glyphView has to be notified and
	  * change these performance memos : see propertyValueChanged.
	  */
	protected boolean visible_;
	protected int manipulation_ = 0;
	protected Point2D position_;  // position in a doc coordinate
	
	/** the reference of this object. The referenced data URL is held by model_ */
	protected String link_;
	
    public GlyphView2D(Glyph glyph_, DravonoDocumentView documentView_)
    {
        super(glyph_);
        
        this.documentView_ = documentView_;

		// transform support
		transform_ = (Transform2D)model_.getTransform();
		
        // Both properties must be present: a null value makes the unboxing call throw, so
        // construction fails.
        visible_ = ((Boolean)model_.getPropertyValue("glyph.visible")).booleanValue();
		manipulation_ = ((Integer)model_.getPropertyValue("glyph.manipulation")).intValue();
		// Falls back to a fresh Transform2D when the model has none, so later code can dereference
		// transform_ without checks.
		if (transform_ == null) transform_ = new Transform2D();
		position_ = new Point2D.Float();
		
		link_ = null;
    }
    
	public Manipulator createManipulator(MouseEvent event) 
	{
		// Only views with a link get a manipulator; all others return null, so the caller gets no
		// tool for them.
		if (link_ != null) {
			return new LinkManipulator(documentView_, this);
		}
		return null;
	}

	protected void draw(GlyphViewTraversal2D t) {}
		

// Access methods
	public GlyphView getParent() { return parent_; }
	public void setParent(GlyphView p_){ parent_ = (GlyphView2D)p_; }
	
	public Object getShape() { return shape_; }
	public Point2D getPosition() { return position_; }
	public String getLink() { return link_; }
	
// Basic ops

	public boolean isManipulatable()
	{
		// 2: manipulatable by anyone, 1: only by the owning bean
		return (manipulation_ == 2) ||
		((manipulation_ == 1) &&
		model_.getBeanId().equals(BeanControl.beanId_));
	}

	public boolean isPickable() { return (isManipulatable() || link_ != null); }

	public void updateBbox()
	{
		// The box is cached; needResize clears it so the next call recomputes it from shape_.
		if (bbox_ != null) return;
		bbox_ = shape_.getBounds2D();
	}
	public Rectangle2D getBbox()
	{
		// Only the translation is applied, so the result is in the parent's coordinates: a 10x10
		// box at (0,0) with translation (5,3) becomes a 10x10 box at (5,3). bbox_ must already
		// have been filled by updateBbox.
		AffineTransform a_ = transform_.getTranslation();
		return a_.createTransformedShape(bbox_).getBounds2D();
	}
	
	public Object getTransform()
	{
		return transform_;
	}
	
	public void needRedraw()
	{
		damage(shape_);
	}
	
	protected void damage(Shape s)
	{
		// tansforming the shape into the document coordinate
		if (transform_ != null) {
			// Each level shifts the region by its own translation before passing it up: with
			// offsets (5,3) and then (2,2), a point at (1,1) reaches the document at (8,6).
			s = transform_.getTranslation().createTransformedShape(s);
		}
		
		if (parent_ != null) parent_.damage(s);
		else {
			documentView_.damage_.damage(s);
		}
	}
	
	public void needResize()
	{
		// Ancestors are cleared too, because a composite's box is built from its children's boxes.
		bbox_ = null;
		if (parent_ != null) parent_.needResize();
	}
	
	protected void pick(PickTraversal2D pt)
	{
		if (isPickable()) {
			AffineTransform ct_ = pt.getTransform();
			// The test uses the full accumulated matrix, not just the translation that damage and
			// getBbox use.
			if (ct_.createTransformedShape(shape_).contains(pt.getPickPoint())) pt.hit();
		}
	}
	
// Visitor Pattern

	public void traverse(GlyphViewTraversal2D t)
	{
		AffineTransform ct_ = t.getTransform();
		// The traversal's own matrix is changed in place; traverseChild restores it from a saved
		// copy after this view returns, so siblings start from the parent's coordinates.
		ct_.concatenate(transform_.getTransform());
		position_ = new Point2D.Double(ct_.getTranslateX(),ct_.getTranslateY());
		
		switch(t.getOperation()){
			case GlyphViewTraversal2D.DRAW:
			if (visible_) {
				Graphics2D g_ = t.getPainter();
				// The graphics transform is saved, composed with the accumulated matrix for draw,
				// and restored afterwards so later siblings are not drawn in this view's space.
				t.pushTransform(g_.getTransform());
				g_.transform(t.getTransform());
				draw(t);
				g_.setTransform(t.popTransform());
			}
			break;
			
			case GlyphViewTraversal2D.PICK_ANY:
			case GlyphViewTraversal2D.PICK_TOP:
			case GlyphViewTraversal2D.PICK_ALL:
			case GlyphViewTraversal2D.PICK_ALL_SORTED:
			if (visible_) pick((PickTraversal2D)t);
			break;
		
			case GlyphViewTraversal2D.OTHER:
			t.visit();
			break;
		}
	}
	
// TransformListener	
	public void transformOccured(TransformEvent e)
	{
		transform_ = (Transform2D)getModel().getTransform();
		documentView_.damage_.incur();
	}
	

// PropertyValueChangeListener	
	public void propertyValueChanged(PropertyValueChangeEvent e)
	{
		if (e.key_.equals("glyph.visible")) {
			visible_ = ((Boolean)e.value_).booleanValue();
			// Visibility changes what gets drawn, so damage is signalled; manipulation and link
			// changes only affect later picks and manipulators.
			documentView_.getDamage().incur();
		} else if (e.key_.equals("glyph.manipulation")) {
			manipulation_ = ((Integer)e.value_).intValue();
		} else if (e.key_.equals("xlink:href")) {
			link_ = (String)e.value_;
			System.out.println("xlink:href: " + link_);
		}
	}
	public abstract void releaseOccured(TransformEvent e);
	public abstract void graspOccured(TransformEvent e);
	public abstract void setSelectOccured(TransformEvent e);
	
}
