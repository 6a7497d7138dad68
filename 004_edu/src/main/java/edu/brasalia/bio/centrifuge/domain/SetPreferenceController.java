/*
 * Checks the centrifuge's speed, time and temperature sliders against target values. It subscribes
 * to all three sliders, and selecting one makes it the centrifuge's current preference. Every drop
 * of any slider re-checks all three, granting the state machine permission to advance only on an
 * exact match and withdrawing it otherwise.
 */
package edu.brasalia.bio.centrifuge.domain;

import edu.brasalia.bio.StateMachine;
import edu.brasalia.bio.celldiv.domain.Content;
import edu.brasalia.bio.celldiv.domain.TransformSubscriber;

public class SetPreferenceController implements TransformSubscriber {
	private StateMachine m_stateMachine;
	private Centrifuge m_centrifuge;
	private Preferences m_speed, m_time, m_temp;
	private int m_correctSpeed, m_correctTime, m_correctTemp;
	
	public SetPreferenceController(StateMachine stateMachine, Centrifuge centrifuge, int []preferences) {
		m_stateMachine = stateMachine;
		m_centrifuge = centrifuge;
		m_speed = m_centrifuge.getSpeed();
		m_time = m_centrifuge.getTime();
		m_temp = m_centrifuge.getTemp();
		m_speed.subscribeTransform(this);
		m_time.subscribeTransform(this);
		m_temp.subscribeTransform(this);
		
		// The array holds the speed, time and temperature targets at indices 0, 1 and 2, and it
		// needs at least three entries.
		m_correctSpeed = preferences[0];
		m_correctTime = preferences[1];
		m_correctTemp = preferences[2];
	}
	
	public void publishDisabled(Content content) {}

	public void publishPermittedUserTransforms(Content content) {}

	public void publishSelect(Content content) {
		if (content.source instanceof Preferences)
			m_centrifuge.setCurrentPreference((Preferences) content.source);
	}

	public void publishTransform(Content content) {}

	public void publishDrop(Content content) {
		if (m_speed.getAttribute() == m_correctSpeed && m_time.getAttribute() == m_correctTime && m_temp.getAttribute() == m_correctTemp) {
			m_stateMachine.okToGoToNextState(true);
		}
		else {
			m_stateMachine.okToGoToNextState(false);
		}
	}
}
