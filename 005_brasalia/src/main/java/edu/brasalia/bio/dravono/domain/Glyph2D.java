/*
 * A glyph holding a 2D affine transform and a type name; transform() composes each AffineTransform
 * onto the stored one and then fires a TransformEvent.
 */
package edu.brasalia.bio.dravono.domain;

import edu.brasalia.bio.manifold.domain.CreateGlyphCommand;
import edu.brasalia.bio.manifold.domain.Glyph;
import edu.brasalia.bio.manifold.domain.TransformEvent;

import java.awt.geom.AffineTransform;

public class Glyph2D extends Glyph {
  protected AffineTransform transform_;
  protected String type_;

  public Object getTransform () {
    return transform_;
  }

  public String getType () {
    return type_;
  }

  public void transform (Object operation) {
    AffineTransform a = (AffineTransform) operation;
    // With no prior transform, the operation itself is kept; otherwise concatenate yields old ×
    // operation, so the operation acts on coordinates first.
    if (transform_ != null)
      transform_.concatenate(a);
    else
      transform_ = a;
    fireTransformEvent(new TransformEvent(this,operation));
  }

  /**
   * Leaves transform_ null until the first transform() call.
   */
  protected Glyph2D (String qualifiedClassName) {
    type_ = qualifiedClassName;
  }

  public Glyph2D (CreateGlyphCommand command, AffineTransform transform) {
    super(command);
    transform_ = transform;
  }

  public Glyph2D (CreateGlyphCommand command, AffineTransform transform,String qualifiedClassName) {
    this(command,transform);
    type_ = qualifiedClassName;
  }
}
