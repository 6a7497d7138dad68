package edu.brasalia.bio.celldiv.domain;

import java.awt.geom.AffineTransform;

/**
 * Mechanism for passing information to subscribers.
 *
 */

public class Content {
  public Object source = null;
  public AffineTransform transform = null;
  public Object data = null;

  /**
   * source identifies the publisher. transform and data may be null, as in end-of-animation
   * notices.
   */
  public Content(Object source, AffineTransform transform, Object data) {
    this.source = source;
    this.transform = transform;
    this.data = data;
  }

  public Content(Object source, AffineTransform transform) {
    this(source, transform, null);
  }

  public Content() {
    this(null, null, null);
  }

  /**
   * A style with every field unset, so only the fields that
   * should be changed need to be set.
   */
  public class Style extends edu.brasalia.whiteboard.figures.Style {
    public Style() {
      outerColor_ = null;
      color_ = null;
      background_ = null;
      font_ = null;
      stroke_ = null;
      filled_ = false;
    }
  }
}
