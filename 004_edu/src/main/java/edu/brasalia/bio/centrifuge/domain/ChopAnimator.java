package edu.brasalia.bio.centrifuge.domain;

import edu.brasalia.bio.celldiv.domain.Animator;

import java.awt.geom.AffineTransform;

/**
 * ChopAnimator.java- Animates the motion of the knife when 
 * the liver needs to be chopped up.
 *
 */

public class ChopAnimator extends Animator implements StateAnimator {
	
	private Liver m_liver;
	private Knife m_knife;
	
	// Whether the chopAnimator thread should be running or not.
	private volatile boolean m_run;
	
	///////////////////////////////////////////////////////////////////////////
	// CONSTRUCTOR
	///////////////////////////////////////////////////////////////////////////
	
	/**
	 * Default constructor of a ChopAnimator.
	 * 
	 * @param l The liver being chopped.
	 * @param k The knife that chops the liver.
	 */
	public ChopAnimator(Liver l, Knife k) {
		// Knife to be moved when chopping the liver.
		m_liver = l;
		m_knife = k;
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
	 * It will animate the chopping of the liver by repetitively 
	 * moving back and forth.
	 *
	 */
	public void run() {
		// y flips sign on each tick, so the knife alternates between its start and 20 to the
		// right, one move every 200 ms.
		float y = 20.f;
		int cycle = 0;
		while (m_run) {
			AffineTransform a = new AffineTransform();
			a.setToTranslation(y, 0.0);
			
			m_knife.transform(a);
			m_knife.drop(m_knife.getCenter());
			
			y = -y;
			
			cycle++;
			// The == checks set each image once: chunkier at tick 5 (about 1 s) and chunkiest at
			// tick 10 (about 2 s).
			if (cycle == 5) {
				m_liver.setImage("chunkierliver.gif");
			}
			
			if (cycle == 10) {
				m_liver.setImage("chunkiestliver.gif");
			}
			
			try{
				Thread.currentThread().yield();
				Thread.currentThread().sleep(200);
			} catch (Exception e) {
				System.out.println("Exception on sleep");
			}
		}
	}
}
