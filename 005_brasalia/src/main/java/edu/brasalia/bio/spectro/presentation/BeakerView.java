package edu.brasalia.bio.spectro.presentation;

import edu.brasalia.bio.celldiv.presentation.LabObjectImageView;
import edu.brasalia.bio.spectro.domain.Beaker;
import edu.brasalia.whiteboard.Document;

import java.awt.Color;
import java.awt.Graphics2D;

public class BeakerView extends LabObjectImageView
{
    /**
     * Draw a beaker, details of drawing specialized structures are all 
     * absorbed by their respective views
     * 
     * @see edu.brasalia.bio.celldiv.presentation.LabObjectImageView#draw(java.awt.Graphics2D)
     */
    public void draw(Graphics2D graphics)
    {
        super.draw(graphics);
        drawBeaker(graphics);
    }

    /**
     * Paint the soluton inside the beaker, the amount of the solution
     * is determined by the beaker's encpsulated solution
     * 
     * @param g The drawing content of the beaker
     */
    private void drawBeaker(Graphics2D g)
    {
        Color base = g.getColor();
        // The bounds are truncated to whole pixels. All drawing below uses these int values.
        int w = (int)m_model.getBounds2D().getWidth();
        int h = (int)m_model.getBounds2D().getHeight();
        int startX = (int)m_model.getBounds2D().getX();
        int startY = (int)m_model.getBounds2D().getY();
        // For the top end to make it look like a test tube
        int offset = ( w / 2 ) - ( h /3 );
        // The solution amount is used directly as the liquid height in pixels above the bottom
        // edge. For example, h=90 and amount 30 start the fill at startY+60.
        int limit = (int) ((Beaker)m_model).getSolution().amount();
        // This changes the model's own solution color, not just this paint pass. An empty beaker
        // stays transparent afterwards.
        if(limit == 0)
        {
            // prevents solution from obstructing field of vision
            ((Beaker)m_model).getSolution().setColor(new Color(255, 255, 255, 0));
        }
        g.setColor(((Beaker)m_model).getSolution().color());
        g.fillRect(startX, startY + h - limit, w, limit);
        // This fills the lower half-ellipse (180° to 360°) below the bounds, giving the rounded
        // base. With w=60 and h=60, offset is 30-20=10, so the ellipse is 20 px tall.
        g.fillArc(startX, startY - offset + h, w, offset*2, 180, 180);
        g.setColor(brighter(((Beaker)m_model).getSolution().color()));
        // A lighter oval at the top of the liquid column draws the liquid surface.
        g.fillOval(startX, startY + h - limit - offset, w, offset*2);
        g.setColor(base); // draw overlays later
        // Rim ellipse at the top edge, centered on startY.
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
        // The full 360° outline of the base ellipse.
        g.drawArc(startX, startY - offset + h, w, offset*2, 180, 360);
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
        // Each channel gains 25, capped at 255, and alpha is kept. For example, (240,100,0,a)
        // becomes (255,125,25,a). A transparent color stays transparent.
        if ((r += 25) > 255) r = 255;
        if ((g += 25) > 255) g = 255;
        if ((b += 25) > 255) b = 255;
        return new Color(r, g, b, a);
    }

    /**
     * Constructs a window prepresentation for the beaker onto the final whiteboard of the laboratory
     * 
     * @param document The whiteboard where this beaker is placed onto
     * @param model The beaker domain, or model of the screen representaion
     */
    public BeakerView(Document document, Beaker model)
    {
        super(document, "beaker.gif", "TestTube", model);
    }
}
