/*
 * Animates pouring a solution into a test tube on the animator's thread, one unit per step about
 * every 80 ms. Meanwhile the tube's colour steps toward a target: the poured solution's colour, or
 * the colour passed to the constructor. The tube is disabled first. When pouring ends, it beeps
 * and every subscriber gets an end-of-animation notice. The notice is also sent at once if the
 * source is empty. quit() clears the run flag, so the loop stops at its next check.
 */
package edu.brasalia.bio.spectro.domain;

import edu.brasalia.bio.celldiv.domain.Animator;
import edu.brasalia.bio.celldiv.domain.AnimatorSubscriber;
import edu.brasalia.bio.celldiv.domain.Content;
import edu.brasalia.bio.centrifuge.domain.StateAnimator;

import java.awt.Color;
import java.awt.Toolkit;

public class FillAnimator extends Animator implements StateAnimator {
	/**
	 * Static lock shared by every FillAnimator, so fills running at once update the two amounts
	 * together.
	 */
	private static Object sync = new Object();

	private TestTube  m_testTube;
	private Solution  m_solution;
	private boolean   m_run;
	private Color     m_finalColor; 
	private boolean   m_custom;

	public void start() {
		m_run = true;
		super.start();
	}

	public void quit() {
		m_run = false;
	}

	public void run() {
		float   finalAmount;
		int     r, g, b, a;
		int     r_increment, g_increment, b_increment, a_increment;
		Color   color;

		m_testTube.setDisabled(true);
		if (m_solution.amount() <= 0) {
			//
			// Nothing left to pour: just tell the subscribers
			// that the animation is over.
			//
			for (int i = 0; i < m_subscribers.size(); i++) {
				AnimatorSubscriber client = (AnimatorSubscriber)m_subscribers.elementAt(i);
				client.publishEndOfAnimation(new Content(this, null, null));
			}
			return;
		}
		float amount = m_testTube.solution().amount();
		finalAmount = amount;
		r = m_testTube.solution().color().getRed();
		g = m_testTube.solution().color().getGreen();
		b = m_testTube.solution().color().getBlue();
		a = m_testTube.solution().color().getAlpha();
		// Step is the source amount truncated to an int: all of it is poured, one unit per pass.
		int step = (int)m_solution.amount();
		if (!m_custom)
			m_finalColor = m_solution.color();
		// Each channel gets an integer per-unit increment. Example: from (255,255,255,0) toward
		// (0,0,255,255) over 10 units gives -25, -25, 0 and 25, with the rounding remainder
		// dropped.
		r_increment = (m_finalColor.getRed()   - r) / step;
		g_increment = (m_finalColor.getGreen() - g) / step;
		b_increment = (m_finalColor.getBlue()  - b) / step;
		a_increment = (m_finalColor.getAlpha() - a) / step;
		// The local amount never changes after this, so a tube that starts empty keeps the source
		// colour for the whole pour.
		if (amount == 0) {
			//
			// If the test tube is empty, the initial color is that
			// of the color solution.
			//
			m_testTube.solution().setColor(m_solution.color());
		}
		for (;m_run;) {
			if (amount != 0) {
				// Clamping keeps each channel in 0..255, which the Color constructor requires.
				r += r_increment;  if (r > 255) r = 255;  if (r < 0) r = 0;
				g += g_increment;  if (g > 255) g = 255;  if (g < 0) g = 0;
				b += b_increment;  if (b > 255) b = 255;  if (b < 0) b = 0;
				a += a_increment;  if (a > 255) a = 255;  if (a < 0) a = 0;
				color = new Color(r, g, b, a);
				m_testTube.solution().setColor(color);
			}
			// Example: with a start of 0 and a step of 10, passes 1 to 10 each move one unit. Pass
			// 11 sees a difference of 10 and stops.
			if (Math.abs(finalAmount - amount) == step)
				m_run = false;
			else {
				// Both amounts change inside the shared lock, so the tube's gain and the source's
				// loss happen as one step for other fills.
				synchronized(sync) {
					m_testTube.solution().setAmount(++finalAmount);
					m_solution.setAmount(m_solution.amount()-1);
				}
				m_testTube.drop(m_testTube.getCenter());
				try {
					Thread.currentThread().yield();
					Thread.currentThread().sleep(80);
				} catch (Exception e) {System.out.println("Exception on sleep");}
			}
		}
		// Beeps once before notifying subscribers that the pour is done.
		Toolkit.getDefaultToolkit().beep();
		for (int i = 0; i < m_subscribers.size(); i++) {
			AnimatorSubscriber client = (AnimatorSubscriber)m_subscribers.elementAt(i);
			client.publishEndOfAnimation(new Content(this, null, null));
		}
	}

	public FillAnimator(TestTube testTube, Solution solution) {
		m_testTube = testTube;
		m_solution = solution;
		m_custom = false;
		m_run = true;
	}

	public FillAnimator(TestTube testTube, Solution solution, Color color) {
		this(testTube, solution);
		m_finalColor = color;
		m_custom = true;
	}
}
