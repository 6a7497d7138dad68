/*
 * Draws a meter face centred on its origin from its own 50 by 50 size fields: a baseline, two
 * sides slanting outward up to y = -25, nine white tick marks on an arc, then a translucent white
 * cover made of a half-ellipse lid and a trapezoid. Lines use lineColor_ when it is set.
 */
package biology.spectro.presentation;

import dravono.presentation.DravonoDocumentView;
import dravono.presentation.GlyphViewTraversal2D;
import dravono.presentation.figures.RectangleView;

import java.awt.Color;
import java.awt.Graphics;

import manifold.domain.Glyph;

public class WaveMeterReadingView extends RectangleView {

    protected double width_ = 50, height_ = 50;

    /**
     * This method draws the meter outline, its tick marks and a translucent cover.
     * 
     * @param t
     */
    protected void draw(GlyphViewTraversal2D t) {

        Graphics g = t.getPainter();

        if (lineColor_ != null) {

            g.setColor(lineColor_);
        }

        g.drawLine((int) -width_ / 2, 0, (int) width_ / 2, 0);

        // (int) -width_ * 2 / 3 gives -100/3 = -33, so each side leans outward past the baseline
        // end at -25.
        g.drawLine((int) -width_ / 2, 0, (int) -width_ * 2 / 3,
                (int) -height_ / 2);

        g.drawLine((int) width_ / 2, 0, (int) width_ * 2 / 3,
                (int) -height_ / 2);

        g.setColor(Color.white);

        // Ticks start at -π/10 and step by -π/10, covering -π/10 to -9π/10, which is the upper
        // half because screen y grows downward; each tick runs 5 pixels inward from radius 30,
        // around a centre raised 5 pixels.
        double degree = -Math.PI / 10;
        int radius = 30;

        for (int i = 0; i < 9; i++) {

            double x1, x2, y1, y2;

            x1 = radius * Math.cos(degree);
            y1 = radius * Math.sin(degree) - 5;

            x2 = x1 - 5 * Math.cos(degree);
            y2 = y1 - 5 * Math.sin(degree);

            g.drawLine((int) x1, (int) y1, (int) x2, (int) y2);

            degree -= Math.PI / 10;
        }

        g.setColor(new Color(255, 255, 255, 125));

        // The lid is the upper half of an ellipse 68 wide (50*11/8 = 68.75, truncated) and 20
        // high, starting at x = -33 and centred on y = -25.
        g.fillArc((int) -width_ * 2 / 3, (int) -height_ / 2 - 10,
                (int) (width_ * 11 / 8), 20, 0, 180);

        // The trapezoid repeats the baseline and sides: corners (-25,0), (-33,-25), (33,-25) and
        // (25,0).
        int x[] = { (int) -width_ / 2, (int) -width_ * 2 / 3,
                (int) width_ * 2 / 3, (int) width_ / 2 };

        int y[] = { 0, (int) -height_ / 2, (int) -height_ / 2, 0 };

        g.fillPolygon(x, y, 4);
    }

    public WaveMeterReadingView(Glyph m, DravonoDocumentView v) {

        super(m, v);

    }
}
