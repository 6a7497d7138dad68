/*
 * Checks the three centrifuge settings whenever the speed, time or temperature slider is dropped.
 * The state machine may advance only while all three attributes equal the expected values, and a
 * later drop that leaves any of them wrong blocks it again.
 */
package edu.brasalia.bio.centrifuge.domain;

import edu.brasalia.bio.celldiv.domain.Content;
import edu.brasalia.bio.celldiv.domain.TransformSubscriber;

public class SetPreferenceController implements TransformSubscriber
{
  private StateMachine m_stateMachine;
  private Preferences m_speed;
  private Preferences m_time;
  private Preferences m_temp;

  private int m_correctSpeed;
  private int m_correctTime;
  private int m_correctTemp;

  public void publishPermittedUserTransforms(Content content) {}
  public void publishSelect(Content content) {}
  public void publishTransform(Content content){}
  public void publishDisabled(boolean disabled) {}

  public void publishDrop(Content content)
  {
    if (m_speed.getAttribute() == m_correctSpeed &&
        m_time.getAttribute() == m_correctTime &&
        m_temp.getAttribute() == m_correctTemp) {
      m_stateMachine.okToGoToNextState(true); 
    }
    else{
      m_stateMachine.okToGoToNextState(false);
    }
  }

  public SetPreferenceController(StateMachine stateMachine, Preferences speed, Preferences time, Preferences temp, int[] correctSettings)
  {
    m_stateMachine = stateMachine;
    m_speed = speed;
    m_time = time;
    m_temp = temp;
    m_speed.subscribeTransform(this);
    m_time.subscribeTransform(this);
    m_temp.subscribeTransform(this);

    // correctSettings must hold at least three values in the order speed, time, temperature, as in
    // the rows StateMachine builds.
    m_correctSpeed = correctSettings[0];
    m_correctTime = correctSettings[1];
    m_correctTemp = correctSettings[2];
  }
}
