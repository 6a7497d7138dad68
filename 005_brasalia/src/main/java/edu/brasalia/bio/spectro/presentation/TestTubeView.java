package edu.brasalia.bio.spectro.presentation;

import edu.brasalia.bio.celldiv.presentation.LabObjectImageView;
import edu.brasalia.bio.spectro.domain.TestTube;
import edu.brasalia.whiteboard.Document;

import java.awt.Color;
import java.awt.Graphics2D;

/**
 * A cylinder like contrainer that is used for holding liquids for experiments
 * It has a screen body and a screen representation of the current liquid level
 */
public class TestTubeView extends LabObjectImageView
{
    private int m_count = 0;

    /**
     * Draw a test tube, details of drawing specialized structures are all 
     * absorbed by their respective views
     * 
     * @see edu.brasalia.bio.celldiv.presentation.LabObjectImageView#draw(java.awt.Graphics2D)
     */
    public void draw(Graphics2D graphics)
    {
        super.draw(graphics);
        drawTestTube(graphics);
    }

    /**
     * Paint the soluton inside the test tube, the amount of the solution
     * is determined by the test tube's encpsulated solution
     * 
     * @param g The drawing content of the test tube
     */
    private void drawTestTube(Graphics2D g)
    {
        Color base = g.getColor();
        int w = (int)m_model.getBounds2D().getWidth();
        int h = (int)m_model.getBounds2D().getHeight();
        int startX = (int)m_model.getBounds2D().getX();
        int startY = (int)m_model.getBounds2D().getY();
        // For the top end to make it look like a test tube
        int offset = ( w / 2 ) - ( h /8 );
        // The amount is the liquid height in pixels above the bottom edge. Amount 0 leaves only
        // the transparent color.
        int limit = (int) ((TestTube)m_model).getSolution().amount();
        // This resets the model's solution color itself, so brighter() below also returns a
        // transparent color, since alpha is kept.
        if(limit == 0)
        {
            // prevents solution from obstructing field of vision
            ((TestTube)m_model).getSolution().setColor(new Color(255, 255, 255, 0));
        }
        g.setColor(((TestTube)m_model).getSolution().color());
        g.fillRect(startX, startY + h - limit, w, limit);
        // The base is a circle of diameter w centered on the bottom edge. Sweeping 0 to -180 fills
        // its lower half, so the liquid reaches w/2 below the bounds.
        g.fillArc(startX, (startY + h) - w/2, w, w, 0, -180);
        g.setColor(brighter(((TestTube)m_model).getSolution().color()));
        // Surface oval. With w=20 and h=40, offset is 10-5=5, so the oval is 10 px tall.
        g.fillOval(startX, startY + h - limit - offset, w, offset*2);
        g.setColor(base); // draw overlays later
        g.drawOval(startX, startY - offset, w, offset*2);
        // draw border, or outline
        g.drawLine(startX, startY, 
            (int)m_model.getCenter().getX() - w/2,
            ((int)(m_model.getCenter().getY() - (h/2))) + h
        );
        g.drawLine(startX + w, startY, 
            (int)m_model.getCenter().getX() + w/2, 
            (((int)m_model.getCenter().getY() - h/2)) + h
        );
        // Outline of the same lower half-circle that is filled above.
        g.drawArc(startX, startY + h - w/2, w, w, 180, 180);       
    }

    /**
     * Create a familiar way of replicating a brighter gradient, but in the form of a shape
     * 
     * @param base The base colour that is to be brightened
     * @return the brightened colour, unless it already hit the upper bound
     */
    private Color brighter(Color base)
    {
        int r = base.getRed();
        int g = base.getGreen();
        int b = base.getBlue();
        int a = base.getAlpha();
        // Each channel gains 25, capped at 255, with alpha unchanged. For example, (250,30,0)
        // becomes (255,55,25).
        if ((r += 25) > 255) r = 255;
        if ((g += 25) > 255) g = 255;
        if ((b += 25) > 255) b = 255;
        return new Color(r, g, b, a);
    }

    /**
     * Get the human friendly name of this class
     * 
     * @return The type of this object as String
     */
    public String toString()
    {
        return "TestTubeView";
    }

    /**
     * Constructs a test-tube view associated with a whiteboard and a test-tube object
     *
     * @param document The whiteboard where this test-tube is placed onto
     * @param model The test-tube associated with this drawing object
     */
    public TestTubeView(Document document, TestTube model)
    {
        super(document, "small-tube.gif", "TestTube", model);
    }
}
