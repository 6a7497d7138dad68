/*
 * Animates pouring a source solution into a test tube, one unit per step, on the animator's
 * thread. run moves one unit of amount from the source to the tube every 80 ms while stepping the
 * tube's color toward a target color. When it finishes it beeps and notifies every subscriber.
 * quit stops the loop early.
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
	 * Static, so concurrent fills share one lock for their amount updates.
	 */
	private static Object sync = new Object();

	/** Testtube */
	private TestTube m_testTube;

	/** Solution */
	private Solution m_solution;

	/** Run */
	private boolean m_run;

	private Color m_finalColor;

	private boolean m_custom;

	public void start() {
		m_run = true;
		super.start();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see edu.brasalia.bio.centrifuge.domain.StateAnimator#quit()
	 */
	public void quit() {
		m_run = false;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Runnable#run()
	 */
	public void run() {
		// An empty source skips the animation but still notifies subscribers, so anything counting
		// completions is not left waiting.
		if (m_solution.amount() <= 0) {
			for (int i = 0; i < m_subscribers.size(); i++) {
				((AnimatorSubscriber) m_subscribers.elementAt(i))
						.publishEndOfAnimation(new Content(this, null, null));
			}
			return;
		}
		float counterIncrement;
		float counter = m_testTube.getSolution().amount();
		counterIncrement = counter;
		int r0 = m_testTube.getSolution().color().getRed();
		int g0 = m_testTube.getSolution().color().getGreen();
		int b0 = m_testTube.getSolution().color().getBlue();
		int a0 = m_testTube.getSolution().color().getAlpha();

		// Number of steps
		int n = (int) m_solution.amount();

		if (!m_custom)
			m_finalColor = m_solution.color();

		// Integer division: going from red 0 to 255 with n = 10 gives a step of 25. The clamps
		// below keep each channel within 0 to 255.
		int dR = (m_finalColor.getRed() - r0) / n;
		int dG = (m_finalColor.getGreen() - g0) / n;
		int dB = (m_finalColor.getBlue() - b0) / n;
		int dA = (m_finalColor.getAlpha() - a0) / n;

		// When the tube starts empty, counter stays 0. The tube takes the source color at once and
		// the per-step color change below is skipped.
		if (counter == 0)
			m_testTube.getSolution().setColor(m_solution.color());

		while (m_run) {
			if (counter != 0) {
				r0 += dR;
				if (r0 > 255)
					r0 = 255;
				if (r0 < 0)
					r0 = 0;
				g0 += dG;
				if (g0 > 255)
					g0 = 255;
				if (g0 < 0)
					g0 = 0;
				b0 += dB;
				if (b0 > 255)
					b0 = 255;
				if (b0 < 0)
					b0 = 0;
				a0 += dA;
				if (a0 > 255)
					a0 = 255;
				if (a0 < 0)
					a0 = 0;

				Color color = new Color(r0, g0, b0, a0);
				m_testTube.getSolution().setColor(color);
			}

			// counterIncrement starts at the tube's initial amount and grows by one per pass, so
			// the loop ends once n units have moved.
			if (Math.abs(counterIncrement - counter) == n) {
				m_run = false;
				break;
			} else {
				// The tube and source amounts change together under the shared lock.
				synchronized (sync) {
					m_testTube.getSolution().setAmount(++counterIncrement);
					m_solution.setAmount(m_solution.amount() - 1);
				}
				m_testTube.drop(m_testTube.getCenter());
				try {
					Thread.currentThread().yield();
					Thread.currentThread().sleep(80);
				} catch (Exception e) {
					System.out.println("Exception on sleep");
				}
			}
		}
		Toolkit.getDefaultToolkit().beep();
		for (int i = 0; i < m_subscribers.size(); i++) {
			((AnimatorSubscriber) m_subscribers.elementAt(i))
					.publishEndOfAnimation(new Content(this, null, null));
		}
	}

	public FillAnimator(TestTube tube, Solution solution) {
		m_testTube = tube;
		m_solution = solution;
		m_custom = false;
		m_run = true;
	}

	public FillAnimator(TestTube tube, Solution solution, Color finalColor) {
		this(tube, solution);
		m_finalColor = finalColor;
		m_custom = true;
	}

}
