/*
 * Animates the split of two cells: run moves the left cell and its chromosome pair left and the
 * right ones right over a set number of frames. Meanwhile both nuclei drift outward, shrink about
 * their centers and fade in. Each frame drops every moved object at its center and sleeps 40 ms.
 * After the last frame the nuclei get a black outline and every subscriber is told the animation
 * ended.
 */
package edu.brasalia.bio.meiosis.domain;

import edu.brasalia.bio.celldiv.domain.Animator;
import edu.brasalia.bio.celldiv.domain.AnimatorSubscriber;
import edu.brasalia.bio.celldiv.domain.Cell;
import edu.brasalia.bio.celldiv.domain.Content;
import edu.brasalia.bio.celldiv.domain.LabObjectGroup;
import edu.brasalia.bio.celldiv.domain.Nucleus;

import java.awt.Color;
import java.awt.geom.AffineTransform;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

public class TelophaseAnimator2 extends Animator {

	/**
	 * Runs m_iterations / SAMPLING frames with integer division, so 60 iterations give 10 frames.
	 * Fewer than 6 iterations give no frames, and then only the outline and the end notice run.
	 */
	public void run() {

		AffineTransform[] atcl = new AffineTransform[2];
		AffineTransform[] atcr = new AffineTransform[2];
		AffineTransform aTY = new AffineTransform();
		AffineTransform aTR = new AffineTransform();

		aTY.setToTranslation(-SAMPLING, 0.);
		aTR.setToTranslation(SAMPLING, 0.);

		atcl[0] = new AffineTransform();
		atcl[1] = new AffineTransform();
		atcr[0] = new AffineTransform();
		atcr[1] = new AffineTransform();

		Rectangle2D.Float rect = m_cellL.getBounds2D();
		// Per-frame chromosome steps are 5 units sideways plus a vertical shift taken from the
		// left cell's height. With height 100 and 60 iterations, the four vertical steps are -1,
		// 0.67, -0.67 and 1.
		atcl[0].setToTranslation(-SAMPLING_RED, -rect.height * SAMPLING /
				(SAMPLING_RED * m_iterations) + 1.f);
		atcl[1].setToTranslation(-SAMPLING_RED, (rect.height * SAMPLING_RED) /
				(SAMPLING_RED * m_iterations) - 1.f);
		atcr[0].setToTranslation(SAMPLING_RED, -(rect.height * SAMPLING_RED) /
				(SAMPLING_RED * m_iterations) + 1.f);
		atcr[1].setToTranslation(SAMPLING_RED, (rect.height * (SAMPLING_RED + 1)) /
				(SAMPLING_RED * m_iterations) - 1.f);

		Nucleus nucleusL = m_cellL.getNucleus();
		Nucleus nucleusR = m_cellR.getNucleus();
		// Per-frame scale factor: with normal height 40, current height 80 and 10 frames, sf = 1 -
		// 0.5 / 10 = 0.95.
		double sf = 1.0 - nucleusL.getNormalBounds2D().getHeight() /
				nucleusL.getBounds2D().getHeight() /
				(m_iterations / SAMPLING);

		AffineTransform aTnucleus = new AffineTransform();
		AffineTransform aTnucleusR = new AffineTransform();
		AffineTransform aTnucleuscp = new AffineTransform();
		// Nuclei move outward by the chromosomes' sideways step divided by 2.6, about 1.92 units
		// per frame.
		aTnucleus.setToTranslation(atcl[0].getTranslateX()/ 2.6f, 0.);
		aTnucleusR.setToTranslation(atcr[1].getTranslateX()/ 2.6f,0.);
		aTnucleuscp.setToScale(sf, sf);

		AffineTransform internalTransform1 = new AffineTransform();
		AffineTransform internalTransform2 = new AffineTransform();

		Content content = new Content();
		Content.Style style = content.new Style();

		Color color = nucleusL.getStyle().getColor();
		float red = 0, green = 0, blue = 0, alpha = 0.f;
		// Dividing by 256 keeps each component below 1, within the range the float Color
		// constructor accepts.
		red = (float)color.getRed()/256.f;
		green = (float)color.getGreen()/256.f;
		blue = (float)color.getBlue()/256.f;
		// Alpha starts at one frame's share and rises by that share after each frame, reaching 1
		// on the last frame.
		alpha += 1.f / (m_iterations / SAMPLING);

		// Showing both nuclei and disabling the right one
		nucleusL.show(true);
		nucleusR.show(true);
		nucleusR.setDisabled(true);
		
		for (int i = 0; i < m_iterations / SAMPLING; i++) {
			// ! Left cell moved to the left
			m_cellL.transform(aTY);
			// ! Right cell moved to the right
			m_cellR.transform(aTR);

			m_chromosomeY[0].transform(atcl[0]);
			m_chromosomeY[1].transform(atcl[1]);
			m_chromosomeR[0].transform(atcr[0]);
			m_chromosomeR[1].transform(atcr[1]);

			nucleusL.transform(aTnucleus);
			nucleusR.transform(aTnucleusR);

			Point2D.Float point = nucleusL.getCenter();
			Point2D.Float point2 = nucleusR.getCenter();
			// Scaling is done about each nucleus's center (shift to origin, scale, shift back),
			// using the center read after this frame's sideways move.
			internalTransform1.setToTranslation(-point.x, -point.y);
			internalTransform2.setToTranslation(point.x, point.y);
			nucleusL.transform(internalTransform1);
			nucleusL.transform(aTnucleuscp);
			nucleusL.transform(internalTransform2);
			
			internalTransform1.setToTranslation(-point2.x, -point2.y);
			internalTransform2.setToTranslation(point2.x, point2.y);
			nucleusR.transform(internalTransform1);
			nucleusR.transform(aTnucleuscp);
			nucleusR.transform(internalTransform2);
			
			/* Style modify */
			style.setColor(new Color(red,green,blue,alpha) );
            nucleusL.modifyStyle(style);
            nucleusR.modifyStyle(style);

			m_chromosomeY[0].drop(m_chromosomeY[0].getCenter());
			m_chromosomeY[1].drop(m_chromosomeY[1].getCenter());
			m_chromosomeR[0].drop(m_chromosomeR[0].getCenter());
			m_chromosomeR[1].drop(m_chromosomeR[1].getCenter());
			nucleusL.drop(nucleusL.getCenter());
			nucleusR.drop(nucleusR.getCenter());
			m_cellL.drop(m_cellL.getCenter());
			m_cellR.drop(m_cellR.getCenter());

			try {
				// An interruption is only printed, and the loop goes on.
				Thread.sleep(40);
			}
			catch (InterruptedException e) {
				System.out.println("" + e);
			}
			alpha += 1.f / (m_iterations / SAMPLING);
		}

		/* New Style black outline */
		content = new Content();
		style = content.new Style();
		style.setOuterColor(new Color(0.f,0.f,0.f,1.f));
		nucleusL.modifyStyle(style);
		nucleusR.modifyStyle(style);
		
		

		// Each subscriber receives the end notice with this animator as source.
		for (int i = 0; i < m_subscribers.size(); i++) {
			((AnimatorSubscriber) m_subscribers.elementAt(i)).
					publishEndOfAnimation(new Content(this, null, null));
		}

	}

		/**
		 * Stores references only; each chromosome array must hold at least two groups.
		 */
		public TelophaseAnimator2(Cell cellL, Cell cellR,
			LabObjectGroup[] chromosomey,
			LabObjectGroup[] chromosomer,
			int iterations) {

		m_cellL = cellL;
		m_cellR = cellR;

		m_iterations = iterations;

		m_chromosomeY = chromosomey;
		m_chromosomeR = chromosomer;

	}

	/**
	 * SAMPLING is both the cells' per-frame step and the divisor that turns iterations into
	 * frames; SAMPLING_RED is the chromosomes' sideways step.
	 */
	private static final int SAMPLING = 6;
	private static final int SAMPLING_RED = SAMPLING - 1;

	private Cell m_cellL, m_cellR;
	private LabObjectGroup[] m_chromosomeY = new LabObjectGroup[2];
	private LabObjectGroup[] m_chromosomeR = new LabObjectGroup[2];

}
