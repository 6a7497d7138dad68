/*
 * Pairs the glyph being transformed with an untyped transform value for TransformListener
 * callbacks.
 */
package edu.brasalia.bio.manifold.domain;

public class TransformEvent {

  public Glyph source_;
  public Object transform_;

  public TransformEvent(Glyph source, Object transform) {
    source_ = source;
    transform_ = transform;
  }

}
