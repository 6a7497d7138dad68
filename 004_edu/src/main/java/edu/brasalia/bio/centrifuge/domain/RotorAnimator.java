/*
 * Spins the rotor on its own thread, reading speed, time and temperature from the centrifuge's
 * sliders when it is constructed. Each pass rotates every slot 10 degrees about the rotor center,
 * calls drop on each slot at its new center, and then sleeps. Calling quit ends the loop after the
 * current pass.
 */
package edu.brasalia.bio.centrifuge.domain;

import java.awt.geom.AffineTransform;

public class RotorAnimator extends Thread implements StateAnimator {
	private final double m_theta = Math.PI/18; //10 degrees
	private Rotor m_rotor;
	private int m_speed;
	private int m_time;
	private int m_temp;
	private int m_radius;
	private volatile boolean m_run;
	
	public RotorAnimator(Centrifuge centrifuge) {
		m_rotor = centrifuge.getRotor();
		m_speed = centrifuge.getSpeed().getAttribute();
		m_time = centrifuge.getTime().getAttribute();
		m_temp = centrifuge.getTemp().getAttribute();
		m_radius = centrifuge.getRotor().getRadius();
		m_run = true;
	}
	
	public void start() {
		m_run = true;
		super.start();
	}
	
	public void quit() {
		m_run = false;
	}
	
	public void run() {
		int currentTime = 0;
		double dt = Math.sqrt(10*m_speed*m_rotor.getBounds2D().getWidth()/2);
		
		AffineTransform arc = new AffineTransform();
		arc.setToRotation(m_theta, m_rotor.getCenter().getX(), m_rotor.getCenter().getY());
		
		while (m_run) {
			for (int i = 0; i < m_rotor.getSlots().length; i++) {
				m_rotor.getSlots()[i].transform(arc);
				m_rotor.getSlots()[i].drop(m_rotor.getSlots()[i].getCenter());
			}
			if (currentTime++ >= (m_time*(dt)*1000/m_theta)) {
				m_run = false;
			}
			try {
				Thread thread= Thread.currentThread();
				thread.yield();
				thread =  Thread.currentThread();
				// With radius 150 the cast gives 26, so a speed of 100 sleeps 26 ms per step. A
				// speed of 0 throws here, and the catch only prints a message.
				thread.sleep((int)(m_theta*(float)m_radius)*100/m_speed);   // milliseconds
			} catch (Exception e) {
				System.out.println("Exception on sleep");
			}

		}
	}
}
