package edu.brasalia.bio.dravono.presentation;

import edu.brasalia.bio.manifold.domain.Glyph;
import edu.brasalia.bio.manifold.domain.TransformEvent;
import edu.brasalia.bio.manifold.domain.TransformListener;
import edu.brasalia.bio.manifold.presentation.GlyphView;

import java.awt.Graphics2D;
import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.geom.Area;
import java.util.Iterator;

/**
 * A GlyphView2D is an element in the document view.
 */

public abstract class GlyphView2D extends GlyphView implements TransformListener {
  /**
   * transform_, shape_ and area_ start null and are left for subclasses to set.
   */
  protected DravonoDocumentView canvas_;
  protected Area area_;
  protected Shape shape_;
  protected AffineTransform transform_;

  public Object getShape () {
    return shape_;
  }

  public Object getTransform () {
    return transform_;
  }

  //
  // Child management.
  //

  /**
   * Append <code>c</code> as child.
   */
  public void addChild (GlyphView2D c) {
  }

  /**
   * Position 'c' at index i.
   */
  public void addChild (int i, GlyphView2D c) {
  }

  /**
   * Remove child GlyphView2D c from list of children.
   */
  public void removeChild (GlyphView2D c) {
  }

  /**
   * Return child 'i' of this GlyphView2D.
   */
  public GlyphView2D getChild (int i) {
    // The base view has no children, so this returns null and callers must check for it.
    return null;
  }

  /**
   * Return an iterator over child elements.
   */
  public Iterator createIterator () {
    // Returns null, not an empty iterator, so callers must test for null before looping.
    return null;
  }

  /**
   * Return the parent GlyphView2D.
   */
  public GlyphView2D getParent () {
    return null;
  }

  //
  // Traversal.
  //

  /**
   * Traverse the GlyphView2D hierarchy starting by this GlyphView2D perform an
   * operation.
   */
  public void traverse (GlyphViewTraversal2D gt) {
    // All four pick modes go to pick, and OTHER calls the visit hook. Any other code does nothing.
    switch (gt.getOperation()) {
    case GlyphViewTraversal2D.DRAW:
      draw(gt);
      break;
    case GlyphViewTraversal2D.PICK_ANY:
    case GlyphViewTraversal2D.PICK_TOP:
    case GlyphViewTraversal2D.PICK_ALL:
    case GlyphViewTraversal2D.PICK_ALL_SORTED:
      pick(gt);
      break;
    case GlyphViewTraversal2D.OTHER:
      gt.visit();
    }
  }

  /**
   * Perform a drawing operation.
   */
  protected void draw (GlyphViewTraversal2D gt) {
  }

  /**
   * Perfrom a picking operation.
   */
  protected void pick (GlyphViewTraversal2D gt) {
  }

  /** Need to be Redrawn. */
  public void needRedraw () {
    // shape_ and canvas_ must be set first. The whole current shape is added to the canvas damage.
    canvas_.damage_.add(new Area(shape_));
  }

  /** Need to be Resized. */
  public void needResize () {
  }

  /**
   * Space allocation for children, doing nothing in this case.
   */
  public void allocations (AllocationInfo a[]) {
  }

  /**
   * area_ must already be computed by updateArea, and the painter must have a clip set. Without a
   * clip, getClipBounds returns null.
   */
  protected boolean isVisible (Graphics2D g) {
    return g.getClipBounds().intersects(area_.getBounds());
  }

  protected abstract void updateArea();

  public Area getArea () {
    return area_;
  }

  public abstract void setSelectOccured(TransformEvent e);

  public abstract void graspOccured(TransformEvent e);

  public abstract void releaseOccured(TransformEvent e);

  public abstract void setConstraintsOccured(TransformEvent e);

  public abstract void transformOccured(TransformEvent e);

  public GlyphView2D (Glyph glyph, DravonoDocumentView c) {
    super(glyph);
    canvas_ = c;
  }
}
