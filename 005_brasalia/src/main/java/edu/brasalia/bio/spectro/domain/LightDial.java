/*
 * A dial for the light control. setPosition does nothing, so the position keeps the value
 * inherited from Dial.
 */
package edu.brasalia.bio.spectro.domain;

import java.awt.geom.Rectangle2D;

public class LightDial extends Dial {

	private SpectroPhotometer m_spectroPhotometer;

	/*
	 * (non-Javadoc)
	 * 
	 * @see edu.brasalia.bio.spectro.domain.Dial#setPosition(float)
	 */
	public void setPosition(float position) {
	}

	public LightDial(Rectangle2D.Float bounds) {
		super(bounds);
	}

}
