/*
 * Guides the liver from the balance to the chopping board. While it is dragged, the balance shows
 * it as weighed only while it stays within 5 units of the balance. When it is dropped within 30
 * units of the board centre, it is snapped there, brought to the front and the state machine is
 * advanced.
 */
package edu.brasalia.bio.centrifuge.domain;

import edu.brasalia.bio.StateMachine;
import edu.brasalia.bio.celldiv.domain.Content;
import edu.brasalia.bio.celldiv.domain.TransformSubscriber;

import java.awt.Toolkit;
import java.awt.geom.AffineTransform;

public class LiverToChopBoardController implements TransformSubscriber
{

   // drop snaps the liver once its center is within Threshold
   // distance of chopBoard center
   private static final float THRESHOLD = 30.0f;
   private StateMachine m_stateMachine;
   private Liver m_liver;
   private Balance m_balance;
   private ChopBoard m_chopBoard;

   public void publishSelect(Content content) {}
   public void publishPermittedUserTransforms(Content content) {}
   public void publishDisabled(Content content) {}

   public void publishTransform(Content content)
   {
      // At 6 units away the balance is cleared by passing null; at 4 units it weighs the liver
      // again, so lifting it off and putting it back updates the reading.
      if(m_balance.getCenter().distance(m_liver.getCenter()) > 5.0)
         m_balance.weighObject(null);
      else
         m_balance.weighObject(m_liver);
   }

   /**
    * The lower bound of 0.1 excludes a liver already sitting on the board centre, so a repeat drop
    * there does not snap it again or call next a second time.
    */
   public void publishDrop(Content content)
   {
      //the coordinates of the center of the object
      if(m_chopBoard.getCenter().distance(m_liver.getCenter()) < THRESHOLD
            && m_chopBoard.getCenter().distance(m_liver.getCenter()) > 0.1)
      {
         Toolkit.getDefaultToolkit().beep();
         AffineTransform adjust = new AffineTransform();
         //transform the liver so it permanently sits in the chopBoard
         adjust.setToTranslation(m_chopBoard.getCenter().x - m_liver.getCenter().x,
               m_chopBoard.getCenter().y - m_liver.getCenter().y);
         m_liver.transform(adjust);
         m_liver.drop(m_chopBoard.getCenter());
         m_liver.moveFrontBack(true);
         m_stateMachine.okToGoToNextState(true);
         m_stateMachine.next();
      }
   }

   /**
    * Subscribing to the liver is what activates the controller; both the board and the balance
    * must be non-null, because publishTransform and publishDrop dereference them.
    */
   public LiverToChopBoardController(StateMachine stateMachine, Liver liver,
         ChopBoard chopBoard, Balance balance)
   {
      m_stateMachine = stateMachine;
      m_liver = liver;
      m_liver.subscribeTransform(this);
      m_chopBoard = chopBoard;
      m_balance = balance;

   }
}
