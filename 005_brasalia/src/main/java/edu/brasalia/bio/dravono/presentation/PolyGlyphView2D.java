package edu.brasalia.bio.dravono.presentation;

import edu.brasalia.bio.manifold.domain.Glyph;
import edu.brasalia.bio.manifold.domain.TransformEvent;

import java.awt.Graphics2D;
import java.awt.geom.Area;
import java.util.Iterator;
import java.util.Vector;

/**
 * A PolyGlyphView2D glyph is a GlyphView2D that contains children glyphs.
 */

public class PolyGlyphView2D extends GlyphView2D {
  protected Vector children_;

  /**
   * Append <code>glyphView</code> as child.
   */
  public void addChild (GlyphView2D glyphView) {
    children_.add(glyphView);
  }

  /**
   * Replace the child at index i with <code>glyphView</code>.
   */
  public void addChild (int i, GlyphView2D glyphView) {
    // Replaces rather than inserts. i must be an existing index, or Vector throws
    // ArrayIndexOutOfBoundsException.
    children_.set(i,glyphView);
  }

  /**
   * Remove glyphView GlyphView2D from list of children.
   */
  public void removeChild (GlyphView2D glyphView) {
    // Removes the first entry that is equal to glyphView; a view not in the list is ignored.
    children_.remove(glyphView);
  }

  /**
   * Return child 'i' of this GlyphView2D.
   */
  public GlyphView2D getChild (int i) {
    return (GlyphView2D) children_.get(i);
  }

  /**
   * Return an iterator over child elements.
   */
  public Iterator createIterator () {
    return children_.iterator();
  }

  /**
   * Traverse the GlyphView2D hierarchy starting by this GlyphView2D perform an
   * operation.
   */
  public void traverse (GlyphViewTraversal2D gt) {
    // Applies this view's transform to the shared painter before the area test and the children.
    // When reached through traverseChild, the earlier transform is restored afterwards.
    Graphics2D g = gt.getPainter();
    if (transform_ != null)
      g.transform(transform_);
    // The area is rebuilt on every traversal, before isVisible reads it.
    updateArea();
    // Children are visited only when the area meets both the painter clip and the traversal
    // region.
    if (isVisible(g))
      if (gt.getRegion().intersects(area_.getBounds2D()))
        switch (gt.getOperation()) {
        case GlyphViewTraversal2D.DRAW:
        case GlyphViewTraversal2D.PICK_ALL:
        case GlyphViewTraversal2D.PICK_ALL_SORTED:
        case GlyphViewTraversal2D.OTHER: {
          Iterator i = createIterator();
          while (i.hasNext()) {
            GlyphView2D glyphView = (GlyphView2D) i.next();
            gt.traverseChild(glyphView);
          }
          break;
        }
        // PICK_ANY and PICK_TOP also visit every child in order, the same as the other operations.
        case GlyphViewTraversal2D.PICK_ANY:
        case GlyphViewTraversal2D.PICK_TOP: {
          Iterator i = createIterator();
          while (i.hasNext()) {
            GlyphView2D glyphView = (GlyphView2D) i.next();
            gt.traverseChild(glyphView);
          }
          break;
        }
        }
  }

  /**
   * The union of the children's areas, each brought up to date first; this view's own shape is not
   * included. With no children the area is empty, so nothing below is drawn or picked.
   */
  protected void updateArea () {
    Area a = new Area();
    for (Iterator i=createIterator(); i.hasNext();) {
      GlyphView2D g = (GlyphView2D) i.next();
      g.updateArea();
      a.add(g.getArea());
    }
    area_ = a;
  }

  /**
   * Container views ignore glyph events.
   */
  public void setSelectOccured(TransformEvent e){}

  public void graspOccured(TransformEvent e){}

  public void releaseOccured(TransformEvent e){}

  public void setConstraintsOccured(TransformEvent e){}

  public void transformOccured(TransformEvent e){}

  public PolyGlyphView2D (Glyph g, DravonoDocumentView c) {
    super(g,c);
    children_ = new Vector();
  }
}
