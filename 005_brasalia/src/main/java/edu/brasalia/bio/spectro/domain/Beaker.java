package edu.brasalia.bio.spectro.domain;

import edu.brasalia.bio.celldiv.domain.LabObject;

import java.awt.Color;
import java.awt.geom.Rectangle2D;

/**
 * Beaker
 * 
 */
public class Beaker extends LabObject {

	/** Solution inside beaker */
	private Solution m_solution;

	/**
	 * @return the solution
	 */
	public Solution getSolution() {
		return m_solution;
	}

	/**
	 * @param solution
	 *            the solution to set
	 */
	public void setSolution(Solution solution) {
		m_solution = solution;
	}

	/**
	 * Fill the beaker with the solution
	 */
	public void fill() {

	}

	/**
	 * Heat the solution
	 * 
	 * @param temperature
	 */
	public void heat(float temperature) {
		// m_solution is set in the constructor, so it is null only after setSolution(null).
		m_solution.heat(temperature);
	}

	/**
	 * Copies the bounds, so later changes to the caller's rectangle do not move the beaker.
	 */
	public Beaker(Rectangle2D.Float bounds) {
		m_shape = new Rectangle2D.Float(bounds.x, bounds.y, bounds.width,
				bounds.height);
		// Start of with nothing
		m_solution = new Solution(new Color(255, 255, 255, 0), 0f);

	}

}
