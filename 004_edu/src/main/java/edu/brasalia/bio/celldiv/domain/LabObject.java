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

/**
 * Base for objects that publish view and transform events. Subscriber lists are transient and
 * rebuilt on clone, so listeners never carry over to a copy.
 */
public abstract class LabObject implements Cloneable
{
  // LabObject specific fields
  protected float m_weight;
  protected Color m_color;

  // drawing coordinates for the LabObject
  protected Shape m_shape;

  // interface to whiteboard controller
  protected LabObjectController m_controller;
  
  //selected state
  protected transient boolean m_selected;
  
  // draw style for the LabObject
  protected Style m_style = null;

  // subscription list for ViewSubscribers and TransformSubscribers
  protected transient Vector m_viewSubscribers;
  protected transient Vector m_transformSubscribers;
  
  // indicate what transformations the user can do to this object
  protected transient int m_premittedUserTransforms = 7;

  /**
   * m_shape starts null, so getBounds2D and getCenter throw NullPointerException until a subclass
   * or setImage(Shape) assigns a shape.
   */
  public LabObject()
  {
    // setup subscriptions
    m_viewSubscribers = new Vector();
    m_transformSubscribers = new Vector();

    // setup a default style
    Content c = new Content();
    m_style = c.new Style();
    
    // shouldn't be drawn
    //by default
    m_shape = null;
  }

  /**
   * super.clone() is shallow, so the clone shares m_style and m_controller with this object. A
   * style change on one is seen by both.
   */
  public Object clone() throws CloneNotSupportedException
  {
    LabObject clone = (LabObject)super.clone();

    // reset subscriptions since it references another object
    clone.m_viewSubscribers = new Vector();
    // Fresh lists keep the clone from notifying this object's subscribers.
    clone.m_transformSubscribers = new Vector();

    // The shape is copied rather than shared.
    if(m_shape != null)
      clone.m_shape = new GeneralPath(m_shape); 
    else
      clone.m_shape = null;
    
    return clone;
  }

  public float getWeight()
  {
    return m_weight;
  }

  public Color getColor()
  {
    return m_color;
  }

  // does nothing by default
  public void heat(float heat)
  {
  }

  // called by the LabObjectController when this LabObject 
  // is right-clicked (the onscreen image of the LabObject
  // should be selected by now), perform action associated 
  // with the LabObject (e.g. pop-up a dialog)
  public void closeObjectSelected(LabObject selectedObject)
  {
  }

  // called by the LabObjectController when another object
  // is near transformedObject and transformedObject has
  // been moved to a position that "touches" this LavObject.
  // detect collisions and interactions with other objects.
  public void closeObjectTransformed(LabObject transformedObject)
  {
  }

  // called by the LabObjectController when this LabObject
  // is dropped, perform any LabObjectController gluing.
  public void closeObjectDropped(LabObject selectedObject)
  {
  }

  // publish a set of string lines to be painted into the 
  // bounding box of this LabObject.
  // string lines are separated by "\n".
  public void setImage(String stringImage)
  {
    Content c = new Content(this, null, stringImage);
    for(int i=0; i < m_viewSubscribers.size(); ++i)
      ((ViewSubscriber)m_viewSubscribers.get(i)).publishImage(c);
  }

  // publish a set of Shapes to be painted into the 
  // bounding box of this LabObject.
  // the bounding box and the image bounding box are not necessarily the same.
  public void setImage(Shape shape)
  {
    // Stored before publishing, so a subscriber calling getShape() during publishImage sees the
    // new shape.
    m_shape = shape;

    Content c = new Content(this, null, shape);
    for(int i=0; i < m_viewSubscribers.size(); ++i)
      ((ViewSubscriber)m_viewSubscribers.get(i)).publishImage(c);
  }
  
  // retrieve the Shape of the LabObject
  public Shape getShape()
  {
    return m_shape;
  }

  // retrieve the bound box for this LabObject
  public Rectangle2D.Float getBounds2D()
  {
    Rectangle2D.Float bounds = new Rectangle2D.Float();
    bounds.setRect(m_shape.getBounds2D());
    return bounds;
  }

  // retrieve the center of the bounding box for this object
  public Point2D.Float getCenter()
  {
    // Calls the overridable getBounds2D, so a group reports the center of its combined bounds.
    RectangularShape bounds = getBounds2D();
    return new Point2D.Float((float)bounds.getCenterX(), (float)bounds.getCenterY());
  }

  // publish whether this LabObject is disabled
  // e.g. removed from the display
  // however, still be listed in the LabObjectModel
  public void setDisabled(boolean isDisabled)
  {
    Content c = new Content(this, null, new Boolean(isDisabled));

    // The controller is unsubscribed before the loop, so it gets no disabled event. On enable it
    // is subscribed first, so it gets both the permitted transforms and the enabled event. A null
    // controller is ignored by both calls.
    if(isDisabled)
      unsubscribeTransform(m_controller);
    else
      subscribeTransform(m_controller);

    for(int i=0; i < m_transformSubscribers.size(); ++i)
      ((TransformSubscriber)m_transformSubscribers.get(i)).publishDisabled(c);
  }

