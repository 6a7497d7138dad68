/*
 * Models a centrifuge rotor as a bounding rectangle with eight 32 by 32 slots spaced every 45
 * degrees on a circle around its centre. Showing and transforming the rotor are passed on to every
 * slot, so the slots stay with it. isCorrectSlot applies a balancing rule based on each slot's
 * index and the occupied-slot list that getOccupiedSlots exposes.
 */
package edu.brasalia.bio.centrifuge.domain;

import edu.brasalia.bio.celldiv.domain.LabObject;

import java.awt.geom.AffineTransform;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.util.Vector;

public class Rotor extends LabObject
{
   private final static int NUMBER_OF_SLOTS = 8;
   private Slot[] m_slots;
   private float m_speed;
   private float m_time;
   private float m_temp;
   private Vector m_occupiedSlots;

   public Rotor(Rectangle2D.Float bounds)
   {
      m_slots = new Slot[NUMBER_OF_SLOTS];
      m_occupiedSlots = new Vector();
      //bounding rectangle of rotor
      m_shape = new Rectangle2D.Float(bounds.x, bounds.y, bounds.width, bounds.height);
      Point2D.Float slotPosition[] = new Point2D.Float[NUMBER_OF_SLOTS];
      // Slot centres sit at two fifths of the rotor width from its centre; for example, a width of
      // 200 gives a radius of 80.
      float slotRadius = ((float)bounds.width*2f)/5f;
      slotPosition[0] = new Point2D.Float((float)getCenter().getX(),
            (float)getCenter().getY() - slotRadius);
      slotPosition[2] = new Point2D.Float((float)getCenter().getX() + slotRadius,
            (float)getCenter().getY());
      slotPosition[4] = new Point2D.Float((float)getCenter().getX(),
      		(float)getCenter().getY() + slotRadius);
      slotPosition[6] = new Point2D.Float((float)getCenter().getX()	- slotRadius,
            (float)getCenter().getY());

      //sets (x,y) points around the rotor where the centers of the slots will be
      float distance = 0.70710677f*slotRadius;

      // 0.70710677 is the cosine of 45 degrees, so the diagonal slots lie on the same circle: a
      // radius of 80 gives offsets of about 56.57 on each axis.
      slotPosition[1] = new Point2D.Float((float)getCenter().getX() + distance,
            (float)getCenter().getY() - distance);
      slotPosition[3] = new Point2D.Float((float)getCenter().getX() + distance,
            (float)getCenter().getY() + distance);
      slotPosition[5] = new Point2D.Float((float)getCenter().getX() - distance,
            (float)getCenter().getY() + distance);
      slotPosition[7] = new Point2D.Float((float)getCenter().getX() - distance,
            (float)getCenter().getY() - distance);

      for(int i = 0; i < m_slots.length; i++)
      {
         // Indices run clockwise on screen from the top, so index i and i+4 are diametrically
         // opposite; each slot is given its index so isCorrectSlot can find that partner.
         m_slots[i] = new Slot(new Rectangle2D.Float(slotPosition[i].x- 16.0f, slotPosition[i].y - 16.0f, 32.0f, 32.0f), this, i);
      }
   }

   public boolean isCorrectSlot(Slot slot)
   {
      //getting the opposite of given slot so we can tell if it is occupied or not
      int newSlotPosition = (slot.getSlotPosition()+(int)m_slots.length/2)%m_slots.length;
      // A slot is rejected only when its opposite is empty and the occupied list already has
      // entries; while that list is empty, every slot is accepted.
      if(!(m_slots[newSlotPosition].isOccupied()) && !(m_occupiedSlots.isEmpty()))
         return false;
      return true;
   }

   /**
    * Returns the list itself, so additions made by callers change the result of isCorrectSlot.
    */
   public Vector getOccupiedSlots()
   {
      return m_occupiedSlots;
   }

   public Slot[] getSlots()
   {
      return m_slots;
   }

   public void show(boolean show)
   {
      super.show(show);
      for(int j = 0; j < m_slots.length; j++)
      {
         m_slots[j].show(show);
      }
   }

   public void transform(AffineTransform xform)
   {
      super.transform(xform);
      for(int j = 0; j < m_slots.length; j++)
      {
         m_slots[j].transform(xform);
      }
   }
}
