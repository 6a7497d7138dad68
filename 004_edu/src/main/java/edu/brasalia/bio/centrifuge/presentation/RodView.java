/*
 * Draws the rod image, then outlines the rod over it from the model's bounding box in whatever
 * colour the graphics context already holds.
 */
package edu.brasalia.bio.centrifuge.presentation;

import edu.brasalia.bio.celldiv.presentation.LabObjectImageView;
import edu.brasalia.bio.centrifuge.domain.Rod;
import edu.brasalia.whiteboard.Document;

import java.awt.Graphics2D;

public class RodView extends LabObjectImageView {
	public RodView(Document doc, Rod rod) {
		super(doc, "rod3.gif", "rod", rod);
	}

  public void draw(Graphics2D g) {
    super.draw(g);
    g.getColor();
    int x = (int) ((Rod) m_model).getBounds2D().getX();
    int x2 = x + (int) ((Rod) m_model).getBounds2D().getWidth();
    int width = (int) ((Rod) m_model).getBounds2D().getWidth();
    int height = (int) ((Rod) m_model).getBounds2D().getHeight();
    int y = (int) ((Rod) m_model).getBounds2D().getY();
    // This line and the next are the rod's left and right walls across the full box height.
    g.drawLine(x, y,
               x, y + height );
    g.drawLine(x + width, y, 
               x + width, y + height);
    int w = width;
    int h = width;
    // Lower half of a circle as wide as the rod, centred on the bottom edge, closes the rod's end.
    g.drawArc(x, y + height - (h / 2), w, h, 180, 180);
    w = width * 3;
    h = 10;
    // Flat half-ellipses three rod-widths wide and 10 tall sit above the top, the left half at x
    // and the right half at x2.
    g.drawArc(x - (w / 2), y - h, w, h, 90, 180);
    g.drawArc(x2 - (w / 2), y - h, w, h, 270, 180);
    w = width;
    h = 102;
    // Upper half of an ellipse as wide as the rod and 102 tall, centred 10 above the top.
    g.drawArc(x, y - 10 - (h / 2), w, h, 0, 180);
  }
}
