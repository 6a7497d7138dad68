/*
 * Checks the centrifuge's speed, time and temperature controls against one set of expected values.
 * After each drop on any of the three, it sets the state machine's go-ahead flag to whether all
 * three match. Selecting a control makes it the centrifuge's current preference.
 */
package edu.brasalia.bio.centrifuge.domain;

import edu.brasalia.bio.StateMachine;
import edu.brasalia.bio.celldiv.domain.Content;
import edu.brasalia.bio.celldiv.domain.TransformSubscriber;

public class SetPreferenceController implements TransformSubscriber
{
   private StateMachine m_stateMachine;
   private Centrifuge m_centrifuge;
   //individual preferences
   private Preferences m_speed;
   private Preferences m_time;
   private Preferences m_temp;


   private int m_correctSpeed;
   private int m_correctTime;
   private int m_correctTemp;

   public void publishPermittedUserTransforms(Content content) {}
   public void publishSelect(Content content)
   {
      // The instanceof check ignores select events whose source is not a Preferences control.
      if(content.source instanceof Preferences)
      {
         m_centrifuge.setCurrentPreference((Preferences)content.source);
      }
   }
   public void publishTransform(Content content){}
   public void publishDisabled(Content content){}

   public void publishDrop(Content content)
   {
      // Each drop re-evaluates all three values, so permission is withdrawn again if a value moves
      // away. For example, with expected settings 33, 10, 0, a drop at 33, 10, 0 sets the flag
      // true, and changing the time to 20 sets it false.
      if(m_speed.getAttribute() == m_correctSpeed
         && m_time.getAttribute() == m_correctTime
         && m_temp.getAttribute() == m_correctTemp)
      {
         m_stateMachine.okToGoToNextState(true);
      }
      else m_stateMachine.okToGoToNextState(false);
   }

   /**
    * settings must hold at least three ints in speed, time, temperature order.
    */
   public SetPreferenceController(StateMachine stateMachine, Centrifuge centrifuge,
                 int[] settings)
   {
      m_stateMachine = stateMachine;
      m_centrifuge = centrifuge;
      m_speed = m_centrifuge.getSpeed();
      m_time = m_centrifuge.getTime();
      m_temp = m_centrifuge.getTemp();

      m_speed.subscribeTransform(this);
      m_time.subscribeTransform(this);
      m_temp.subscribeTransform(this);

      m_correctSpeed = settings[0];
      m_correctTime = settings[1];
      m_correctTemp = settings[2];
   }
}
