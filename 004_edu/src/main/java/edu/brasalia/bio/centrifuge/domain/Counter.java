package edu.brasalia.bio.centrifuge.domain;

import java.awt.geom.AffineTransform;

/**
 * Counter.java - repeatedly steps a centrifuge preference up or down 
 * until released.
 *
 */
public class Counter extends Thread {
	
	private Preferences p_;
	private volatile boolean released_;
	private boolean increment_; 
	
	
	/** 
	 * Starts the thread up.
	 * 
	 */
	public void start() {
		released_ = false;
		super.start();
	}
	
	
	/** 
	 * Marks the variable released_ as true, ending the while loop in run.
	 * This ends the thread.
	 * 
	 */
	public void quit() {
		released_ = true;
	} 
	
	
	public void run() {

		int counter = 0;
		int speed = 500;
		
		// Increment the preference.
		AffineTransform a = new AffineTransform();
		AffineTransform b = new AffineTransform();
		
		// The step size is the reciprocal of getStep. A step of 1.0 moves 1 unit per tick; a step
		// of 0.1 moves 10 units.
		double delt = 1.0f/p_.getStep(); 
		a.setToTranslation(delt, 0.0); 
		b.setToTranslation(-delt, 0.0); 
		
		while(!released_) {	
			
			// Increase the speed of the counter. 
			++counter;
			// The first three ticks are 500 ms apart, then 15 ms apart, so a held button speeds up
			// after about 1.5 s.
			if (counter > 3) 
				speed = 15; // Maximum rate in Centrifuges.
			if ( increment_ ) {
				p_.transform(a);
				p_.drop(p_.getCenter());
			}
			else {
				p_.transform(b);
				p_.drop(p_.getCenter());
			}
			
			try{
				Thread.currentThread().yield();
				Thread.currentThread().sleep(speed);
			} catch (Exception e) {
				System.out.println("Exception on sleep");
			}
		}
	} 
	
	public Counter(Preferences p, boolean increment) {
		p_ = p;
		increment_ = increment;
	}
}
