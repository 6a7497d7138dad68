/*
 * Base class for drawable, draggable lab objects that hold a shape, a style and two subscriber
 * lists, and announce every change to those subscribers as Content messages. Changes in look
 * (image, style, visibility, front/back order) go to view subscribers; transforms, selection,
 * drops, disabling and the permitted-transform mask go to transform subscribers. transform()
 * replaces the shape before it publishes, and drop() recenters the shape on a point through
 * transform(), then publishes a drop and clears the selection flag. A new subscriber is sent the
 * current style or mask at once, so it starts in step with the object.
 */
package edu.brasalia.bio.celldiv.domain;

import edu.brasalia.bio.LabObjectController;
import edu.brasalia.whiteboard.figures.Style;

import java.awt.Color;
import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.geom.GeneralPath;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.awt.geom.RectangularShape;
import java.util.Vector;

public abstract class LabObject implements Cloneable {

  // This class keeps two separate publisher - subscriber lists.
  // View subscribers are told about changes in how the object looks
  // (style, image, visibility, front/back order); use content.style/shape/boolean.
  // Transform subscribers are told about transforms, selection, drops and
  // disabling; use content.transform.
  // A subscriber may subscribe to several objects, so pay attention to content.source.

  protected float m_weight;

  protected Color m_color;

  protected Shape m_shape;

  protected LabObjectController m_controller;

  /**
   * Set by select() and cleared at the end of drop().
   */
  transient protected boolean m_selected;

  transient protected Vector m_viewSubscribers;

  transient protected Vector m_transformSubscribers;

  /**
   * Bit mask, 0x7 from the constructor; sent to each transform subscriber when it subscribes and
   * again whenever setPermittedUserTransforms changes it.
   */
  transient protected int m_premittedUserTransforms;

  /**
   * The object's own style; modifyStyle merges into it in place and then publishes this same
   * instance.
   */
  protected Style m_style;

  /**
   * The clone gets empty subscriber lists, so the original's subscribers hear nothing from it. It
   * shares m_style, m_color and m_controller with the original. m_shape is copied, or stays null.
   */
  public Object clone() throws CloneNotSupportedException {
    LabObject newLabObject = (LabObject) super.clone();
    newLabObject.m_viewSubscribers = new Vector();
    newLabObject.m_transformSubscribers = new Vector();
    // A RectangularShape clone keeps its concrete type; any other non-null shape is copied into a
    // GeneralPath with the same outline, so the clone never holds the original's shape object.
    if (m_shape instanceof RectangularShape) {
      newLabObject.m_shape = (Shape) ((RectangularShape) m_shape).clone();
    } else if (m_shape != null) {
      newLabObject.m_shape = new GeneralPath(m_shape);
    } else {
      newLabObject.m_shape = null;
    }
    return newLabObject;
  }

  public float getWeight() {
    return m_weight;
  }

  public void setWeight(float weight) {
    m_weight = weight;
  }

  public Color getColor() {
    return m_color;
  }

  public void heat(float amount) {
    // do nothing with energy now
  }


  public void closeObjectSelected(LabObject object) {
  }


  public void closeObjectTransformed(LabObject object) {
  }


  public void closeObjectDropped(LabObject labObject) {
  }


  public void setImage(String image) {
    // The image string travels as the payload, with no transform.
    Content content = new Content(this, null, image);
    for (int i = 0; i < m_viewSubscribers.size(); i++) {
      ((ViewSubscriber) m_viewSubscribers.get(i)).publishImage(content);
    }
  }

  public Shape getShape() {
    return m_shape;
  }

  public Rectangle2D.Float getBounds2D() {
    // Copies the shape's bounds into a new rectangle that callers may change freely
    // (SpindleFibers.getBounds2D calls add on it); a null m_shape fails here.
    Rectangle2D.Float bounds = new Rectangle2D.Float();
    bounds.setRect(m_shape.getBounds2D());
    return bounds;
  }

  public Point2D.Float getCenter() {
    // Centre of the bounding box, not of the outline: bounds (10, 20, 40, 60) give (30, 50).
    RectangularShape r2d = (RectangularShape) getBounds2D();
    return new Point2D.Float((float) r2d.getCenterX(),
      (float) r2d.getCenterY());
  }

  public void setDisabled(boolean disable) {
    Content content = new Content(this, null, new Boolean(disable));
    // On disable, the controller is removed before the loop and so hears no publishDisabled(true).
    // On enable, it is re-added first, receives the mask from subscribeTransform, then receives
    // publishDisabled(false); if it was already subscribed, no mask message is sent.
    if (disable) unsubscribeTransform(m_controller);
    else subscribeTransform(m_controller);
    
    for (int i = 0; i < m_transformSubscribers.size(); i++) {
      ((TransformSubscriber) m_transformSubscribers.get(i))
        .publishDisabled(content);
    }
  }

  public boolean subscribeView(ViewSubscriber someoneSubscribe) {
    // Null and duplicate subscribers are refused with false; an accepted one immediately gets
    // publishStyle with the current style.
    if (someoneSubscribe != null &&
      !m_viewSubscribers.contains(someoneSubscribe)) {
      m_viewSubscribers.addElement(someoneSubscribe);
      ((ViewSubscriber) someoneSubscribe)
        .publishStyle(new Content(this, null, m_style));
      return true;
    }
    return false;
  }

