/*
 * Runs the homogenizer step by listening to the liver's transform events and acting only on drops.
 * A drop within 25 units of the homogenizer centre snaps the liver onto it, sets its permitted
 * user transforms to 0, disables it, unsubscribes this controller, hides the liver and lets the
 * state machine advance. Unlike the other liver steps, there is no bring-to-front, since the liver
 * is hidden straight after.
 */
package edu.brasalia.bio.centrifuge.domain;

import edu.brasalia.bio.celldiv.domain.Content;
import edu.brasalia.bio.celldiv.domain.TransformSubscriber;

import java.awt.Toolkit;
import java.awt.geom.AffineTransform;

public class LiverToHomogenizerController implements TransformSubscriber
{
	private StateMachine m_stateMachine;
	private Liver 		 m_liver;
	private Homogenizer	 m_homogenizer;
	private static final float THRESHOLD = 25f;
	
	public void publishSelect(Content content) {}
	public void publishPermittedUserTransforms(Content content) {}
	public void publishTransform(Content content){}
	public void publishDisabled(boolean disabled) {}
	
	public void publishDrop(Content content)
	{
		if (m_homogenizer.getCenter().distance(m_liver.getCenter()) < THRESHOLD) {
			// The beep and snap are skipped when the liver already lies within 0.1 of the
			// homogenizer centre.
			if (m_homogenizer.getCenter().distance(m_liver.getCenter()) > 0.1) {
				Toolkit.getDefaultToolkit().beep();
				AffineTransform liverToHomogenizerAffineTransform = new AffineTransform();
				liverToHomogenizerAffineTransform.setToTranslation(
					m_homogenizer.getCenter().x - m_liver.getCenter().x,
					m_homogenizer.getCenter().y - m_liver.getCenter().y
				);
				m_liver.transform(liverToHomogenizerAffineTransform);
				m_liver.drop(m_homogenizer.getCenter());
			}
			m_liver.setPermittedUserTransforms(0);
			m_liver.setDisabled(true);
			m_liver.unsubscribeTransform(this);
			m_liver.show(false);
			
			// The homogenizer takes the liver's colour whether or not the snap ran.
			m_homogenizer.setColor(m_liver.getColor());
			
			m_stateMachine.okToGoToNextState(true);
		}
	}
	
	public LiverToHomogenizerController(StateMachine stateMachine, Liver liver, Homogenizer homogenizer)
	{
		m_stateMachine = stateMachine;
		m_liver = liver;
		m_homogenizer = homogenizer;
		
		m_liver.subscribeTransform(this);
	}
}
