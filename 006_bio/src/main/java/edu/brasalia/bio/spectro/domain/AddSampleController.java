/*
 * Runs the step where samples are added to test tubes. The constructor enables each given tube and
 * subscribes to its transform events. Selecting a tube starts a fill from the solution at that
 * tube's index, with that index's final colour if one was given, and then drops the subscription.
 * Each finished fill adds one to a counter. When the counter reaches the tube count, the state
 * machine is allowed to advance.
 */
package edu.brasalia.bio.spectro.domain;

import edu.brasalia.bio.celldiv.domain.AnimatorSubscriber;
import edu.brasalia.bio.celldiv.domain.Content;
import edu.brasalia.bio.celldiv.domain.TransformSubscriber;

import java.awt.Color;

public class AddSampleController implements TransformSubscriber, AnimatorSubscriber {
	private StateMachine  m_stateMachine;
	/**
	 * The constructors replace these 8-slot arrays with their arguments; with three arguments,
	 * m_finalColor keeps its 8 empty slots.
	 */
	private TestTube[]    m_testTubes =   new TestTube[8];
	private Solution[]    m_solutions =   new Solution[8];
	private Color[]       m_finalColor =  new Color[8];
	private int           m_count =       0;
	private boolean       m_custom;

	//
	// TransformSubscriber interface
	//
	public void publishPermittedUserTransforms(Content content) { }

	public void publishDrop(Content content) { }

	public void publishTransform(Content content) { }

	public void publishDisabled(boolean disabled) { }

	public void publishSelect(Content content) {
		TestTube testTube = (TestTube)content.source;
		if (m_custom)
			testTube.fill(this, m_solutions[testTube.getIndex()], m_finalColor[testTube.getIndex()]);
		else
			testTube.fill(this, m_solutions[testTube.getIndex()]);
		// Unsubscribing means a later select on this tube does not reach this controller, so it
		// starts no second fill.
		testTube.unsubscribeTransform(this);
	}

	//
	// AnimatorSubscriber interface
	//
	public void publishEndOfAnimation(Content content) {
		m_count++;
		int size = m_testTubes.length;
		// Example: with 8 tubes, the eighth end notice makes m_count 8. A tube whose source was
		// empty still sends a notice, so it still counts.
		if (m_count == size)
			m_stateMachine.okToGoToNextState();
	}

	public AddSampleController(StateMachine stateMachine, TestTube[] testTubes, Solution[] solutions) {
		m_stateMachine = stateMachine;
		m_testTubes = testTubes;
		m_solutions = solutions;
		m_custom = false;
		for (int i = 0; i < m_testTubes.length; i++) {
			m_testTubes[i].setDisabled(false);
			m_testTubes[i].subscribeTransform(this); 
		}
	}

	public AddSampleController(StateMachine stateMachine, TestTube[] testTubes, Solution[] solutions, Color[] finalColor) {
		this(stateMachine, testTubes, solutions);
		m_finalColor = finalColor;
		m_custom = true;
	}
}
