package dravono.presentation;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.Line2D;
import java.awt.geom.Rectangle2D;

/**
 * The BackgroundImage class draws an unexciting image of a ruler and compass.
 */

public class BackgroundImage {
    
  /**
   * Constructor
   */
  public BackgroundImage() { }
  
  public void drawImage(Graphics2D g) {
    // All sizes here are in document units, because the panel applies the view's translation
    // before calling drawImage. At scale 1 this stroke is thinner than a pixel.
    BasicStroke thinline = new BasicStroke(0.05f);
    Color temp2, bground = new Color(205,171,191), shadow = new Color(187,103,151);
    g.setStroke(thinline);
    // The base spans -6 to 6 on both axes. The outline spans -6.5 to 6.5, leaving a 0.5 wide
    // border that the four shadow fills below cover.
    Rectangle2D.Double r = new Rectangle2D.Double(-6,-6,12,12);
    g.draw(r); // ruler base
    g.draw(new Rectangle2D.Double(-6.5,-6.5,13,13)); // outline of ruler.
    //The next five lines are simply for mostly invisible enclosures:
    temp2 = g.getColor();
    g.setColor(bground);
    g.fill(r);
    g.setColor(shadow);
    g.fill(new Rectangle2D.Double(-6.5,-6.5,13,0.5));
    g.fill(new Rectangle2D.Double(-6.5,-6,0.5,12));
    g.fill(new Rectangle2D.Double(-6.5,6,13,0.5));
    g.fill(new Rectangle2D.Double(6,-6,0.5,12));
    //We now start putting other marks on it.
    g.setColor(temp2);
    g.draw(new Line2D.Double(-2.25,6,-2.25,6.5)); // unit marks
    g.draw(new Line2D.Double(2.25,6,2.25,6.5));
    g.draw(new Line2D.Double(0,6,0,6.5));
    g.fill(new Rectangle2D.Double(-2.5,5,5,1)); // thumb
    g.draw(new Line2D.Double(-1.0, -6.5, -1.0, -6)); // For the compass
    g.draw(new Line2D.Double(1.0, -6.5, 1.0, -6));
    // The diagonal runs from (-0.414, -4.586) to (1, -6). Both deltas are 1.414, so it is a 45
    // degree line of length 2.
    g.draw(new Line2D.Double(-0.414, -4.586, 1.0, -6));
  }
    
}//of class BackgroundImage.
