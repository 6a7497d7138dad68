/*
 * Draws the test tube image and then paints coloured fluid over it from the model's centre, colour
 * and current height. The width is taken once when the view is built, while the height is read on
 * every draw, so the fluid column follows changes to the tube's current height.
 */
package edu.brasalia.bio.centrifuge.presentation;

import edu.brasalia.bio.celldiv.presentation.LabObjectImageView;
import edu.brasalia.bio.centrifuge.domain.TestTube;
import edu.brasalia.whiteboard.Document;

import java.awt.Color;
import java.awt.Graphics2D;

public class TestTubeView extends LabObjectImageView {
  private int width;

  public TestTubeView(Document doc, TestTube tube) {
    super(doc, "testtube.gif", "Test Tube", tube);
    // Cached width; later changes to the model bounds do not change it.
    width = (int) m_model.getBounds2D().getWidth();
  }

  public void draw(Graphics2D g2) {
    super.draw(g2);
    Color prevColor = g2.getColor();
    // A height of 80 gives an ry of 5, so the surface ellipse is 10 tall; at 120 ry reaches 0.
    int height = (int) ((TestTube) m_model).getCurrentHeight();
    int tx = (int) m_model.getCenter().getX() - (width / 2);
    int ty = (int) m_model.getCenter().getY() - (height / 2);
    int ry = 15 - (height / 8);

    g2.setColor(((TestTube) m_model).getColor());
    g2.fillRect(tx, (int) m_model.getCenter().getY(), width, height / 2);    // fill rect of tube
    // A full circle of diameter width centred on the bottom edge rounds the tube's end.
    g2.fillOval(tx, ty + height - width / 2, width, width);               // fill bottom of tube

    /* top of fluid */
    g2.setColor(brighter(((TestTube) m_model).getColor()));
    g2.fillOval(tx, (int) m_model.getCenter().getY() - ry, width , ry * 2); 
    g2.setColor(prevColor);
    g2.drawOval(tx, ty - ry, width, ry * 2);
    // The end point reduces to (tx, ty + height), so this line and the next are the side walls.
    g2.drawLine(tx, ty, (int) m_model.getCenter().getX() - width / 2,
        (int) m_model.getCenter().getY() - height / 2 + height);
    g2.drawLine(tx + width, ty, (int) m_model.getCenter().getX() + width / 2,
        (int) m_model.getCenter().getY() - height / 2 + height);
    g2.drawArc(tx, ty + height - width / 2, width, width, 180, 180);
  }
  /**
   * Adds 25 to each colour channel, capped at 255; alpha is not carried over, so (240,100,0)
   * becomes (255,125,25) and is fully opaque.
   */
  private Color brighter(Color c) {
    int r = c.getRed();
    int g = c.getGreen();
    int b = c.getBlue();

    r = r + 25;
    if (r > 255) r = 255;

    g = g + 25;
    if (g > 255) g = 255;

    b = b + 25;
    if (b > 255) b = 255;
    return new Color(r, g, b);
  }
}
