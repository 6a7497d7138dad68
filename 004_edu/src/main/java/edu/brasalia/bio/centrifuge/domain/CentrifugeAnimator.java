package edu.brasalia.bio.centrifuge.domain;

import java.awt.geom.AffineTransform;

/**
 * CentrifugeAnimator.java- Animates the rotation of the rotor 
 * when the centrifuge is running.
 *
 *
 */

public class CentrifugeAnimator extends Thread implements StateAnimator {
	
	private Centrifuge m_centrifuge;
	
	// Whether the centrifugeAnimator thread should be running or not.
	private volatile boolean m_run;
	
	///////////////////////////////////////////////////////////////////////////
	// CONSTRUCTOR
	///////////////////////////////////////////////////////////////////////////
	
	/**
	 * Default constructor of a CentrifugeAnimator.
	 * 
	 * @param centrifuge The centrifuge to animate.
	 */
	public CentrifugeAnimator(Centrifuge centrifuge) {
		// Get the centrifuge to animate.
		m_centrifuge = centrifuge;
		// Each CentrifugeAnimator has its own run flag, set when it is constructed or started.
		m_run = true;
	}
	
	/**
	 * Overrides the start method to set the run flag before 
	 * the thread is started.
	 */
	public void start() {
		m_run = true;
		super.start();
	}
	
	/**
	 * Set the run flag to stop the Animator.
	 */
	public void quit() {
		m_run = false;
	}
	
	/**
	 * Overriding the Animator run method for specific animations.
	 * It will animate the rotor of the centrifuge by rotating (i.e.
	 * translating in a square.) 
	 */
	public void run() {
		// Make the rotor rotate.
		AffineTransform a = new AffineTransform();
		// The five steps put the centrifuge at offsets (30,0), (0,30), (-30,0), (0,-30) and then
		// (0,0). The moves sum to zero, so each loop ends where it began.
		double dX = 30.0;
		double dY = 30.0;
		
		// The flag is checked only here, so after quit the current loop finishes and the
		// centrifuge is back at its start. Each loop is at least 250 ms (five 50 ms sleeps).
		while (m_run) {
			a.setToTranslation(dX, 0.0);
			m_centrifuge.transform(a);
			m_centrifuge.drop(m_centrifuge.getCenter());
			
			try{
				Thread.currentThread().yield();
				Thread.currentThread().sleep(50);
			} catch (Exception e) {
				System.out.println("Exception on sleep");
			}
			
			a.setToTranslation(-dX, dY);
			m_centrifuge.transform(a);
			m_centrifuge.drop(m_centrifuge.getCenter());
			try{
				Thread.currentThread().yield();
				Thread.currentThread().sleep(50);
			} catch (Exception e) {
				System.out.println("Exception on sleep");
			}
			
			a.setToTranslation(-dX, -dY);
			m_centrifuge.transform(a);
			m_centrifuge.drop(m_centrifuge.getCenter());
			try{
				Thread.currentThread().yield();
				Thread.currentThread().sleep(50);
			} catch (Exception e) {
				System.out.println("Exception on sleep");
			}
			
			a.setToTranslation(dX, -dY);
			m_centrifuge.transform(a);
			m_centrifuge.drop(m_centrifuge.getCenter());
			try{
				Thread.currentThread().yield();
				Thread.currentThread().sleep(50);
			} catch (Exception e) {
				System.out.println("Exception on sleep");
			}
			
			a.setToTranslation(0.0, dY);
			m_centrifuge.transform(a);
			m_centrifuge.drop(m_centrifuge.getCenter());
			try{
				Thread.currentThread().yield();
				Thread.currentThread().sleep(50);
			} catch (Exception e) {
				System.out.println("Exception on sleep");
			}
		}
	}
}
