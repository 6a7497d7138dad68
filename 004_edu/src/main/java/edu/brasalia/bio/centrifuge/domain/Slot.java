package edu.brasalia.bio.centrifuge.domain;

import edu.brasalia.bio.celldiv.domain.LabObject;

import java.awt.Color;
import java.awt.geom.AffineTransform;
import java.awt.geom.Ellipse2D;
import java.awt.geom.Rectangle2D;

/**
 * A slot of the rotor that can hold a test tube.
 *
 */
public class Slot extends LabObject {
	private Rotor m_rotor;
	private boolean m_occupied;
	private TestTube m_testTube;
	private int m_slotPosition;
	private boolean m_highlighted;
	
	private Color m_highlightedColor;
	private Color m_unHighlightedColor;

	/**
	 * The position is the index into the rotor's slot array, used to find the opposite slot.
	 */
	public Slot(Rectangle2D.Float r, Rotor rotor, int slotPos) {
		m_occupied = false;
		m_shape = new Ellipse2D.Float(r.x, r.y, r.width, r.height);
		m_color = Color.black;
		// The unhighlighted color is fully transparent, so an idle slot shows no highlight.
		m_unHighlightedColor = new Color(0, 0, 0, 0);
		m_highlightedColor = m_unHighlightedColor;
		m_rotor = rotor;
		m_slotPosition = slotPos;
	}

	public int getSlotPosition() {
		return m_slotPosition;
	}

	/**
	 * is slot occupied
	 * 
	 * @return true if occupied
	 */
	public boolean isOccupied() {
		return m_occupied;
	}

	/**
	 * get test tube in this slot
	 * 
	 * @return test tube
	 */
	public TestTube getTestTube() {
		return m_testTube;
	}

	/**
	 * set test tube
	 * 
	 * @param testTube
	 *            the test tube we set to
	 */
	public void setTestTube(TestTube testTube) {
		// Callers check isOccupied first: the Vector accepts duplicates, and removeTestTube drops
		// only one entry.
		m_testTube = testTube;
		m_occupied = true;
		m_rotor.getOccupiedSlots().add(this);
	}

	/**
	 * remove test tube
	 */
	public void removeTestTube() {
		m_testTube = null;
		m_occupied = false;
		m_rotor.getOccupiedSlots().remove(this);
	}
	
	
	/**
	 * Override transform so that the test tube always moves with the slot.
	 */
	public void transform(AffineTransform transform) {
		super.transform(transform);
		// An empty slot moves alone; with a tube, both get the same transform.
		if(m_occupied) {
			m_testTube.transform(transform);
		}
	}	
	
	public void highlight(boolean highlight) {
		if (highlight) {
			m_highlightedColor = Color.yellow;
		}
		else
			m_highlightedColor = m_unHighlightedColor;
	}

	public Color getHighlightedColor(){
		return m_highlightedColor;
	}
}
