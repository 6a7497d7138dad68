/*
 * Runs on its own thread to move a knife in a series of small vertical steps. Each step is
 * followed by a drop at the knife's centre, so subscribers are notified, and then a pause of about
 * 200 ms.
 */
package edu.brasalia.bio.centrifuge.domain;

import java.awt.geom.AffineTransform;

public class KnifeAnimator extends Thread
{
   private Knife m_knife;
   private AffineTransform m_transform;
   public KnifeAnimator(Knife knife, AffineTransform transform)
   {
      m_knife = knife;
      m_transform = transform;
   }
   public void run()
   {

      // The step count is the absolute horizontal offset of the given transform, truncated, so an
      // offset below 1 gives zero steps and no movement.
      int numberOfIterations = (int)Math.abs(m_transform.getTranslateX());
      double chopHeight = 3.0;
      AffineTransform knifeTransform = new AffineTransform();
      // Each step moves by 3 units in the direction of the offset's sign: an offset of 40 gives 40
      // steps of +3, and -40 gives 40 steps of -3.
      knifeTransform.setToTranslation(0,(chopHeight*m_transform.getTranslateX())/numberOfIterations);
      for(int j = 0; j < numberOfIterations; j++)
      {
            m_knife.transform(knifeTransform);
            m_knife.drop(m_knife.getCenter());
            try
            {
            Thread.currentThread().yield();
            Thread.currentThread().sleep(200);


         }
         catch(Exception e)
         {
            System.out.println("Exception on sleep");
         }
      }

   }
}
