package edu.brasalia.bio.spectro.domain;

import edu.brasalia.bio.celldiv.domain.LabObject;

import java.awt.geom.Rectangle2D;

/**
 * Dial
 * 
 */
public abstract class Dial extends LabObject {
	/** The anglular position of the dial */
	protected float m_position = 0f;
	
	/** Min position */
	protected float m_minPosition = 0f;
	
	/** Max position */
	protected float m_maxPosition = 20f;

	/** 
	 * Get position
	 * @return
	 */
	public float getPosition() {
		// Nothing here keeps the position inside m_minPosition..m_maxPosition (0 to 20).
		return m_position;
	}

	/** Set position */
	public abstract void setPosition(float position);
	
	/**
	 * Copies the bounds so the dial's shape is independent of the caller's rectangle.
	 */
	public Dial(Rectangle2D.Float bounds) {
		m_shape = new Rectangle2D.Float(bounds.x, bounds.y, bounds.width,
				bounds.height);
	}

}
