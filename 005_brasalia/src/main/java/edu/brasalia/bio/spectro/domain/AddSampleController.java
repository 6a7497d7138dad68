/*
 * Lets the user fill a set of test tubes one at a time and tells the state machine when the fills
 * are done. The constructor enables each tube and subscribes to its transform events. Selecting a
 * tube starts its fill with the solution at the same index, optionally with a forced final color,
 * and then drops the subscription to that tube. publishEndOfAnimation counts the end-of-animation
 * events it receives and reports once the count reaches the number of tubes.
 */
package edu.brasalia.bio.spectro.domain;

import edu.brasalia.bio.StateMachine;
import edu.brasalia.bio.celldiv.domain.AnimatorSubscriber;
import edu.brasalia.bio.celldiv.domain.Content;
import edu.brasalia.bio.celldiv.domain.TransformSubscriber;

import java.awt.Color;

public class AddSampleController implements TransformSubscriber, 
AnimatorSubscriber {

  /** Reference to state machine */
  private StateMachine m_stateMachine;

  /** The test tubes */
  private TestTube [] m_testTubes = new TestTube[8];

  /** The solutions */
  private Solution [] m_solutions = new Solution[8];

  /** The color used by custom animator */
  private Color [] m_finalColor = new Color[8];

  /** Number of finished fill animations */
  private int m_count = 0;

  /** Use custom animator */
  private boolean m_custom;


  /*
   * (non-Javadoc)
   * 
   * @see edu.brasalia.bio.celldiv.domain.TransformSubscriber#publishPermittedUserTransforms(edu.brasalia.bio.celldiv.domain.Content)
   */
  public void publishPermittedUserTransforms(Content content) {
  }

  /*
   * (non-Javadoc)
   * 
   * @see edu.brasalia.bio.celldiv.domain.TransformSubscriber#publishDrop(edu.brasalia.bio.celldiv.domain.Content)
   */
  public void publishDrop(Content content) {
  }

  /*
   * (non-Javadoc)
   * 
   * @see edu.brasalia.bio.celldiv.domain.TransformSubscriber#publishTransform(edu.brasalia.bio.celldiv.domain.Content)
   */
  public void publishTransform(Content content) {
  }

  /*
   * (non-Javadoc)
   * 
   * @see edu.brasalia.bio.celldiv.domain.TransformSubscriber#publishDisabled(edu.brasalia.bio.celldiv.domain.Content)
   */
  public void publishDisabled(Content content) {
  }

  /*
   * (non-Javadoc)
   * 
   * @see edu.brasalia.bio.celldiv.domain.TransformSubscriber#publishSelect(edu.brasalia.bio.celldiv.domain.Content)
   */
  public void publishSelect(Content content) {
    // The cast assumes only TestTube sources reach this subscriber. getIndex picks the matching
    // solution and color, so both arrays must cover the highest tube index.
    TestTube testTube = (TestTube) content.source;
    if (m_custom)
      testTube.fill(this, m_solutions[testTube.getIndex()], m_finalColor[testTube
          .getIndex()]);
    else
      testTube.fill(this, m_solutions[testTube.getIndex()]);
    // After this, later selects of the same tube no longer reach this controller.
    testTube.unsubscribeTransform(this);
  }

  /*
   * (non-Javadoc)
   * 
   * @see edu.brasalia.bio.celldiv.domain.AnimatorSubscriber#publishEndOfAnimation(edu.brasalia.bio.celldiv.domain.Content)
   */
  public void publishEndOfAnimation(Content content) {
    m_count++;
    // With 8 tubes, the eighth event makes the count 8 and allows the next state. Further events
    // push the count past the length and never match again.
    if (m_count == m_testTubes.length) {
      m_stateMachine.okToGoToNextState(true);
    }
  }

  public AddSampleController(StateMachine s, TestTube[] t, Solution[] so) {
    m_stateMachine = s;
    m_testTubes = t;
    m_solutions = so;
    m_custom = false;
    // Every tube is enabled and subscribed, so the array must hold no null entries.
    for (int i = 0; i < m_testTubes.length; i++) {
      m_testTubes[i].setDisabled(false);
      m_testTubes[i].subscribeTransform(this);
    }
  }

  public AddSampleController(StateMachine s, TestTube[] t, Solution[] so,
      Color[] finalColor) {
    // Runs the plain setup first; the color array and the custom flag then replace its defaults.
    this(s, t, so);
    m_finalColor = finalColor;
    m_custom = true;
  }
}
