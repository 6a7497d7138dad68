/*
 * Paints a test tube as a shaded cylinder over the inherited image. The body is in the model's
 * colour with a lightened top face, and the outlines use the colour the Graphics2D held on entry.
 * Width comes from the model's bounds, but height comes from getCurrentHeight, so the drawn tube
 * follows that value rather than the fixed bounds.
 */
package edu.brasalia.bio.centrifuge.presentation;

import edu.brasalia.bio.celldiv.presentation.LabObjectImageView;
import edu.brasalia.bio.centrifuge.domain.TestTube;
import edu.brasalia.whiteboard.Document;

import java.awt.Color;
import java.awt.Graphics2D;

/**
 * View for a <code>TestTube</code>.
 */
public class TestTubeView extends LabObjectImageView
{
    public void draw( Graphics2D g )
    {
        super.draw( g );
        Color c = g.getColor();
        int w = (int) m_model.getBounds2D().getWidth();
        // Every vertical measure below uses this value, so changing the model's current height
        // moves the top edge and cap while the centre stays put.
        int h = (int) ( (TestTube) m_model ).getCurrentHeight();
        int x = (int) m_model.getCenter().getX() - w / 2;
        int y = (int) m_model.getCenter().getY() - h / 2;
        // Taller tubes get a flatter top: h = 64 gives cap = 7, a top ellipse 14 pixels tall.
        int cap = 15 - h / 8;

        /*
         * Draw the base
         */
        g.setColor( ( (TestTube) m_model ).getColor() );

        // bottom half
        g.fillRect( x, (int) m_model.getCenter().getY(), w, h / 2 );

        // bottom cap
        g.fillOval( x, y + h - w / 2, w, w );

        /*
         * Draw the top
         */
        g.setColor( brighter( ( (TestTube) m_model ).getColor() ) );
        g.fillOval( x, (int) m_model.getCenter().getY() - cap, w, cap * 2 );

        g.setColor( c );

        // top cap
        g.drawOval( x, y - cap, w, cap * 2 );

        // near vertical lines
        g.drawLine( x, y, (int) m_model.getCenter().getX() - w / 2, (int) m_model.getCenter().getY()
                - h / 2 + h );

        g.drawLine( x + w, y, (int) m_model.getCenter().getX() + w / 2, (int) m_model.getCenter()
                .getY()
                - h / 2 + h );

        // bottom arc
        g.drawArc( x, y + h - w / 2, w, w, 180, 180 );
    }


    /**
     * Adds 25 to each channel and clamps at 255, so (10, 250, 80) becomes (35, 255, 105).
     */
    private Color brighter( Color c )
    {
        int r = c.getRed();
        int g = c.getGreen();
        int b = c.getBlue();

        int fractionToAdd = 25;

        r += fractionToAdd;

        if ( ( r ) > 255 )
            r = 255;

        g += fractionToAdd;

        if ( ( g ) > 255 )
            g = 255;

        b += fractionToAdd;

        if ( ( b ) > 255 )
            b = 255;

        return new Color( r, g, b );
    }


    public TestTubeView( Document document, TestTube tube )
    {
        super( document, "testtube.gif", "Test Tube", tube );
    }
}
