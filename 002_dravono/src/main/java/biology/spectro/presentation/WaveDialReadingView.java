/*
 * Draws a dial's reading as one horizontal line across the glyph width at y equal to the inherited
 * height, in the fill colour when one is set, or else in the painter's current colour.
 */
package biology.spectro.presentation;

import dravono.presentation.DravonoDocumentView;
import dravono.presentation.GlyphViewTraversal2D;
import dravono.presentation.figures.RectangleView;

import java.awt.Graphics;

import manifold.domain.Glyph;

public class WaveDialReadingView extends RectangleView {
    /**
     * This method draws the reading line of the dial.
     * 
     * @param t
     */
    protected void draw(GlyphViewTraversal2D t) {

        Graphics g = t.getPainter();

        if (fillColor_ != null) {

            g.getColor();
            g.setColor(fillColor_);
        }
        // The line runs from -width_/2 to width_/2, centred on the glyph origin.
        g.drawLine((int) -width_ / 2, (int) height_, (int) width_ / 2,
                (int) height_);

    }

    public WaveDialReadingView(Glyph m, DravonoDocumentView v) {

        super(m, v);

    }
}
