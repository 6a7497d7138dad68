/*
 * Lab object whose shape is copied from the given rectangle.
 */
package edu.brasalia.bio.spectro.domain;

import edu.brasalia.bio.celldiv.domain.LabObject;

import java.awt.geom.Rectangle2D;

public class Rack extends LabObject {
	public Rack(Rectangle2D.Float r) {
		m_shape = new Rectangle2D.Float(r.x, r.y, r.width, r.height);
	}
}
