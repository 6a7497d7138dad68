package edu.brasalia.bio.centrifuge.domain;

import edu.brasalia.bio.celldiv.domain.LabObject;

import java.awt.Color;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

/**
 * Test tube containing a single liquid.
 *
 */
public class TestTube extends LabObject {
	private float m_currentHeight;  //indicates liquid levels in test tube
	/**
	 * Hides the inherited m_color; getColor returns this field.
	 */
	private Color m_color;
	private Point2D.Float m_initialPosition;  //for resetting the test tube back in case conditions aren't met
	
	public TestTube(Rectangle2D.Float r, Color color) {

		m_shape = new Rectangle2D.Float(r.x, r.y, r.width, r.height);
		m_currentHeight = 80;
		m_color = color;
		// The center, where TestTubeToRotorController sends a refused tube back to.
		m_initialPosition = new Point2D.Float(r.x + r.width/2, r.y + r.height/2);
	}
	
	
	//The closer to the rotor center, the lower the liquid level
	public void setTransition(float distance, float radius){  
		// With radius 150 the constant is 160: a distance under 160 gives 0, over 320 gives 80,
		// and 240 gives 40.
		float constant = radius + 10;
		
		//top of test tube
		if(distance > 2*constant) 
			m_currentHeight = 80;
		else if(distance < constant) {
			m_currentHeight = 0;
		} else {
			m_currentHeight = (distance - constant)/2;
		}
	}
	
	public float getCurrentHeight() {
		return m_currentHeight;
	}
	
	public Point2D.Float getInitialPosition(){
		return m_initialPosition;
	}
	
	public Color getColor() {
		return m_color;
	}
}
