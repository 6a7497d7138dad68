/*
 * Draws a rotor image with an outline circle over each hole and fills the highlighted hole yellow.
 * The constructor builds the circles once from the model's hole centroids and radius.
 * publishHighlight then marks at most one hole, and an index of -1 clears them all.
 */
package edu.brasalia.bio.centrifuge.presentation;

import edu.brasalia.bio.celldiv.presentation.LabObjectImageView;
import edu.brasalia.bio.centrifuge.domain.Rotor;
import edu.brasalia.whiteboard.Document;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.Ellipse2D;
import java.awt.geom.Point2D;

public class RotorView extends LabObjectImageView
{
    private Ellipse2D.Float[] holes_;
    private boolean[] highlighted_;

    /**
     * Clears entries 0 to 7, so it relies on the rotor having at least eight holes; index must be
     * below the hole count.
     */
    public void publishHighlight(int index) {
        // turn off everything
        for (int i = 0; i < 8; i++) {
            highlighted_[i] = false;
        }
        if (index > -1) {
            highlighted_[index] = true;
        }
    }

    public void draw(Graphics2D g) {
        super.draw(g);
        for (int i = 0; i < holes_.length; i++) {
            if (!highlighted_[i]) {
                g.draw(holes_[i]);
            } else { // highlighted
                Color c = g.getColor();
                g.setColor(Color.yellow);
                g.fill(holes_[i]);
                g.setColor(c);
            }
        }
    }

    public RotorView(Document doc, Rotor model) {
        super(doc, "rotor.gif", "Rotor", model);

        float holeRadius = model.getHoleRadius();

        Point2D.Float[] holeCtrs = model.getHoleCentroids();

        holes_ = new Ellipse2D.Float[holeCtrs.length];
        highlighted_ = new boolean[holeCtrs.length];

        for ( int i = 0; i < holeCtrs.length; i++ )
        {
            // This is the circle's bounding box: a centroid of (50, 40) with radius 6 gives x 44,
            // y 34 and a size of 12 by 12.
            holes_[i] = new Ellipse2D.Float((float) holeCtrs[i].getX()
                    - holeRadius, (float) holeCtrs[i].getY() - holeRadius,
                    holeRadius * 2.0f, holeRadius * 2.0f);
            highlighted_[i] = false;
        }
    }
}
