/*
 * Runs the chop-board step by listening to the liver's transform events and acting only on drops.
 * A drop within 30 units of the chop-board centre snaps the liver onto it, sets its permitted user
 * transforms to 0, disables it, unsubscribes this controller and lets the state machine advance. A
 * drop farther away does nothing, so the user can try again.
 */
package edu.brasalia.bio.centrifuge.domain;

import edu.brasalia.bio.celldiv.domain.Content;
import edu.brasalia.bio.celldiv.domain.TransformSubscriber;

import java.awt.Toolkit;
import java.awt.geom.AffineTransform;

public class LiverToChopBoardController implements TransformSubscriber
{
	private StateMachine m_stateMachine;
	private Liver 		 m_liver;
	private ChopBoard 	 m_chopBoard;
	private static final float THRESHOLD = 30f;
	
	public void publishSelect(Content content) {}
	public void publishPermittedUserTransforms(Content content) {}
	public void publishTransform(Content content){}
	public void publishDisabled(boolean disabled) {}
	
	public void publishDrop(Content content)
	{
		if (m_chopBoard.getCenter().distance(m_liver.getCenter()) < THRESHOLD) {
			// The beep, snap and bring-to-front are skipped when the liver already lies within 0.1
			// of the board centre.
			if (m_chopBoard.getCenter().distance(m_liver.getCenter()) > 0.1) {
				Toolkit.getDefaultToolkit().beep();
				AffineTransform liverToChopBoardAffineTransform = new AffineTransform();
				liverToChopBoardAffineTransform.setToTranslation(
					m_chopBoard.getCenter().x - m_liver.getCenter().x,
					m_chopBoard.getCenter().y - m_liver.getCenter().y
				);
				m_liver.transform(liverToChopBoardAffineTransform);
				m_liver.drop(m_chopBoard.getCenter());
				m_liver.moveFrontBack(true);
			}
			m_liver.setPermittedUserTransforms(0);
			m_liver.setDisabled(true);
			m_liver.unsubscribeTransform(this);
			
			m_stateMachine.okToGoToNextState(true);
		}
	}
	
	public LiverToChopBoardController(StateMachine stateMachine, Liver liver, ChopBoard chopBoard)
	{
		m_stateMachine = stateMachine;
		m_liver = liver;
		m_liver.subscribeTransform(this);
		m_chopBoard = chopBoard;
	}
}
