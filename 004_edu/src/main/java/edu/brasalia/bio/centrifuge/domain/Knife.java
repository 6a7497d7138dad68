package edu.brasalia.bio.centrifuge.domain;

import edu.brasalia.bio.celldiv.domain.LabObject;

import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

/**
 * Knife.java
 *
 */

public class Knife extends LabObject {
	
	// The initial coordinates of the knife.
	private Point2D.Float m_startPoint;
	
	////////////////////////////////////////////////////////////////////////////
	// CONSTRUCTORS
	////////////////////////////////////////////////////////////////////////////
	
	/**
	 * Default constructor of a Knife.
	 * 
	 * @param r The initial bounds of the object.
	 */
	public Knife(Rectangle2D.Float r) {
		m_shape = new Rectangle2D.Float(r.x, r.y, r.width, r.height);
		// Stores the top-left corner, not the center as Liver does, so compare it with bounds
		// rather than with getCenter.
		m_startPoint = new Point2D.Float(r.x, r.y);
		m_weight = 2f;
	}
	
	
	/**
	 * Get the starting point of the knife.
	 */
	public Point2D.Float getStartPoint() {
		return m_startPoint;
	}
}
