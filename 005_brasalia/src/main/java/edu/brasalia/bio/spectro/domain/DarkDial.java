/*
 * A dial at the dark-control position; setPosition ignores its argument, so the position never
 * changes.
 */
package edu.brasalia.bio.spectro.domain;

import java.awt.geom.Rectangle2D;

public class DarkDial extends Dial {

	private SpectroPhotometer m_spectroPhotometer;

	/**
	 * Set position
	 * 
	 * @param position
	 */
	public void setPosition(float position) {
	}

	public DarkDial(Rectangle2D.Float bounds) {
		super(bounds);
	}
}
