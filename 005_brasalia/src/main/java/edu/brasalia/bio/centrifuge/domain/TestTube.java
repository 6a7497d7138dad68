/*
 * Holds a draggable test tube's colour, its starting top-left corner and a display height.
 * setTransition derives that height from how close the tube's centre is to a given rotor's centre.
 */
package edu.brasalia.bio.centrifuge.domain;

import edu.brasalia.bio.celldiv.domain.LabObject;

import java.awt.Color;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

public class TestTube extends LabObject
{
   //visual position of test tube on rotor
   private float m_currentHeight;
   private Color m_color;
   private Point2D.Float m_initialPosition;

   public TestTube(Rectangle2D.Float bounds, Color color)
   {
      m_shape = new Rectangle2D.Float(bounds.x, bounds.y,
            bounds.width, bounds.height);
      // Starts at the full height of 80, the value also used when the tube is far from the rotor.
      m_currentHeight = 80f;
      m_color = color;
      // Stores the top-left corner of the bounds, not the centre.
      m_initialPosition = new Point2D.Float(bounds.x, bounds.y);
   }

   public void setTransition(Rotor rotor)
   {
      Point2D.Float rotorCenterPt = rotor.getCenter();
      float rotorWidth = (float)rotor.getBounds2D().getWidth()/2f;
      float distance = (float)this.getCenter().distance(rotorCenterPt);

      //height shrinks from 80 to 0 as the tube approaches the rotor
      float velocity = rotorWidth + 10f;
      // With a rotor half-width of 50, velocity is 60. Beyond 120 the height is 80, below 60 it is
      // 0, and in between it is (distance-60)/2, for example 20 at a distance of 100.
      if(distance > 2*velocity)
         m_currentHeight = 80.0f;
      else if(distance < velocity)
         m_currentHeight = 0.0f;
      else
         m_currentHeight = (distance - velocity)/2.0f;
   }

   public float getCurrentHeight()
   {
      return m_currentHeight;
   }

   public Point2D.Float getInitialPosition()
   {
      return m_initialPosition;
   }

   public Color getColor()
   {
      return m_color;
   }
}
