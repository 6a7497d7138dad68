/*
 * An elliptical nucleus with two dashed vertical guide lines at one third and two thirds of its
 * width. transform() moves both lines together with the ellipse, and m_normalBox keeps a copy of
 * the starting area.
 */
package edu.brasalia.bio.celldiv.domain;

import edu.brasalia.whiteboard.figures.Style;

import java.awt.Color;
import java.awt.geom.AffineTransform;
import java.awt.geom.Ellipse2D;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

public class Nucleus extends LabObject implements Cloneable {
  protected Line[] m_line = new Line[2];

  protected Rectangle2D.Float m_normalBox;

  public Object clone() throws CloneNotSupportedException {
    // The lines are rebuilt rather than shared, and span the full bounding-box height; the dash
    // style and zero mask from the constructor are not reapplied here.
    Nucleus nucleus = (Nucleus) super.clone();
    nucleus.m_line = new Line[2];
    Rectangle2D.Float r2d = (Rectangle2D.Float) getBounds2D();
    nucleus.m_line[0] = new Line(new Point2D.Float(r2d.x + r2d.width / 3, r2d.y),
      new Point2D.Float(r2d.x + r2d.width / 3, r2d.y + r2d.height));
    nucleus.m_line[1] = new Line(new Point2D.Float(r2d.x + 2 * r2d.width / 3, r2d.y),
      new Point2D.Float(r2d.x + 2 * r2d.width / 3, r2d.y + r2d.height));
    return nucleus;
  }

  public Rectangle2D.Float getNormalBounds2D() {
    return m_normalBox;
  }

  public void transform(AffineTransform options) {
    // The lines receive the same transform, so they stay at the thirds of the ellipse.
    super.transform(options);
    m_line[0].transform(options);
    m_line[1].transform(options);
  }

  public void publishGuideLine(boolean show, int n) {
    m_line[n].show(show);
  }

  public Line getGuideLine(int num) {
    return m_line[num];
  }

  public Nucleus(Rectangle2D.Float outArea, Color color) {
    m_style.setColor(color);
    m_shape = new Ellipse2D.Float(outArea.x, outArea.y,
      outArea.width, outArea.height);
    Rectangle2D.Float normalBox = (Rectangle2D.Float) outArea.clone();
    m_normalBox = normalBox;
    // At x = w/3 the ellipse's half-height is h·√2/3, so insetting by (0.5 − √2/3)·h puts both
    // ends on the outline; with h = 300 that inset is about 8.6.
    m_line[0] = new Line(new Point2D.Float(outArea.x + outArea.width / 3.0F,
      outArea.y + (0.5F - (float) Math.sqrt(2) / 3.0F) * outArea.height),
      new Point2D.Float(outArea.x + outArea.width / 3.0F,
        outArea.y + outArea.height - (0.5F - (float) Math.sqrt(2) / 3.0F) * outArea.height));
    // Mask 0 replaces the 0x7 default for each guide line.
    m_line[0].setPermittedUserTransforms(0x0);
    m_line[1] = new Line(new Point2D.Float(outArea.x + outArea.width * 2.0F / 3.0F,
      outArea.y + (0.5F - (float) Math.sqrt(2) / 3.0F) * outArea.height),
      new Point2D.Float(outArea.x + outArea.width * 2.0F / 3.0F,
        outArea.y + outArea.height - (0.5F - (float) Math.sqrt(2) / 3.0F) * outArea.height));
    m_line[1].setPermittedUserTransforms(0x0);
    Style style = (new Content()).new Style();
    // Applies an 8-on, 4-off dash pattern through modifyStyle, which also publishes it to each
    // line's view subscribers.
    style.setLineStyle(new float[]{(float) 8, (float) 4});
    m_line[0].modifyStyle(style);
    m_line[1].modifyStyle(style);
  }
}
