/*
 * Moves the liver into the homogenizer. When the liver is dropped within 25 units of the
 * homogenizer centre, it is snapped to that centre and hidden. The homogenizer takes on the
 * liver's colour, and the state machine is advanced. Dragging alone has no effect, because
 * publishTransform is empty.
 */
package edu.brasalia.bio.centrifuge.domain;

import edu.brasalia.bio.StateMachine;
import edu.brasalia.bio.celldiv.domain.Content;
import edu.brasalia.bio.celldiv.domain.TransformSubscriber;

import java.awt.Toolkit;
import java.awt.geom.AffineTransform;

public class LiverToHomogenizerController implements TransformSubscriber
{

   // drop snaps the liver once its center is within Threshold
   // distance of homogenizer center
   private static final float THRESHOLD = 25.0f;
   private StateMachine m_stateMachine;
   private Liver m_liver;
   private Homogenizer m_homogenizer;

   public void publishPermittedUserTransforms(Content content){}
   public void publishSelect(Content content){}
   public void publishDisabled(Content content) {}

   public void publishTransform(Content content)
   {
   }

   public void publishDrop(Content content)
   {
      //the coordinates of the center of the object
      if(m_homogenizer.getCenter().distance(m_liver.getCenter()) < THRESHOLD
            && m_homogenizer.getCenter().distance(m_liver.getCenter()) > 0.0)
      {
         Toolkit.getDefaultToolkit().beep();
         AffineTransform adjust = new AffineTransform();
         adjust.setToTranslation(m_homogenizer.getCenter().x - m_liver.getCenter().x,
               m_homogenizer.getCenter().y - m_liver.getCenter().y);
         m_liver.transform(adjust);
         m_liver.drop(m_homogenizer.getCenter());
         // Once hidden, the liver stays at the homogenizer centre out of sight, and the
         // homogenizer's new colour is the only visible trace of it.
         m_liver.show(false);
         m_homogenizer.setColor(m_liver.getColor());
         m_stateMachine.okToGoToNextState(true);
         m_stateMachine.next();
      }
   }

   public LiverToHomogenizerController(StateMachine stateMachine, Liver liver,
         Homogenizer homogenizer)
   {
      m_stateMachine = stateMachine;
      m_liver = liver;
      m_homogenizer = homogenizer;
      m_liver.subscribeTransform(this);

   }
}
