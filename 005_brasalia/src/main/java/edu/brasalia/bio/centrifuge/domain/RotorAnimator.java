/*
 * Spins the rotor's slots on a separate thread, turning them by pi/18 about the rotor centre and
 * dropping each one so it redraws, roughly every 100 ms. The loop ends when quit clears the run
 * flag or when a step limit is passed. The speed, time and temperature controls are read once, at
 * construction.
 */
package edu.brasalia.bio.centrifuge.domain;

import java.awt.geom.AffineTransform;

public class RotorAnimator extends Thread implements StateAnimator
{
   private final double m_theta = 0.17453292519943295; //rotation step, pi/18
   private Rotor m_rotor;
   private int m_speed;
   private int m_time;
   private int m_temp;
   /**
    * Volatile so that a quit call from another thread is seen by the loop.
    */
   private volatile boolean m_run;

   public void start()
   {
      m_run = true;
      super.start();
   }

   public void quit()
   {
      m_run = false;
   }

   public RotorAnimator(Centrifuge centrifuge)
   {
      m_rotor = centrifuge.getRotor();
      m_speed = centrifuge.getSpeed().getAttribute();
      m_time = centrifuge.getTime().getAttribute();
      m_temp = centrifuge.getTemp().getAttribute();
      m_run = true;
   }
   public void run()
   {
      // For a speed of 10 and a rotor width of 200: sqrt(10*10*200/2) = sqrt(10000) = 100.
      double angularVelocity = Math.sqrt((10*m_speed*m_rotor.getBounds2D().getWidth())/2);
      int nRotations = 0; //number of rotation steps taken

      AffineTransform rotation = new AffineTransform();
      rotation.setToRotation(m_theta, m_rotor.getCenter().getX(),
            m_rotor.getCenter().getY());

      while(m_run)
      {
         // Only the slots are rotated; the rotor's own shape is left in place.
         for(int j = 0; j < m_rotor.getSlots().length; j++)
         {
            m_rotor.getSlots()[j].transform(rotation);
            m_rotor.getSlots()[j].drop(m_rotor.getSlots()[j].getCenter());
         }
         // The limit is time*angularVelocity*1000/theta steps; with a time of 10 and a velocity of
         // 100, that is about 5.73 million steps.
         if(nRotations++ >= (m_time*angularVelocity*1000)/m_theta)
         {
            m_run = false;
         }
         try
         {
            Thread.currentThread().yield();
            Thread.currentThread().sleep(100);
         }
         catch(Exception e)
         {
            System.out.println("Exception on sleep");
         }

      }
   }
}