  //methods required to implement Publisher/subscriber model
  public boolean subscribeView(ViewSubscriber s)
  {
    // Null and duplicate subscribers are refused. A new one is sent the current style at once, so
    // it can draw before any modifyStyle.
    if((s != null) && (!m_viewSubscribers.contains(s)))
    {
      m_viewSubscribers.add(s);
      s.publishStyle(new Content(this, null, m_style));
      return true;
    }
    return false;
  }

  public boolean subscribeTransform(TransformSubscriber s)
  {
    if((s != null) && (!m_transformSubscribers.contains(s)))
    {
      m_transformSubscribers.add(s);
      // A new subscriber is sent the current permitted transforms at once.
      s.publishPermittedUserTransforms(new Content(this, null, new Integer(m_premittedUserTransforms)));
      return true;
    }
    return false;
  }

  public boolean unsubscribeView(ViewSubscriber s)
  {
    // Vector.remove returns false if s was never subscribed.
    if(s != null)
      return m_viewSubscribers.remove(s);
    return false;
  }

  public boolean unsubscribeTransform(TransformSubscriber s)
  {
    if(s != null)
      return m_transformSubscribers.remove(s);
    return false;
  }

  /**
   * Drops every view subscriber at once.
   */
  public void unsubscribeView()
  {
    m_viewSubscribers.clear();
  }

  public void unsubscribeTransform()
  {
    m_transformSubscribers.clear();
  }

  // get all style attributes for the LabObject
  public Style getStyle()
  {
    return m_style;
  }

  // set what type of user transforms applies to this LabObject
  public void setPermittedUserTransforms(int transforms)
  {
    m_premittedUserTransforms = transforms;
    for(int i=0; i < m_transformSubscribers.size(); ++i)
      ((TransformSubscriber)m_transformSubscribers.get(i)).publishPermittedUserTransforms(new Content(this, null, new Integer(m_premittedUserTransforms)));
  }

  // publish a select event
  public void select()
  {
    // Stays true until drop() clears it.
    m_selected = true;

    Content c = new Content(this, null, null);
    for(int i=0; i < m_transformSubscribers.size(); ++i)
      ((TransformSubscriber)m_transformSubscribers.get(i)).publishSelect(c);
  }
  
  // publish whether to show the LabObject
  public void show(boolean bool)
  {
    Content c = new Content(this, null, new Boolean(bool));
    for(int i=0; i < m_viewSubscribers.size(); ++i)
      ((ViewSubscriber)m_viewSubscribers.get(i)).publishFigure(c);
  }

  // publish whether to move the LabObject front or back (z-order)
  public void moveFrontBack(boolean bool)
  {
    Content c = new Content(this, null, new Boolean(bool));
    for(int i=0; i < m_viewSubscribers.size(); ++i)
      ((ViewSubscriber)m_viewSubscribers.get(i)).publishFrontBack(c);
  }

  // publish a modification of the LabOjbect's draw style
  public void modifyStyle(Style update)
  {
    // don't modify all draw style attributes
    // only those that are not null
    if(update.getColor() != null)
      m_style.setColor(update.getColor());
    if(update.getOuterColor() != null)
      m_style.setOuterColor(update.getOuterColor());
    if(update.getBackground() != null)
      m_style.setBackground(update.getBackground());
    if(update.getFont() != null)
      m_style.setFont(update.getFont());
    // The stroke carries both width and dash pattern, so both are replaced together.
    if(update.getStroke() != null)
    {
      m_style.setLineWidth(update.getStroke().getLineWidth());
      m_style.setLineStyle(update.getStroke().getDashArray());
    }

    // The whole merged style is published, not only the changed attributes. update must not be
    // null.
    Content c = new Content(this, null, m_style);
    for(int i=0; i < m_viewSubscribers.size(); ++i)
      ((ViewSubscriber)m_viewSubscribers.get(i)).publishStyle(c);
  }

  // transform the LabObject
  public void transform(AffineTransform transform)
  {
    // transform the shape
    m_shape = transform.createTransformedShape(m_shape);

    // publish the transformation
    Content c = new Content(this, transform, m_shape);
    // Subscribers receive both the transform and the resulting shape.
    for(int i=0; i < m_transformSubscribers.size(); ++i)
      ((TransformSubscriber)m_transformSubscribers.get(i)).publishTransform(c);
  }

  /**
   * Moves the bounding-box center onto location. For example, center (10,20) dropped at (15,20)
   * translates by (5,0).
   */
  public void drop(Point2D.Float location)
  {
    AffineTransform translate = new AffineTransform();
    Point2D.Float currentCenter = this.getCenter();

    // Exact comparison: any nonzero offset moves the object.
    if(location.distance(currentCenter) != 0)
    {
      // transform the LabObject to the new location
      translate.setToTranslation(location.x - currentCenter.x,
                                 location.y - currentCenter.y);
      this.transform(translate);
    }
    
    // publish the drop
    Content c = new Content(this, translate);
    // The drop is published even without a move, with an identity transform.
    for(int i=0; i < m_transformSubscribers.size(); ++i)
      ((TransformSubscriber)m_transformSubscribers.get(i)).publishDrop(c);

    // Cleared only after subscribers have seen the drop.
    m_selected = false;
  }
}
