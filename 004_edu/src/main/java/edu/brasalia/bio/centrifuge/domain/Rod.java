/*
 * Rectangular lab object that copies the given rectangle and has a weight of 1.
 */
package edu.brasalia.bio.centrifuge.domain;

import edu.brasalia.bio.celldiv.domain.LabObject;

import java.awt.geom.Rectangle2D;

public class Rod extends LabObject {
	public Rod(Rectangle2D.Float r) {
		m_shape = new Rectangle2D.Float(r.x, r.y, r.width, r.height);
		m_weight = 1.0f;

	}
}