  public boolean subscribeTransform(TransformSubscriber someoneSubscribe) {
    // Same rule as subscribeView, except that the first message carries the current
    // permitted-transform mask.
    if (someoneSubscribe != null &&
      !m_transformSubscribers.contains(someoneSubscribe)) {
      m_transformSubscribers.addElement(someoneSubscribe);
      ((TransformSubscriber) someoneSubscribe)
        .publishPermittedUserTransforms(new Content(this, null, 
            new Integer(m_premittedUserTransforms)));
      return true;
    }
    return false;
  }

  public boolean unsubscribeView(ViewSubscriber someoneSubscribe) {
    if (someoneSubscribe != null) {
      // Vector.remove(Object) reports whether the subscriber was in the list.
      return m_viewSubscribers.remove(someoneSubscribe);
    }
    return false;
  }

  public boolean unsubscribeTransform(TransformSubscriber someoneUnsubscribe) {
    if (someoneUnsubscribe != null) {
      return m_transformSubscribers.remove(someoneUnsubscribe);
    }
    return false;
  }

  /**
   * These no-argument overloads drop every subscriber of that kind at once.
   */
  public void unsubscribeView() {
    m_viewSubscribers.clear();
  }

  public void unsubscribeTransform() {
    m_transformSubscribers.clear();
  }

  public Style getStyle() {
    return m_style;
  }

  public void setPermittedUserTransforms(int types) {
    m_premittedUserTransforms = types;
    for (int i = 0; i < m_transformSubscribers.size(); i++) {
      ((TransformSubscriber) m_transformSubscribers.get(i))
        .publishPermittedUserTransforms(new Content(this,null,
          new Integer(m_premittedUserTransforms)));
    }
  }

  public void select() {
    m_selected = true;
    Content content = new Content(this, null, null);
    for (int i = 0; i < m_transformSubscribers.size(); i++) {
      ((TransformSubscriber) m_transformSubscribers.get(i))
        .publishSelect(content);
    }
  }

  public void show(boolean flag) {
    // Visibility goes out as a Boolean payload through publishFigure.
    Content content = new Content(this, null, new Boolean(flag));
    for (int i = 0; i < m_viewSubscribers.size(); i++) {
      ((ViewSubscriber) m_viewSubscribers.get(i)).publishFigure(content);
    }
  }

  public void moveFrontBack(boolean behind) {
    Content content = new Content(this, null, new Boolean(behind));
    for (int i = 0; i < m_viewSubscribers.size(); i++) {
      ((ViewSubscriber) m_viewSubscribers.get(i)).publishFrontBack(content);
    }
  }

  public void modifyStyle(Style style) {
    // Only non-null fields of the argument are copied, so a Style with just a dash pattern set
    // leaves colour, background and font as they are; a stroke supplies both line width and dash
    // array.
    if (style.getColor() != null) m_style.setColor(style.getColor());
    if (style.getOuterColor() != null)
      m_style.setOuterColor(style.getOuterColor());
    if (style.getBackground() != null) m_style.setBackground(style.getBackground());
    if (style.getFont() != null) m_style.setFont(style.getFont());
    if (style.getStroke() != null) {
      m_style.setLineWidth(style.getStroke().getLineWidth());
      m_style.setLineStyle(style.getStroke().getDashArray());
    }
    Content content = new Content(this, null, m_style);
    for (int i = 0; i < m_viewSubscribers.size(); i++) {
      ((ViewSubscriber) m_viewSubscribers.get(i)).publishStyle(content);
    }
  }

  public void transform(AffineTransform transform) {
    // The shape is replaced by a transformed copy, and the Content carries both the transform and
    // the new shape, so a subscriber can apply the delta or take the result.
    m_shape = transform.createTransformedShape(m_shape);
    Content content = new Content(this, transform, m_shape);
    for (int i = 0; i < m_transformSubscribers.size(); i++) {
      ((TransformSubscriber) m_transformSubscribers.get(i))
        .publishTransform(content);
    }
  }

  public void drop(Point2D.Float point) {
    AffineTransform options = new AffineTransform();
    Point2D.Float center = getCenter();
    
    // Example: centre (30, 50), drop at (35, 50) gives a (5, 0) translation, published as a
    // transform and then as a drop. A drop on the exact centre skips transform(), so only the drop
    // is published, with an identity transform.
    if (point.distance(center) != 0.0) {
      options.setToTranslation((double) (point.x - center.x),
        (double) (point.y - center.y));
      this.transform(options);

    }

    Content content = new Content(this, options);

    for (int i = 0; i < m_transformSubscribers.size(); i++) {
      ((TransformSubscriber) m_transformSubscribers.get(i))
        .publishDrop(content);
    }  

    // Selection is cleared only after subscribers have seen the drop.
    m_selected = false;
  }

  public LabObject() {
    m_premittedUserTransforms = 0x7;
    m_style = null;
    m_viewSubscribers = new Vector();
    m_transformSubscribers = new Vector();
    // Each constructed object gets its own Style instance; clones still share it.
    m_style = (new Content()).new Style();
    m_shape = null;
  }

}
