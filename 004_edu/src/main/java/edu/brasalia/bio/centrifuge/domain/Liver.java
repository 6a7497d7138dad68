package edu.brasalia.bio.centrifuge.domain;

import edu.brasalia.bio.celldiv.domain.LabObject;

import java.awt.Color;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

/**
 * Liver.java
 *
 */

public class Liver extends LabObject {

	
	// Starting coordinates of the liver.
	private Point2D.Float m_initialPosition;
	
	////////////////////////////////////////////////////////////////////////////
	// CONSTRUCTORS
	////////////////////////////////////////////////////////////////////////////
	
	/**
	 * Default constructor of a Liver.
	 * 
	 * @param r The initial bounds of the object.
	 */
	public Liver(Rectangle2D.Float r, Color color) {
		m_shape = new Rectangle2D.Float(r.x, r.y, r.width, r.height);
			
		// Set the liver extracts color to liver color.
		m_color = color;
		// The initial position below is the center of r, not its corner. LiverToBalanceController
		// returns the liver by translating by the initial position minus getCenter.
		m_weight = 4.0f;
	
		// Where the liver starts on the table.
		m_initialPosition = new Point2D.Float(r.x + r.width/2,r.y + r.height/2);
		
	}
	
	
	/**
	 * Get the liver's initial position.
	 */
	public Point2D.Float getInitialPosition() {
		return m_initialPosition;
	}
}
