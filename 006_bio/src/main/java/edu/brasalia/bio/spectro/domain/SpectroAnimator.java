/*
 * Switches the photometer image after a delay, then stops. The first pass only sleeps 1.1 s. The
 * second pass sets the image and calls quit, so the loop ends after one more sleep.
 */
package edu.brasalia.bio.spectro.domain;

import edu.brasalia.bio.celldiv.domain.Animator;

public class SpectroAnimator extends Animator {
	private boolean            m_run;
	private SpectroPhotometer  m_spectro;

	public void start() {
		m_run = true;
		super.start();
	}

	public void quit() {
		m_run = false;
	}

	public void run() {
		for (int i = 0; m_run; i++) {
			if (i != 0) {
				m_spectro.setImage("transmitmeter.gif");
				quit();
			}
			try {
				Thread.currentThread().yield();
				Thread.currentThread().sleep(1100);
			} catch (Exception e) {System.out.println("Exception on sleep");}
		}
	}

	public SpectroAnimator(SpectroPhotometer spectro) {
		m_spectro = spectro;
	}
}
