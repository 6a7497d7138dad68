/*
 * Models the centrifuge rotor as a rectangle carrying eight round slots spaced evenly on a circle
 * around its center. The slots share the rotor's occupied-slot list, adding and removing
 * themselves, and isCorrectSlot reads it to enforce balanced loading. Showing or transforming the
 * rotor passes the same call on to every slot, and through them to their tubes.
 */
package edu.brasalia.bio.centrifuge.domain;

import edu.brasalia.bio.celldiv.domain.LabObject;

import java.awt.geom.AffineTransform;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.util.Vector;

public class Rotor extends LabObject {
	private static final int NUMBER_OF_SLOTS = 8;
	private Slot[] m_slots;
	private float m_speed;
	private float m_time;
	private float m_temp;
	private Vector m_occupiedSlots;

	public Rotor(Rectangle2D.Float r) {
		m_slots = new Slot[NUMBER_OF_SLOTS];
		m_occupiedSlots = new Vector();
		m_shape = new Rectangle2D.Float(r.x, r.y, r.width, r.height);
		
		Point2D.Float[] centers = new Point2D.Float[m_slots.length];
		
		//initialize test tube locations, relative to the rotor width
		float distance = r.width*2.0f/5.0f;
		// Slots sit 2/5 of the rotor width from its center, so a width of 200 puts them 80 away.
		// Index 0 is at the top, and indices rise clockwise on screen in 45 degree steps.
		centers[0] =  new Point2D.Float((float)getCenter().getX(), (float)getCenter().getY() - distance);
		centers[2] =  new Point2D.Float((float)getCenter().getX() + distance, (float)getCenter().getY());
		centers[4] =  new Point2D.Float((float)getCenter().getX(), (float)getCenter().getY() + distance);
		centers[6] =  new Point2D.Float((float)getCenter().getX() - distance, (float)getCenter().getY());
		
		// Diagonal slots are offset by distance times cos 45 degrees on both axes, about 56.6 for
		// a distance of 80, which keeps them on the same circle.
		float offset = distance*(float)Math.cos(Math.PI/4);
		
		centers[1] = new Point2D.Float((float)getCenter().getX() + offset, (float)getCenter().getY() - offset);
		centers[3] = new Point2D.Float((float)getCenter().getX() + offset, (float)getCenter().getY() + offset);
		centers[5] = new Point2D.Float((float)getCenter().getX() - offset, (float)getCenter().getY() + offset);
		centers[7] = new Point2D.Float((float)getCenter().getX() - offset, (float)getCenter().getY() - offset); 
		
		//initialize test tubes location and test tube states
		for (int i = 0; i < m_slots.length; i++) {
			// Each slot is a 32 by 32 square centered on its point.
			m_slots[i] = new Slot(
					new Rectangle2D.Float(centers[i].x - 32f/2f,
							centers[i].y - 32f/2f, 32f, 32f), this, i);
		}	
	}


	public boolean isCorrectSlot(Slot slot) {
		// This is the slot opposite the given one: position 6 gives (6 + 4) % 8 = 2. A slot is
		// accepted when its opposite is occupied or when no slot is occupied yet.
		int correctSlot = (slot.getSlotPosition() + (NUMBER_OF_SLOTS / 2))
				% m_slots.length;
		if (m_slots[correctSlot].isOccupied() || m_occupiedSlots.isEmpty())
			return true;
		return false;
	}

	public Vector getOccupiedSlots() {
		return m_occupiedSlots;
	}

	public Slot[] getSlots() {
		return m_slots;
	}
	
	public void show(boolean show) {
		super.show(show);
		
		for(int i=0; i<m_slots.length; i++) {
			m_slots[i].show(show);
		}
	}
	
	/**
	 * Transforms the slots (and their test tubes) for this rotor.
	 * 
	 * @param transform
	 */
	public void transform(AffineTransform transform) {
		super.transform(transform);
		for (int i = 0; i < m_slots.length; i++) {
			m_slots[i].transform(transform);
		}
	}
	
	


	/**
	 * Eventually, compute this
	 * @return radius
	 */
	
	public int getRadius(){
		// Fixed value that does not depend on the rotor's actual shape.
		return 150;
	}
}
