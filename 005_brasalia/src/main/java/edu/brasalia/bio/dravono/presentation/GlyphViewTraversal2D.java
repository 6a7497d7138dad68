package edu.brasalia.bio.dravono.presentation;

import java.awt.Graphics2D;
import java.awt.geom.AffineTransform;
import java.awt.geom.Area;
import java.util.Stack;

/**
 * This class is fed to the operation-specific traversal of a GlyphView2D in a
 * GlyphView2D hierarchy (such as PolyGlyphView2D). Traversal operation and
 * stateful data affecting this traversal are carried by this class.
 */

public class GlyphViewTraversal2D {

  /**
   * Operation codes checked by traverse. PICK_ANY through PICK_ALL_SORTED share one path in
   * GlyphView2D.
   */
  public static final int DRAW = 1;
  public static final int PICK_ANY = 2;
  public static final int PICK_TOP = 3;
  public static final int PICK_ALL = 4;
  public static final int PICK_ALL_SORTED = 5;
  public static final int OTHER = 6;

  protected int operation_;
  protected Graphics2D painter_;
  protected Area region_;

  /**
   * Stack of Info entries for the glyph views currently being traversed.
   */
  protected Stack stack_;

  /**
   * Stores a glyph view and the painter transformation in effect before it
   * was traversed. This structure is used in the traversal stack.
   *
   * <P>Metamodel:
   * <ul>
   * <li> GlyphView2D 1--1 Info
   * <li> AffineTransform 1--1 Info.
   * </ul>
   */
  protected class Info {
    public GlyphView2D glyphView_;
    public AffineTransform transform_;

    Info (GlyphView2D glyphView, AffineTransform transform) {
      glyphView_ = glyphView;
      transform_ = transform;
    }
  }

  /**
   * Set operation.
   */
  public void setOperation (int op) {
    operation_ = op;
  }

  /**
   * Get operation.
   */
  public int getOperation () {
    return operation_;
  }

  /**
   * Set painter.
   */
  public void setPainter (Graphics2D g2d) {
    painter_ = g2d;
  }

  /**
   * Get painter.
   */
  public Graphics2D getPainter () {
    return painter_;
  }

  /**
   * Get region.
   */
  public Area getRegion () {
    return region_;
  }

  /**
   * Saves the painter transform before visiting the child and restores it afterwards. This stops a
   * child's transform from moving its later siblings, and keeps the stack depth equal to the
   * nesting depth.
   */
  public void traverseChild (GlyphView2D glyphView) {
    stack_.push(new Info(glyphView,painter_.getTransform()));
    glyphView.traverse(this);
    Info si = (Info) stack_.pop();
    painter_.setTransform(si.transform_);
  }

  /**
   * Hook for visiting glyphs.
   */
  public void visit () {
  }

  /**
   * Return a copy of this traversal (but with the current stack up to the
   * traversed glyphview).
   */
  public GlyphViewTraversal2D trail () {
    // The copy shares the painter and region but gets its own stack, so pushes and pops on one do
    // not change the other.
    GlyphViewTraversal2D gt = new GlyphViewTraversal2D(this);
    return gt;
  }

  /**
   * Current GlyphView2D.
   */
  public GlyphView2D currentGlyphView2D () {
    // Valid only inside traverseChild; on an empty stack, peek throws EmptyStackException.
    Object top = stack_.peek();
    if (top != null)
      return ((Info) top).glyphView_;
    else
      return null;
  }

  /**
   * Create a new traversal of a GlyphView2D heirarchy.
   *
   * @param operation an operation identifier.
   * @param painter a painter.
   * @param region the region the traversal applies.
   */
  public GlyphViewTraversal2D (int operation, Graphics2D painter, Area region) {
    // Starts with an empty stack. painter must be non-null before any child is traversed.
    operation_ = operation;
    painter_ = painter;
    region_ = region;
    stack_ = new Stack();
  }

  public GlyphViewTraversal2D (GlyphViewTraversal2D gt) {
    operation_ = gt.operation_;
    painter_ = gt.painter_;
    region_ = gt.region_;
    stack_ = (Stack) gt.stack_.clone();
  }
}
