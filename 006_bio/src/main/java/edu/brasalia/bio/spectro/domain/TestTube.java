/*
 * Lab object holding one solution, created empty and transparent white, plus the index
 * AddSampleController uses to pick its source solution and colour. Each fill starts a new
 * FillAnimator on this tube, with the controller subscribed before the start. Subscribing first
 * matters because an empty source reports its end at once. The colour variant makes the animation
 * head for that colour.
 */
package edu.brasalia.bio.spectro.domain;

import edu.brasalia.bio.celldiv.domain.LabObject;

import java.awt.Color;
import java.awt.geom.Rectangle2D;

public class TestTube extends LabObject {
	private Solution   m_solution;
	private int        m_index;

	public Solution solution() {
		return m_solution;
	}

	public void fill(AddSampleController controller, Solution solution) {
		FillAnimator animator = new FillAnimator(this, solution);
		animator.subscribe(controller);
		animator.start();
	}

	public void fill(AddSampleController controller, Solution solution, Color color) {
		FillAnimator animator = new FillAnimator(this, solution, color);
		animator.subscribe(controller);
		animator.start();
	}

	public int getIndex() {
		return m_index;
	}

	public String toString() {
		return "TestTube";
	}

	public TestTube(Rectangle2D.Float r, Color color, int index) {
		m_shape = new Rectangle2D.Float(r.x, r.y, r.width, r.height);
		m_solution = new Solution(new Color(255,255,255,0), 0);
		m_index = index;
	}
}
