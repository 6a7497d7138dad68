/*
 * A power switch that toggles its on flag and image, then passes each flip to the
 * spectrophotometer's current state.
 */
package edu.brasalia.bio.spectro.domain;

import edu.brasalia.bio.celldiv.domain.LabObject;

import java.awt.geom.Rectangle2D;

public class PowerSwitch extends LabObject {

	/** Switch is on */
	private boolean m_on;

	private SpectroPhotometer m_spectro;

	public void select() {
		super.select();
		flipSwitch();
	}

	final boolean flipSwitch() {
		m_on = !m_on;

		if (m_on) {
			setImage("powerswitchon.gif");
		} else {
			setImage("powerswitchoff.gif");
		}

		// The state reacts to every toggle, whether the switch has just turned on or off.
		m_spectro.getState().flipSwitch();

		return m_on;
	}

	public PowerSwitch(Rectangle2D.Float bounds, SpectroPhotometer spectro) {
		m_shape = new Rectangle2D.Float(bounds.x, bounds.y, bounds.width,
				bounds.height);
		m_spectro = spectro;
	}
}
