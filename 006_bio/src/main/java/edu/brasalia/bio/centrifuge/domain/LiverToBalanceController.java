/*
 * Runs the weighing step by listening to the liver's transform events and acting only on drops. A
 * drop within 15 units of the balance centre makes the balance publish the liver's weight, snaps
 * the liver onto that centre, sets its permitted user transforms to 0, disables it, unsubscribes
 * this controller and lets the state machine advance. Creating the controller subscribes it to the
 * liver, which starts the step; a drop farther away does nothing, so the user can try again.
 */
package edu.brasalia.bio.centrifuge.domain;

import edu.brasalia.bio.celldiv.domain.Content;
import edu.brasalia.bio.celldiv.domain.TransformSubscriber;

import java.awt.Toolkit;
import java.awt.geom.AffineTransform;

public class LiverToBalanceController implements TransformSubscriber
{
	private StateMachine m_stateMachine;
	private Liver 		 m_liver;
	private Balance 	 m_balance;
	private static final float THRESHOLD = 15f;
	
	public void publishSelect(Content content) {}
	public void publishPermittedUserTransforms(Content content) {}
	public void publishTransform(Content content){}
	public void publishDisabled(boolean disabled) {}
	
	public void publishDrop(Content content)
	{
		if (m_balance.getCenter().distance(m_liver.getCenter()) < THRESHOLD) {
			m_balance.weigh(m_liver);
			// The beep, snap and bring-to-front are skipped when the liver already lies within 0.1
			// of the balance centre.
			if (m_balance.getCenter().distance(m_liver.getCenter()) > 0.1) {
				Toolkit.getDefaultToolkit().beep();
				AffineTransform liverToBalanceAffineTransform = new AffineTransform();
				liverToBalanceAffineTransform.setToTranslation(
					m_balance.getCenter().x - m_liver.getCenter().x,
					m_balance.getCenter().y - m_liver.getCenter().y
				);
				m_liver.transform(liverToBalanceAffineTransform);
				m_liver.drop(m_balance.getCenter());
				m_liver.moveFrontBack(true);
			}
			m_liver.setPermittedUserTransforms(0);
			m_liver.setDisabled(true);
			m_liver.unsubscribeTransform(this);
			
			m_stateMachine.okToGoToNextState(true);
		}
	}
	
	public LiverToBalanceController(StateMachine stateMachine, Liver liver, Balance balance)
	{
		m_stateMachine = stateMachine;
		m_liver = liver;
		m_balance = balance;
		
		m_liver.subscribeTransform(this);
	}
}
