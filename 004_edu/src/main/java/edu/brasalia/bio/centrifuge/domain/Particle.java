/*
 * Rectangular lab object whose shape is a new copy of the given rectangle.
 */
package edu.brasalia.bio.centrifuge.domain;

import edu.brasalia.bio.celldiv.domain.LabObject;

import java.awt.geom.Rectangle2D;

public class Particle extends LabObject {
	public Particle(Rectangle2D.Float rect) {
		m_shape = new Rectangle2D.Float(rect.x, rect.y, rect.width, rect.height);
	}
}
