package edu.brasalia.bio.spectro.domain;

import edu.brasalia.bio.celldiv.domain.LabObject;

import java.awt.geom.AffineTransform;
import java.awt.geom.Rectangle2D;

/**
 * Holds at most one test tube. Its lid shifts the holder vertically when flipped.
 */
public class SampleHolder extends LabObject {

	/** True holder is occupied */
	private boolean m_occupied;

	/** True if lid is closed */
	private boolean m_lidClosed;

	/** Test tube */
	private TestTube m_testTube;

	/** Affine transformation */
	private AffineTransform adjustHolder;

	/** Vertical shift of the holder when the lid flips */
	private double deltaY;

	/**
	 * Is lid closed
	 * 
	 * @return
	 */
	public boolean isClosed() {
		return m_lidClosed;
	}

	/**
	 * Is holder occupied
	 */
	public boolean isOccupied() {
		return m_occupied;
	}

	/**
	 * Set test tube
	 * 
	 * @param testTube
	 */
	public void setTestTube(TestTube testTube) {
		m_testTube = testTube;
		// Occupied is set by every setTestTube call and is cleared only by removeTestTube.
		m_occupied = true;
	}

	/**
	 * Remove the test tube
	 */
	public void removeTestTube() {
		m_testTube = null;
		m_occupied = false;
	}

	/**
	 * get the test tube
	 * 
	 * @return
	 */
	public TestTube getTestTube() {
		return m_testTube;
	}

	/**
	 * Flip the lid
	 */
	final void flipLid() {
		// Closing moves the holder down by deltaY and opening moves it back up by the same amount,
		// so two flips restore the position.
		m_lidClosed = !m_lidClosed;

		if (m_lidClosed) {
			setImage("sampleholder-down.gif");
			adjustHolder.setToTranslation(0, deltaY);
			transform(adjustHolder);
			drop(getCenter());
		} else {
			setImage("sampleholder-up.gif");
			adjustHolder.setToTranslation(0, -deltaY);
			transform(adjustHolder);
			drop(getCenter());
		}
	}

	/**
	 * Select me and flip lid
	 */
	public void select() {
		super.select();
		flipLid();
	}

	public SampleHolder(Rectangle2D.Float bounds) {
		m_occupied = false;

		// Starts closed, so the first flip opens the lid and moves the holder up 29.
		m_lidClosed = true;

		m_testTube = null;

		m_shape = new Rectangle2D.Float(bounds.x, bounds.y, bounds.width,
				bounds.height);

		adjustHolder = new AffineTransform();

		deltaY = 29;

	}
}
