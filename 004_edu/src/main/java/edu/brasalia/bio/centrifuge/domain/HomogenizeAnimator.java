package edu.brasalia.bio.centrifuge.domain;

import edu.brasalia.bio.celldiv.domain.Animator;

import java.awt.Color;
import java.awt.geom.AffineTransform;

/**
 * HomogenizeAnimator.java
 *
 */

public class HomogenizeAnimator extends Animator implements StateAnimator {
	
	private Homogenizer m_homogenizer;
	private Color m_color;
	private Rod m_rod;
	
	// Whether the homogenizeAnimator thread should be running or not.
	private volatile boolean m_run;
	
	///////////////////////////////////////////////////////////////////////////
	// CONSTRUCTOR
	///////////////////////////////////////////////////////////////////////////
	
	/**
	 * Default constructor of a HomogenizeAnimator.
	 * 
	 * @param h The homogenizer whose color changes.
	 * @param c The starting color.
	 * @param r The rod that grinds the liver.
	 */
	public HomogenizeAnimator(Homogenizer h, Color c, Rod r) {
		// Homogenizer and Color to be manipulated when homogenizing the liver.
		m_homogenizer = h;
		m_color = c;
		m_rod = r;
		// Each HomogenizeAnimator has its own run flag, set when it is constructed or
		// started.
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
	 * It will animate the grinding of the liver to make it look
	 * homogenized.
	 */
	public void run() {
		float y = 15.f;
		// Each 200 ms tick adds 5 to every component. Green and blue cap at 150 and red at 255,
		// keeping new Color within range. For example, red 200 reaches 255 after 11 ticks. A green
		// or blue start above 150 drops to 150 on the first tick.
		int green = m_color.getGreen();
		int blue = m_color.getBlue();
		int red = m_color.getRed();
		
		while (m_run) {
			AffineTransform a = new AffineTransform();
			
			green = green + 5;
			blue = blue + 5;
			red = red + 5;
			
			// These are maximum values for color saturation.
			if (green >= 150) {
				green = 150;
			}
			if (blue >= 150) {
				blue = 150;
			}
			if (red >=255) {
				red = 255;
			}
			
			m_color = new Color(red, green, blue);
			m_homogenizer.setColor(m_color);
			
			// y alternates between +15 and -15, so the rod moves down and back over each pair of
			// ticks.
			a.setToTranslation(0.0, y);
			
			m_rod.transform(a);
			m_rod.drop(m_rod.getCenter());
			
			y = -y;
			
			try{
				Thread.currentThread().yield();
				Thread.currentThread().sleep(200);
			} catch (Exception e) {
				System.out.println("Exception on sleep");
			}
		}
	}
}
