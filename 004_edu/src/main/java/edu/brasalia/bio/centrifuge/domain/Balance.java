package edu.brasalia.bio.centrifuge.domain;

import edu.brasalia.bio.celldiv.domain.LabObject;
import edu.brasalia.bio.celldiv.domain.ViewSubscriber;
import edu.brasalia.bio.centrifuge.presentation.BalanceView;

import java.awt.Toolkit;
import java.awt.geom.AffineTransform;
import java.awt.geom.Rectangle2D;
import java.util.Vector;

/**
 * Balance.java - Models a balance unit.
 *
 */

public class Balance extends LabObject {
	
	// Whether or not the balance is occupied with an object.
	private boolean m_occupied;
	
	// Container for LabObjects on the Balance.
	private Vector m_labObjects;
	
	// Balance reading for publishing to views.
	private float m_balanceReading; 
	
	
	///////////////////////////////////////////////////////////////////////////
	// CONSTRUCTOR
	///////////////////////////////////////////////////////////////////////////
	
	/**
	 * Default constructor of a Balance.
	 * 
	 * @param r The initial bounds of the object.
	 */
	public Balance(Rectangle2D.Float r) {
		// Copies the bounds, so later changes to r do not move the balance.
		m_shape= new Rectangle2D.Float(r.x, r.y, r.width, r.height);
		m_occupied = false;
		m_labObjects = new Vector();
		m_balanceReading = 0.0f;
	}
	
	/**
	 * Weigh the object on the balance.
	 */
	public void weighObject(LabObject o) {
		// A null object publishes a reading of 0. LiverToChopBoardController uses this to clear
		// the display when the liver leaves.
		float weight = 0.0f;
		if (o != null) {
			weight = o.getWeight();
		}
		// Only BalanceView subscribers get the weight. This does not change m_balanceReading.
		for (int i = 0; i < m_viewSubscribers.size(); ++i) {
			ViewSubscriber viewSubscriber = (ViewSubscriber)(m_viewSubscribers.elementAt(i));
			if (viewSubscriber instanceof BalanceView) {
				((BalanceView) viewSubscriber).
				                        publishWeight(weight);
			}
		}
	}
	
	/**
	 * Remove a LabObject from the Balance.
	 */
	public void removeObject(LabObject lo) {
		m_labObjects.remove(lo);
		// The reading is a running total, so each object's weight has to be subtracted exactly
		// once.
		m_balanceReading -= lo.getWeight();
		if (m_labObjects.isEmpty()) {
			m_occupied = false;
		}
		// Publish to any view subscribers. This should be BalanceViews.
		for (int i = 0; i < m_viewSubscribers.size(); ++i) {
			ViewSubscriber viewSubscriber = (ViewSubscriber)(m_viewSubscribers.elementAt(i));
			if (viewSubscriber instanceof BalanceView) {
				((BalanceView) viewSubscriber).
				                        publishWeight(m_balanceReading);
			}
		}
	}
	
	/**
	 * A LabObject near the balance was selected; remove it if the 
	 * balance is occupied.
	 */
	public void closeObjectSelected(LabObject lo) {
		// Selecting a nearby object does nothing while the balance is unoccupied.
		if (m_occupied) {
			removeObject(lo);
		}
	}
	
	/**
	 * A LabObject is being dropped onto the balance.
	 * Weigh it and snap it to the center of the balance.
	 */
	public void closeObjectDropped(LabObject lo) {
		
		// Only snap if the object is not already at the center 
		// of the balance.
		if (getCenter().distance(lo.getCenter()) > 0.1) {
			// The 0.1 guard means an object already centered is not weighed, beeped or moved
			// again. Example: balance center (100,50) and object center (90,55) give a move of
			// (10,-5).
			weighObject(lo);
			Toolkit.getDefaultToolkit().beep();
			AffineTransform a = new AffineTransform();
			a.setToTranslation(getCenter().x - lo.getCenter().x, getCenter().y - lo.getCenter().y);
			lo.transform(a);
			lo.drop(getCenter());
			lo.moveFrontBack(true); // Make the LabObject move to front.
		}
	}
	
}
