/*
 * Watches where the liver is dropped. When it lands within 15 units of the balance centre, the
 * liver is weighed, snapped onto the balance and brought to the front. The controller then stops
 * listening to it and advances the state machine. Registration happens in the constructor, so
 * creating the controller is enough to activate it.
 */
package edu.brasalia.bio.centrifuge.domain;

import edu.brasalia.bio.StateMachine;
import edu.brasalia.bio.celldiv.domain.Content;
import edu.brasalia.bio.celldiv.domain.TransformSubscriber;

import java.awt.Toolkit;
import java.awt.geom.AffineTransform;

public class LiverToBalanceController implements TransformSubscriber
{
   /**
    * Largest centre-to-centre distance at which a drop counts as landing on the balance.
    */
   private static final float THRESHOLD = 15.0f;
   private StateMachine m_stateMachine;
   private Liver m_liver;
   private Balance m_balance;

   public LiverToBalanceController(StateMachine stateMachine, Liver liver, Balance balance)
   {
      m_stateMachine = stateMachine;
      m_liver = liver;
      m_balance = balance;
      // The liver calls publishDrop on this controller from here on, until it unsubscribes after a
      // successful snap.
      m_liver.subscribeTransform(this);
   }
   public void publishPermittedUserTransforms(Content content) {}
   public void publishSelect(Content content) {}
   public void publishTransform(Content content) {}
   public void publishDisabled(Content content) {}
   public void publishDrop(Content content)
   {
      if(m_balance.getCenter().distance(m_liver.getCenter()) < THRESHOLD)
      {
         //weigh object
         m_balance.weighObject(m_liver);
         // The snap runs only when the liver is more than 0.1 from the centre. A drop exactly on
         // the centre weighs it but leaves the controller subscribed and the state unchanged.
         if(m_balance.getCenter().distance(m_liver.getCenter()) > 0.1)
         {
            Toolkit.getDefaultToolkit().beep();
            AffineTransform adjust = new AffineTransform();
            //transform the liver so it permanently sits in the balance
            adjust.setToTranslation(m_balance.getCenter().x - m_liver.getCenter().x,
                  m_balance.getCenter().y - m_liver.getCenter().y);
            // Translating by the centre difference moves the liver's centre exactly onto the
            // balance centre.
            m_liver.transform(adjust);
            m_liver.drop(m_balance.getCenter());
            m_liver.moveFrontBack(true);
            //unsubscribe
            m_liver.unsubscribeTransform(this);
            m_stateMachine.okToGoToNextState(true);
            m_stateMachine.next();
         }
      }
   }
}
