/*
 * Draws the homogenizer image and then paints a beaker of coloured fluid over it, taken from the
 * model's bounds, centre and colour. draw calls the base drawing first so the fluid and outlines
 * land on top. m_drawMode chooses how the fluid surface and rim are drawn.
 */
package edu.brasalia.bio.centrifuge.presentation;

import edu.brasalia.bio.celldiv.presentation.LabObjectImageView;
import edu.brasalia.bio.centrifuge.domain.Homogenizer;
import edu.brasalia.whiteboard.Document;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.Point2D;

public class HomogenizerView extends LabObjectImageView {
  private Document m_doc;

  private Point2D.Float m_prevPoint;
  private int m_drawMode = 0;

  public HomogenizerView(Document doc, Homogenizer homogenizer) {
    super(doc, "homogenizer.gif", "Homogenizer", homogenizer);
    // The point sits 1 inside the left edge and 1.6 heights above the centre; for centre (100,200)
    // and bounds 40 by 50 it is (81,120).
    m_prevPoint = new Point2D.Float((float)(homogenizer.getCenter().getX()- (homogenizer.getBounds2D().getWidth() / 2) + 1),
                                    (float)(homogenizer.getCenter().getY()- (homogenizer.getBounds2D().getHeight() * 1.6f)));
    m_doc = doc;
  }

  public void draw(Graphics2D g2) {
    super.draw(g2);
    drawHomogenizer(g2);
  }
  
  private void drawHomogenizer(Graphics2D g2) {
    Color     prevColor = g2.getColor();
    int       width     = (int) m_model.getBounds2D().getWidth();
    int       height    = (int) m_model.getBounds2D().getHeight();
    int       tx        = (int) m_model.getCenter().getX() - (width/2);
    int       ty        = (int) m_model.getCenter().getY() - (height/2);
    // ry is half the height of the fluid surface ellipse and uses integer division; a height of 80
    // gives 5, and a height of 120 gives 0.
    int       ry        = 15 - (height/8);

    g2.setColor(((Homogenizer)m_model).getColor());
    // The fluid fills only the lower half of the beaker, from the centre line down to the bottom
    // edge.
    g2.fillRect(tx, (int)m_model.getCenter().getY(), width, height/2);           // fill rect of beaker
    g2.fillArc(tx, ty + height - width/2, width, width, 180, 180);               // fill bottom of beaker

    /* top of fluid */
    if (m_drawMode == 0) {
      g2.setColor(brighter(((Homogenizer)m_model).getColor()));
      g2.fillOval(tx, (int)m_model.getCenter().getY() - ry , width , ry * 2);
    } 
    g2.setColor(prevColor);
    if (m_drawMode == 0)
      g2.drawOval(tx, ty - ry, width, ry * 2);
    else
      g2.drawArc(tx, ty - ry, width, ry * 2, 180, 180);
    // The second point reduces to (tx, ty + height), so this line and the next are the vertical
    // walls down to the round bottom.
    g2.drawLine(tx, ty, (int)m_model.getCenter().getX() - (width/2),
                        (int)m_model.getCenter().getY() - (height/2) + height);
    g2.drawLine(tx + width, ty,(int)m_model.getCenter().getX() + (width/2),
                        (int)m_model.getCenter().getY() - (height/2) + height);
    g2.drawArc(tx, ty + height - width/2, width, width, 180, 180);
  }
  
  /**
   * Adds 25 to each colour channel, capped at 255, and keeps alpha; (240,100,0,128) becomes
   * (255,125,25,128).
   */
  private Color brighter(Color c) {
    int r = c.getRed();
    int g = c.getGreen();
    int b = c.getBlue();
    int a = c.getAlpha();

    r = r + 25;
    if (r > 255) r = 255;

    g = g + 25;
    if (g > 255) g = 255;

    b = b + 25;
    if (b > 255) b = 255;
    return new Color(r, g, b, a);
  }
}
