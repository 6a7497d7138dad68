/*
 * Controls how test tubes are placed into rotor slots. While a tube is dragged, it sets the tube's
 * liquid level from its distance to the rotor center and highlights nearby slots. On a drop, the
 * first slot by index within reach decides the outcome: an occupied slot leaves the tube where it
 * fell, an unbalanced slot sends it back with a warning, and a free balanced slot takes it, locks
 * it and counts it.
 */
package edu.brasalia.bio.centrifuge.domain;

import edu.brasalia.bio.StateMachine;
import edu.brasalia.bio.celldiv.domain.Content;
import edu.brasalia.bio.celldiv.domain.TransformSubscriber;

import java.awt.Toolkit;
import java.awt.geom.AffineTransform;

/**
 * Controller class which controls what happens when the test tube is dropped.
 * 
 */

public class TestTubeToRotorController implements TransformSubscriber {

	private StateMachine m_stateMachine;
	private Rotor m_rotor;
	private Slot[] m_slots;
	private TestTube[] m_testTubes;
	private static final float THRESHOLD = 30.0f;
	
	/**
	 * Counts the tubes placed so far; permission to advance is granted when the count reaches
	 * exactly 2.
	 */
	private int m_count = 0;

	public TestTubeToRotorController(StateMachine stateMachine, Rotor rotor,
			TestTube[] testTubes) {
		m_stateMachine = stateMachine;
		m_rotor = rotor;
		m_slots = m_rotor.getSlots();
		m_testTubes = testTubes;
		for (int i = 0; i < m_testTubes.length; i++)
			m_testTubes[i].subscribeTransform(this);
	}

	public void publishDisabled(Content content) {
	}

	public void publishPermittedUserTransforms(Content content) {
	}

	public void publishSelect(Content content) {
	}

	public void publishTransform(Content content) {
		TestTube draggedObject = (TestTube) content.source;

		// Passes the rotor's fixed radius of 150, so the level is 80 beyond 320 units from the
		// center, 0 within 160, and (distance - 160) / 2 in between, for example 40 at 240.
		draggedObject.setTransition((float) draggedObject.getCenter().distance(
				m_rotor.getCenter()), m_rotor.getRadius());

		for (int i = 0; i < m_slots.length; i++){
			if ((draggedObject.getCenter().distance(m_slots[i].getCenter())) < THRESHOLD) {
				m_slots[i].highlight(true);
			}
			else
				m_slots[i].highlight(false);
		}
	}

	public void publishDrop(Content content) {
		TestTube draggedObject = (TestTube) content.source;
		for (int i = 0; i < m_slots.length; i++) {
			if ((draggedObject.getCenter().distance(m_slots[i].getCenter())) < THRESHOLD) {
				m_slots[i].highlight(false);
				
				if (!m_slots[i].isOccupied()) {
					// The first tube passes because the occupied list is empty. After a tube goes
					// into slot 1, only slot 5 passes.
					if (!m_rotor.isCorrectSlot(m_slots[i])) {
						AffineTransform transform = new AffineTransform();

						transform.setToTranslation(draggedObject
								.getInitialPosition().x
								- draggedObject.getCenter().getX(),
								draggedObject.getInitialPosition().y
								- draggedObject.getCenter().getY());

						draggedObject.transform(transform);
						draggedObject.drop(draggedObject.getCenter());
						
						//Issue a warning
						m_stateMachine.displayWarning(m_stateMachine.getState());
						return;
					}

					// Adds this slot to the rotor's occupied list, which later isCorrectSlot
					// checks read.
					m_slots[i].setTestTube(draggedObject);

					AffineTransform transform = new AffineTransform();
					transform.setToTranslation((float) (m_slots[i].getCenter()
							.getX() - draggedObject.getCenter().getX()),
							(float) (m_slots[i].getCenter().getY() - draggedObject
									.getCenter().getY()));
					draggedObject.transform(transform);
					draggedObject.drop(draggedObject.getCenter());
					//lock test tube
					draggedObject.setPermittedUserTransforms(0);
					draggedObject.setDisabled(true);
					draggedObject.unsubscribeTransform(this);
					Toolkit.getDefaultToolkit().beep();
					
					//advance state machine
					m_count++;
					if(m_count == 2)
						m_stateMachine.okToGoToNextState(true);
				}
				break;
			}
		}
	}
}
