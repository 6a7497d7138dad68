package edu.brasalia.bio.centrifuge.domain;

import edu.brasalia.bio.celldiv.domain.LabObject;

import java.awt.geom.Rectangle2D;

/**
 * ChopBoard.java
 *
 */

public class ChopBoard extends LabObject {
	////////////////////////////////////////////////////////////////////////////
	// CONSTRUCTORS
	////////////////////////////////////////////////////////////////////////////
	
	/**
	 * Default constructor of a ChopBoard.
	 * 
	 * @param r The initial bounds of the object.
	 */
	public ChopBoard(Rectangle2D.Float r) {
		// Copies the bounds. The board is the snap target used by LiverToChopBoardController.
		m_shape = new Rectangle2D.Float(r.x, r.y, r.width, r.height);
	}
}
