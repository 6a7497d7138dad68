/*
 * Handles dropping the liver onto the homogenizer. The constructor subscribes to the liver's
 * transform events, and only drops do anything: a drop near the homogenizer snaps the liver onto
 * it, locks and hides it, tints the homogenizer with the liver's color and advances the state
 * machine, while a drop farther away slides the liver back to the chop board.
 */
package edu.brasalia.bio.centrifuge.domain;

import edu.brasalia.bio.StateMachine;
import edu.brasalia.bio.celldiv.domain.Content;
import edu.brasalia.bio.celldiv.domain.LabObject;
import edu.brasalia.bio.celldiv.domain.TransformSubscriber;

import java.awt.Toolkit;
import java.awt.geom.AffineTransform;

public class LiverToHomogenizerController implements TransformSubscriber {
	private StateMachine m_stateMachine;
	private Liver m_liver;
	private Homogenizer m_homogenizer;
	private ChopBoard m_chopBoard;
	/**
	 * Largest center-to-center distance, in drawing units, that still counts as a drop into the
	 * homogenizer.
	 */
	private static final float THRESHOLD = 25.0f;

	public LiverToHomogenizerController(StateMachine stateMachine,
			Liver liver, Homogenizer homogenizer, ChopBoard chopBoard) {
		m_stateMachine = stateMachine;
		m_liver = liver;
		m_homogenizer = homogenizer;
		m_chopBoard = chopBoard;
		m_liver.subscribeTransform(this);
	}

	public void publishPermittedUserTransforms(Content content) {
	}

	public void publishSelect(Content content) {
	}

	public void publishDisabled(Content content) {
	}

	public void publishTransform(Content content) {
	}

	public void publishDrop(Content content) {
		LabObject draggedObject = (Liver) content.source;
		// With centers 10 apart the liver goes in, and at 30 it is sent back. A distance of
		// exactly 0 passes this test but not the next, so the liver stays where it is.
		if ((m_homogenizer.getCenter().distance(m_liver.getCenter())) < THRESHOLD) {
			if (m_homogenizer.getCenter().distance(m_liver.getCenter()) > 0) {
				//containment
				Toolkit.getDefaultToolkit().beep();
				// place liver in homogenizer
				AffineTransform transform = new AffineTransform();
				// Translating by the difference between the centers puts the liver's center
				// exactly on the homogenizer's center.
				transform.setToTranslation(m_homogenizer.getCenter().x - m_liver.getCenter().x, m_homogenizer.getCenter().y - m_liver.getCenter().y);
				m_liver.transform(transform);
				m_liver.drop(m_homogenizer.getCenter());
				//lock liver
				m_liver.setPermittedUserTransforms(0);
				m_liver.setDisabled(true);
				// After this the controller receives no more events from this liver.
				m_liver.unsubscribeTransform(this);
				//hide liver
				m_liver.show(false);
				// make homogenized liver solution show up
				m_homogenizer.setColor(m_liver.getColor());
				m_stateMachine.okToGoToNextState(true);
				m_stateMachine.next();
			}
		} else {
			// Take liver back to chopBoard
			AffineTransform transform = new AffineTransform();
			transform.setToTranslation(m_chopBoard.getCenter().getX() - draggedObject.getCenter().getX(),
					m_chopBoard.getCenter().getY() - draggedObject.getCenter().getY());
			draggedObject.transform(transform);
		}
	}

}
