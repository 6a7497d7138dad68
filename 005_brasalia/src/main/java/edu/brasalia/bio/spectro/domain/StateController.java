/*
 * Advances a state machine one step each time a given lab object is selected. The constructor
 * stores both and subscribes to the object's transform events. publishSelect calls next on the
 * machine, and every other event is ignored. The controller never unsubscribes, so each later
 * selection calls next again.
 */
package edu.brasalia.bio.spectro.domain;

import edu.brasalia.bio.StateMachine;
import edu.brasalia.bio.celldiv.domain.Content;
import edu.brasalia.bio.celldiv.domain.LabObject;
import edu.brasalia.bio.celldiv.domain.TransformSubscriber;

public class StateController implements TransformSubscriber {
	/** Lab object */
	private LabObject m_labObject;

	/** Reference to state machine */
	private StateMachine m_stateMachine;

	/*
	 * (non-Javadoc)
	 * 
	 * @see edu.brasalia.bio.celldiv.domain.TransformSubscriber#publishPermittedUserTransforms(edu.brasalia.bio.celldiv.domain.Content)
	 */
	public void publishPermittedUserTransforms(Content content) {
		// Nothing
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see edu.brasalia.bio.celldiv.domain.TransformSubscriber#publishTransform(edu.brasalia.bio.celldiv.domain.Content)
	 */
	public void publishTransform(Content content) {
		// Nothing
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see edu.brasalia.bio.celldiv.domain.TransformSubscriber#publishDrop(edu.brasalia.bio.celldiv.domain.Content)
	 */
	public void publishDrop(Content content) {
		// Nothing
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see edu.brasalia.bio.celldiv.domain.TransformSubscriber#publishDisabled(edu.brasalia.bio.celldiv.domain.Content)
	 */
	public void publishDisabled(Content content) {
		// Nothing
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see edu.brasalia.bio.celldiv.domain.TransformSubscriber#publishSelect(edu.brasalia.bio.celldiv.domain.Content)
	 */
	public void publishSelect(Content content) {
		// This controller applies no check of its own before calling next.
		m_stateMachine.next();
	}

	public StateController(StateMachine stateMachine, LabObject labObject) {
		m_stateMachine = stateMachine;
		m_labObject = labObject;
		// The lab object is kept only for this subscription.
		m_labObject.subscribeTransform(this);
	}

}
