package edu.brasalia.bio;

import edu.brasalia.bio.celldiv.domain.LabObject;

import java.awt.geom.Rectangle2D;

/**
 * LabBackground is a specific type of LabObject. 
 */
public class LabBackground extends LabObject {

	/**
	 * constructor for LabBackground
	 * @param bounds The outer-bounds of this LabBackground.
	 */
	public LabBackground(Rectangle2D.Float bounds) {
		// Copies the coordinates, so later changes to the caller's bounds do not move this
		// background.
		m_shape = new Rectangle2D.Float(bounds.x, bounds.y, bounds.width, bounds.height);
	}
}
