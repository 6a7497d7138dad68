/*
 * Models a nucleus as an ellipse filling the given box, with two vertical dashed guide lines at
 * one-third and two-thirds of its width that figures can be dropped onto. The construction box is
 * kept separately so later transforms do not change it.
 */
package edu.brasalia.bio.celldiv.domain;

import edu.brasalia.whiteboard.figures.Style;

import java.awt.Color;
import java.awt.geom.Ellipse2D;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

public class Nucleus extends LabObject implements Cloneable
{
  // line painted on the nucleus which a figure can be dropped to...
  protected Line [] m_line = new Line[2];
  protected Rectangle2D.Float m_normalBox;

  public Nucleus(Rectangle2D.Float bbox, Color c)
  {
    // setup attributes
    m_style.setColor(c);
    // The endpoints sit exactly on the ellipse: at a third of the width the half-height is
    // sqrt(2)/3 of the full height, so for height 90 the line runs from y+2.57 to y+87.43.
    m_shape = new Ellipse2D.Float(bbox.x, bbox.y, bbox.width, bbox.height);
    m_normalBox = (Rectangle2D.Float)bbox.clone();

    // setup the guide lines which a figure can be dropped to
    m_line[0] = new Line(new Point2D.Float(bbox.x + bbox.width / 3,
                                           (bbox.y + (0.5f - (float)Math.sqrt(2) / 3) * bbox.height)),
                         new Point2D.Float(bbox.x + bbox.width / 3,
                                           (bbox.y + bbox.height - (0.5f - (float)Math.sqrt(2) / 3) * bbox.height)));
    // Zero permits no user transforms, so the guide lines cannot be moved or resized by hand.
    m_line[0].setPermittedUserTransforms(0);
    m_line[1] = new Line(new Point2D.Float(bbox.x + bbox.width * 2 / 3,
                                           (bbox.y + (0.5f - (float)Math.sqrt(2) / 3) * bbox.height)),
                         new Point2D.Float(bbox.x + bbox.width * 2 / 3,
                                           (bbox.y + bbox.height - (0.5f - (float)Math.sqrt(2) / 3) * bbox.height)));
    m_line[1].setPermittedUserTransforms(0);

    // setup guide line style
    Content c1 = new Content();
    Style s = c1.new Style();
    float dash_array [] = {8, 4};
    s.setLineStyle(dash_array);
    // modifyStyle copies only the attributes set on s, so only the 8-on, 4-off dash pattern
    // changes.
    m_line[0].modifyStyle(s);
    m_line[1].modifyStyle(s);
  }

  public Object clone() throws CloneNotSupportedException
  {
    Nucleus clone = (Nucleus)super.clone();

    // setup the guide lines which a figure can be dropped to
    clone.m_line = new Line[2];
    // Unlike the constructor, these lines use the current bounds and span their full height.
    Rectangle2D.Float bbox = getBounds2D();
    clone.m_line[0] = new Line(new Point2D.Float(bbox.x + bbox.width / 3,
                                           (bbox.y)),
                         new Point2D.Float(bbox.x + bbox.width / 3,
                                           (bbox.y + bbox.height)));
    clone.m_line[1] = new Line(new Point2D.Float(bbox.x + bbox.width * 2 / 3,
                                           bbox.y),
                         new Point2D.Float(bbox.x + bbox.width * 2 / 3,
                                           bbox.y + bbox.height));

    return clone;
  }

  public Rectangle2D.Float getNormalBounds2D()
  {
    return m_normalBox;
  }

  /**
   * The index must be 0 or 1; show goes to the line's own view subscribers.
   */
  public void publishGuideLine(boolean isVisible, int index)
  {
    m_line[index].show(isVisible);
  }

  public Line getGuideLine(int index)
  {
    return m_line[index];
  }
}
