package edu.brasalia.bio.centrifuge.domain;

import edu.brasalia.bio.StateMachine;
import edu.brasalia.bio.celldiv.domain.Content;
import edu.brasalia.bio.celldiv.domain.TransformSubscriber;

import java.awt.Toolkit;
import java.awt.geom.AffineTransform;

/**
 * Lets the user drag test tubes into rotor slots and accepts only opposite placements. Advancing
 * is permitted once two tubes are placed.
 */
public class TestTubeToRotorController implements TransformSubscriber
{
   private static final float THRESHOLD = 30f;
   private StateMachine m_stateMachine;
   private Rotor m_rotor;
   private Slot m_slots[];
   private TestTube m_testTubes[];
   /**
    * Number of tubes placed in a slot so far.
    */
   private int m_count = 0;

   public TestTubeToRotorController(StateMachine stateMachine, Rotor rotor, TestTube[] testTubes)
   {
      m_stateMachine = stateMachine;
      m_rotor = rotor;
      m_slots = m_rotor.getSlots();
      m_testTubes = testTubes;

      //listening for movement of test tubes in rotor
      //any number of testtubes can be added
      for(int i = 0; i < m_testTubes.length; i++)
      {
         m_testTubes[i].subscribeTransform(this);
      }
   }

   public void publishDisabled(Content content)
   {
      //this does not do anything
   }
   public void publishPermittedUserTransforms(Content content)
   {
      //this does not do anything
   }
   public void publishSelect(Content content)
   {
      //this does not do anything
   }
   /**
    * Only TestTube objects subscribe here, so the cast holds. Every slot within 30 units of the
    * tube center is highlighted, and all others are cleared.
    */
   public void publishTransform(Content content)
   {
      //getting test tube that sent this information
      TestTube testTube = (TestTube)content.source;
      //setting new visual position of test tube to 3-D position
      testTube.setTransition(m_rotor);
      //on transform- doing hovering
      for(int j = 0; j < m_slots.length; j++)
      {
         //if hovering
         if(testTube.getCenter().distance(m_slots[j].getCenter()) < THRESHOLD)
         {
            m_slots[j].highlight(true);
         }
         //no longer hovering
         else
         {
            m_slots[j].highlight(false);
         }
      }
   }
   public void publishDrop(Content content)
   {
      //getting test tube that sent this information
      TestTube testTube = (TestTube)content.source;
      // The first slot within range decides, and the method returns after it. A drop on an
      // occupied slot leaves the tube where it was dropped.
      for(int j = 0; j < m_slots.length; j++)
      {
         if(testTube.getCenter().distance(m_slots[j].getCenter()) < THRESHOLD)
         {
            //dropped inside threshold
            m_slots[j].highlight(false);
            //must be empty
            if(!m_slots[j].isOccupied())
            {
               //must be opposing slots
                if(!m_rotor.isCorrectSlot(m_slots[j]))
                 {
                    //incorrect slot -- not opposing slot
                    AffineTransform returnHome = new AffineTransform();
                    // Moves the tube's center to its stored initial position. It then shows the
                    // warning for the current state without counting the tube.
                    returnHome.setToTranslation(testTube.getInitialPosition().x - testTube.getCenter().getX(),                             testTube.getInitialPosition().y - testTube.getCenter().getY());
                    testTube.transform(returnHome);
                    testTube.drop(testTube.getCenter());
                    //wrong slot, must be in opposite slot
                    m_stateMachine.displayWarning(m_stateMachine.getState());
                    //don't notify state machine
                    return;
                 }
               //correct slot
               m_slots[j].setTestTube(testTube);
               // Snaps the tube's center onto the slot center.
               AffineTransform transform = new AffineTransform();
               transform.setToTranslation((float)(m_slots[j].getCenter().getX()
                                              - testTube.getCenter().getX()),
                                          (float)(m_slots[j].getCenter().getY()
                                              - testTube.getCenter().getY()));
               //moving test tube to correct position here
               testTube.transform(transform);
               testTube.drop(testTube.getCenter());
               //test tube can no longer be transformed
               testTube.setPermittedUserTransforms(0);
               // Disabled and unsubscribed, so a placed tube cannot be dragged out and its events
               // are ignored.
               testTube.setDisabled(true);
               testTube.unsubscribeTransform(this);
               Toolkit.getDefaultToolkit().beep();
               //want to keep track of how many test tubes were successfully
               //inserted into the rotor
               m_count++;
               // Exactly the second placed tube enables advancing. Only the flag is set; unlike
               // the liver controllers, next() is not called here.
               if(m_count == 2)
               {
                  m_stateMachine.okToGoToNextState(true);
               }
            }
            return;
         }
      }
   }
}
