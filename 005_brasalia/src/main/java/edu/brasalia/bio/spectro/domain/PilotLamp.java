/*
 * An indicator lamp whose setOn toggles rather than sets. Each call flips the flag and swaps
 * between the on and off images.
 */
package edu.brasalia.bio.spectro.domain;

import edu.brasalia.bio.celldiv.domain.LabObject;

import java.awt.geom.Rectangle2D;

public class PilotLamp extends LabObject {

	private boolean m_on;

	public void setOn() {
		m_on = !m_on;

		if (m_on) {
			setImage("lampon.gif");
		} else {
			setImage("lampoff.gif");
		}
	}

	public PilotLamp(Rectangle2D.Float bounds) {
		m_shape = new Rectangle2D.Float(bounds.x, bounds.y, bounds.width,
				bounds.height);

	}
}
