/*
 * A plain lab object whose shape is a copy of the given bounds, with no behaviour of its own.
 */
package edu.brasalia.bio.spectro.domain;

import edu.brasalia.bio.celldiv.domain.LabObject;

import java.awt.geom.Rectangle2D;

public class LabBackground extends LabObject {

	public LabBackground(Rectangle2D.Float bounds) {
		m_shape = new Rectangle2D.Float(bounds.x, bounds.y, bounds.width,
				bounds.height);

	}
}
