/*
 * Draws a test tube glyph centred on its origin, using a 20 by 90 rectangle as its shape. The
 * model's "testTube.isWithinRange" flag picks what is drawn: when false, a full tube filled with
 * the model's fill colour and outlined in black; when true, only a thin 4-pixel bar of that
 * colour. The stroke in use before drawing is put back at the end.
 */
package biology.spectro.presentation;

import biology.presentation.BioView;
import biology.spectro.domain.TestTubeFigure;

import dravono.presentation.DravonoDocumentView;
import dravono.presentation.GlyphViewTraversal2D;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Stroke;
import java.awt.geom.Rectangle2D;

import manifold.domain.Glyph;

public class TestTubeView extends BioView {
    protected double width_ = 20;

    protected double height_ = 90;

    private Color c_;

    private TestTubeFigure testTube;

    /**
     *  Creates a test tube view
     *
     * @param  m
     * @param  v
     */

    public TestTubeView(Glyph m, DravonoDocumentView v) {
        super(m, v);
        // With the default sizes the shape spans -10 to 10 in x and -45 to 45 in y.
        shape_ = new Rectangle2D.Double(-width_ / 2, -height_ / 2, width_,
        height_);
    }

    /**
     *  This method draws the shape of the test tube
     *
     * @param  t
     */
    protected void draw(GlyphViewTraversal2D t) {

        Graphics2D g = t.getPainter();

        Stroke oldStroke = g.getStroke();
        if (stroke_ != null) {
            g.setStroke(stroke_);
        }

        // The flag is cast to Boolean and unboxed, so a missing value throws NullPointerException;
        // when it is false the model is also marked visible.
        if (!(
                (Boolean) ((TestTubeFigure)model_)
                .getPropertyValue("testTube.isWithinRange"))
        ) {
            ( (TestTubeFigure)model_).putPropertyValue(
                    "glyph.visible",
                    new Boolean(true)
            );

            c_ = (Color) model_.getPropertyValue("fill.color");

            // Pure white gets alpha 25 so an empty tube looks almost clear; every other colour is
            // drawn opaque.
            if (c_.getRed() == 255 && c_.getGreen() == 255 && c_.getBlue() == 255) {
                g.setColor(new Color(c_.getRed(), c_.getGreen(), c_.getBlue(), 25));
            } else {
                g.setColor(new Color(c_.getRed(), c_.getGreen(), c_.getBlue(), 255));
            }

            // The rounded bottom is the lower half of a 20-pixel circle whose box starts at y =
            // 90*3/8 = 33.
            g.fillArc((int) - width_ / 2, (int) height_ * 3 / 8, (int) width_,
                    (int) width_, 180, 180);

            // The body starts at y = -90*3/16 = -16 (truncated toward zero) and is 90*3/4 = 67
            // high.
            g.fillRect((int) - width_ / 2, (int) -height_ * 3 / 16, (int) width_,
                    (int) height_ * 3 / 4);

            // A sweep of 360 fills a whole 20 by 10 ellipse, with its top at y = -90/4 = -22.
            g.fillArc((int) - width_ / 2, (int) -height_ / 4, (int) width_,
                    (int) width_ / 2, 180, 360);

            g.setColor(Color.black);

            g.drawArc((int) - width_ / 2, (int) -height_ / 4, (int) width_, (int) width_ / 2,
                    180, 180);

            // The sides run the full height, from -45 to 45.
            g.drawLine((int) - width_ / 2, (int) - height_ / 2, (int) - width_ / 2,
                    (int) height_ / 2);

            g.drawLine((int) width_ / 2, (int) -height_ / 2, (int) width_ / 2, (int) height_ / 2);

            g.drawArc((int) - width_ / 2, (int) height_ * 3 / 8, (int) width_,
                    (int) width_, 180, 180);

            // The rim is a whole ellipse outline with its top at y = -90*9/16 = -50.
            g.drawArc((int) - width_ / 2, (int) -height_ * 9 / 16, (int) width_,
                    (int) width_ / 2, 180, 360);

        } else {
            g.setColor((Color) model_.getPropertyValue("fill.color"));
            // Only a 20 by 4 bar, from y = 0 downward, is filled, with no outline.
            g.fillRect((int) - width_ / 2, 0, (int) width_, 4);
        }

        // The previous stroke is restored, so later painting with this Graphics is unaffected.
        g.setStroke(oldStroke);
    }
}
