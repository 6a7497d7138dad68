/*
 * Draws a test tube on top of its base image: after the inherited drawing, drawTestTube paints the
 * liquid from the TestTube model's solution, then outlines the tube in the graphics color that was
 * current on entry.
 */
package edu.brasalia.bio.spectro.presentation;

import edu.brasalia.bio.celldiv.presentation.LabObjectImageView;
import edu.brasalia.bio.spectro.domain.Solution;
import edu.brasalia.bio.spectro.domain.TestTube;
import edu.brasalia.whiteboard.Document;

import java.awt.Color;
import java.awt.Graphics2D;

public class TestTubeView extends LabObjectImageView {
    private int m_count = 0;

    public void draw(Graphics2D g2) {
	super.draw(g2);
	drawTestTube(g2);
    }

    private void drawTestTube(Graphics2D g2) {
	Color drawColor = g2.getColor();

	int w2 = (int)m_model.getBounds2D().getWidth();
	int h2 = (int)m_model.getBounds2D().getHeight();
	int x = (int)m_model.getBounds2D().getX();
	int y = (int)m_model.getBounds2D().getY();
	// For a 30 by 100 tube this is 15 - 12 = 3, giving ellipses 6 px tall.
	int circleHeight = (w2 / 2) - (h2 / 8);

	// draw solution
		
	Solution solution = ((TestTube)m_model).solution();
	// The amount is used directly as the pixel height of the liquid, measured up from the bottom
	// edge.
	int amount = (int)solution.amount();

	// This changes the model's solution, making an empty tube's liquid fully transparent.
	if (amount == 0)
	    solution.setColor(new Color(255, 255, 255, 0));
			
	g2.setColor(solution.color());
	g2.fillRect(x, y + h2 - amount, w2, amount);
	// The lower half circle, with diameter equal to the width, rounds the bottom of the liquid.
	g2.fillArc(x, y + h2 - w2 / 2, w2, w2, 0, -180);
	g2.setColor(brighter(((TestTube)m_model).solution().color()));
	// The liquid's surface ellipse sits at the top of the filled column.
	g2.fillOval(x, y + h2 - amount - circleHeight, w2, circleHeight * 2);

	// draw outline
		
	g2.setColor(drawColor);
	g2.drawOval(x, y - circleHeight, w2, circleHeight * 2);
	g2.drawLine(x, y,
		    (int)(m_model.getCenter().getX()) - w2 / 2,
		    (int)(m_model.getCenter().getY()) - h2 / 2 + h2);
	g2.drawLine(x + w2, y,
		    (int)(m_model.getCenter().getX()) + w2 / 2,
		    (int)(m_model.getCenter().getY()) - h2 / 2 + h2);
	g2.drawArc(x, y + h2 - w2 / 2, w2, w2, 180, 180);
    }

    // make color brighter by 25

    private Color brighter(Color c) {
	int r = c.getRed();
	int g = c.getGreen();
	int b = c.getBlue();
	int a = c.getAlpha();

	int n = 25;

	// Increase R, G, and B values by n, capped at 255

	if ((r += n) > 255)
	    r = 255;
	if ((g += n) > 255)
	    g = 255;
	if ((b += n) > 255)
	    b = 255;
	// Alpha passes through unchanged, so a transparent empty tube stays transparent.
	return new Color(r, g, b, a);
    }

    public String toString() {
	return "TestTubeView";
    }

    public TestTubeView(Document document, TestTube tube) {
        super(document, "testtube.gif", "TestTube", tube);
    }
}
