/*
 * Paints a homogenizer as a shaded cylinder over the image that LabObjectImageView draws. draw
 * calls the inherited draw first, then drawHomogenizer adds a filled body, a rounded bottom and a
 * top ellipse, all sized from the model's bounds and centre. The fill colour comes from the
 * Homogenizer model, and brighter lightens it for the top face. Outlines use the colour the
 * Graphics2D held on entry. With m_drawMode at 0 the top is filled and fully outlined; otherwise
 * only the front half of its rim is drawn.
 */
package edu.brasalia.bio.centrifuge.presentation;

import edu.brasalia.bio.celldiv.presentation.LabObjectImageView;
import edu.brasalia.bio.centrifuge.domain.Homogenizer;
import edu.brasalia.whiteboard.Document;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.Point2D;

public class HomogenizerView extends LabObjectImageView
{
    private int m_drawMode   = 0;
    private Point2D.Float m_prevPoint;
    private Document m_doc;


    public void draw( Graphics2D g )
    {
        super.draw( g );
        drawHomogenizer( g );
    }


    private void drawHomogenizer( Graphics2D g )
    {
        // Kept so the outlines below are drawn in the caller's colour and the Graphics2D is handed
        // back unchanged.
        Color c = g.getColor();
        int w = (int) m_model.getBounds2D().getWidth();
        int h = (int) m_model.getBounds2D().getHeight();
        int x = (int) m_model.getCenter().getX() - w / 2;
        int y = (int) m_model.getCenter().getY() - h / 2;
        // The top ellipse's half-height shrinks as the body grows: h = 40 gives cap = 10, an
        // ellipse w wide and 20 tall.
        int cap = 15 - h / 8;

        /*
         * Draw the base
         */
        g.setColor( ( (Homogenizer) m_model ).getColor() );

        // bottom half
        g.fillRect( x, (int) m_model.getCenter().getY(), w, h / 2 );

        // bottom cap
        g.fillOval( x, y + h - w / 2, w, w );

        /*
         * Draw the top
         */
        if ( m_drawMode == 0 )
        {
            g.setColor( brighter( ( (Homogenizer) m_model ).getColor() ) );
            g.fillOval( x, (int) m_model.getCenter().getY() - cap, w, cap * 2 );
        }

        g.setColor( c );

        if ( m_drawMode == 0 )
        {
            // top cap
            g.drawOval( x, y - cap, w, cap * 2 );
        }
        else
        {
            // The arc starts at 180 degrees and sweeps 180, which is the lower half of the rim.
            g.drawArc( x, y - cap, w, cap * 2, 180, 180 );
        }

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
     * Adds 25 to each channel and clamps at 255, so (240, 100, 0) becomes (255, 125, 25); the
     * result is opaque.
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


    public HomogenizerView( Document doc, Homogenizer model )
    {
        super( doc, "homogenizer.gif", "Homogenizer", model );
        m_prevPoint = new Point2D.Float(
                (float) ( model.getCenter().getX() - model.getBounds2D().getWidth() / 2 + 1 ),
                (float) ( model.getCenter().getY() - model.getBounds2D().getHeight() * 1.6f ) );
        m_doc = doc;
    }
}
