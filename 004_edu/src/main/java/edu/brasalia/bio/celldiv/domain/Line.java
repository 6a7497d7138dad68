package edu.brasalia.bio.celldiv.domain;

import java.awt.geom.Line2D;
import java.awt.geom.Point2D;

/**
 * m_p1 and m_p2 keep the construction points; transform() replaces only m_shape, so they do not
 * follow moves.
 */
public class Line extends LabObject implements Cloneable
{
  // two points describing the line
  protected Point2D.Float m_p1;
  protected Point2D.Float m_p2;

  public Line(Point2D.Float p1, Point2D.Float p2)
  {
    // the shape of the line
    m_shape = new Line2D.Float(p1, p2);

    // set points
    m_p1 = p1;
    m_p2 = p2;
  }

  public Point2D.Float getP1()
  {
    return m_p1;
  }

  public Point2D.Float getP2()
  {
    return m_p2;
  }
}
