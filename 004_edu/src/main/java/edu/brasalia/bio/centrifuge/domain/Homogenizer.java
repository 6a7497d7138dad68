package edu.brasalia.bio.centrifuge.domain;

import edu.brasalia.bio.celldiv.domain.LabObject;

import java.awt.Color;
import java.awt.geom.Rectangle2D;

/**
 * Homogenizer.java
 *
 */

public class Homogenizer extends LabObject {
    private Color m_color;

	////////////////////////////////////////////////////////////////////////////
	// CONSTRUCTORS
	////////////////////////////////////////////////////////////////////////////
	
	/**
	 * Default constructor of a Homogenizer.
	 * 
	 * @param r The initial bounds of the object.
	 */
	public Homogenizer(Rectangle2D.Float r, Color color) {
		m_shape = new Rectangle2D.Float(r.x, r.y, r.width, r.height);
        m_color = color;
    }

    /**
     * Called from HomogenizeAnimator's thread on every tick. getColor returns whatever was last
     * set.
     */
    public void setColor(Color c) {
        m_color = c;
    }

    public Color getColor() {
        return m_color;
    }
}
