package edu.brasalia.bio.celldiv.domain;

import java.awt.Color;
import java.awt.geom.Ellipse2D;
import java.awt.geom.Rectangle2D;

/**
 * A Bead represents the chromosome building block for the lab's
 * model. It has a color. 
 *
 */

public class Bead extends LabObject implements Cloneable, Comparable {

    public Bead(Rectangle2D.Float rect, Color color) {
        m_shape = new Ellipse2D.Float(rect.x,
                rect.y,
                rect.width,
                rect.height);
        this.m_color = color;
    }
    
    public Color getColor() { return m_color; }

    /**
     * sort by y value
     */

    public int compareTo(Object other) {
        // Orders beads by center y, smallest first, so a sort puts the beads higher on screen
        // first. Equal y values compare as 0.
        float y = this.getCenter().y;
        if (((Bead) other).getCenter().y > y) { return -1; }
        else if (((Bead) other).getCenter().y == y) { return 0; }
        else if (((Bead) other).getCenter().y < y) { return 1; }
        return 0;
    }    
}
