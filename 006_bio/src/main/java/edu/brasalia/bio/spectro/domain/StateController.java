/*
 * Turns a select on one lab object into a request to advance the lab. The constructor subscribes
 * to the object's transform events. Each select calls the state machine's next(), which shows a
 * warning instead of advancing while the lock is closed. The other transform events are ignored.
 */
package edu.brasalia.bio.spectro.domain;

import edu.brasalia.bio.celldiv.domain.Content;
import edu.brasalia.bio.celldiv.domain.LabObject;
import edu.brasalia.bio.celldiv.domain.TransformSubscriber;

public class StateController implements TransformSubscriber {
	private StateMachine  m_stateMachine;
	private LabObject     m_labObject;

	//
	// TransformSubscriber interface
	//
	public void publishPermittedUserTransforms(Content content) { }

	public void publishTransform(Content content) { }

	public void publishDrop(Content content) { }

	public void publishDisabled(boolean disabled) { }

	public void publishSelect(Content content) {
		m_stateMachine.next();
	}

	public StateController(StateMachine stateMachine, LabObject labObject) {
		m_stateMachine = stateMachine;
		m_labObject = labObject;
		m_labObject.subscribeTransform(this);
	}
}
