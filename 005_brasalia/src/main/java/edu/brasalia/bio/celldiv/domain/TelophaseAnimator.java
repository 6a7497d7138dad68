/*
 * Animates the split of one cell into two. Each step of run() moves the two cells apart
 * horizontally, slides each pair of chromosome groups outward and vertically, and shifts, shrinks
 * and fades in the two nuclei, then pauses 40 ms. After every step's transforms, each object is
 * dropped at its own center. When the loop ends, both nuclei get an opaque black outline and every
 * subscriber receives an end-of-animation notice. The cells, chromosome groups and iteration count
 * all come from the constructor.
 */
package edu.brasalia.bio.celldiv.domain;

import java.awt.Color;
import java.awt.geom.AffineTransform;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

public class TelophaseAnimator extends Animator {

    /**
     * Horizontal pixels each cell and each Y group moves per step; also the divisor turning
     * m_iterations into a step count, e.g. 80 iterations give 80/8 = 10 steps.
     */
    private static final int SAMPLING = 8;
    /**
     * Per-step horizontal move of the R groups; their vertical rise is scaled by this value
     * instead of SAMPLING.
     */
    private static final int SAMPLING_RED = 6;

    private Cell m_cellL;
    private Cell m_cellR;
    private LabObjectGroup [] m_chromosomeY = new LabObjectGroup [2];
    private LabObjectGroup [] m_chromosomeR = new LabObjectGroup [2];

    public void run() {
        AffineTransform trsL = new AffineTransform();
        AffineTransform trsR = new AffineTransform();
        trsL.setToTranslation(-1*SAMPLING, 0);
        trsR.setToTranslation(SAMPLING, 0);

        AffineTransform [] trsYs = new AffineTransform [2];
        AffineTransform [] trsRs = new AffineTransform [2];
        trsYs[0] = new AffineTransform();
        trsYs[1] = new AffineTransform();
        trsRs[0] = new AffineTransform();
        trsRs[1] = new AffineTransform();
        Rectangle2D.Float bounds = m_cellL.getBounds2D();
        // Y groups sink by height*8/(5*m_iterations) per step: with height 200 and 80 iterations
        // that is 4 px, so about 40 px, a fifth of the height, over 10 steps.
        trsYs[0].setToTranslation(-1*SAMPLING, (bounds.height*SAMPLING/(5*m_iterations)));
        trsYs[1].setToTranslation(SAMPLING, (bounds.height*SAMPLING/(5*m_iterations)));
        // R groups rise instead of sinking, by 3 px per step for the same numbers.
        trsRs[0].setToTranslation(-1*SAMPLING_RED, -1*(bounds.height*SAMPLING_RED/(5*m_iterations)));
        trsRs[1].setToTranslation(SAMPLING_RED, -1*(bounds.height*SAMPLING_RED/(5*m_iterations)));

        Nucleus nucleusInCell0 = m_cellL.getNucleus();
        Nucleus nucleusInCell1 = m_cellR.getNucleus();
        Rectangle2D nucleusNormalBounds = nucleusInCell0.getNormalBounds2D();
        // Per-step shrink factor, applied again on each step: with normal height 40, current
        // height 80 and 10 steps it is 1 - 0.5/10 = 0.95, leaving about 0.95^10 ≈ 0.60 of the
        // starting size.
        double scale = 1 - nucleusNormalBounds.getHeight() /
                nucleusInCell0.getBounds2D().getHeight() / (m_iterations/SAMPLING);
        // the nuclei move apart more slowly than the cells
        AffineTransform trsNucleusL = new AffineTransform();
        AffineTransform trsNucleusR = new AffineTransform();
        // Each nucleus drifts 8/2.6 ≈ 3.1 px per step in its cell's direction.
        trsNucleusL.setToTranslation(trsYs[0].getTranslateX() / 2.6f, 0);
        trsNucleusR.setToTranslation(trsYs[1].getTranslateX() / 2.6f, 0);
        AffineTransform trsScale = new AffineTransform();
        trsScale.setToScale(scale, scale);
        AffineTransform trsTexScale = new AffineTransform();
        AffineTransform trsInvTexScale = new AffineTransform();
        Content.Style style = (new Content()).new Style();
        Color style_color = nucleusInCell0.getStyle().getColor();
        // Channels become 0..1 floats so the nucleus's own color can be rebuilt with a new alpha
        // each step.
        float red = (float) style_color.getRed() / 256;
        float green = (float) style_color.getGreen() / 256;
        float blue = (float) style_color.getBlue() / 256;
        // Opacity grows by 1/steps each step, so for 10 steps the nuclei pass through 0.1, 0.2,
        // ... up to 1.0 on the last step.
        float texscale_tolerance = (float) 1/ (m_iterations/SAMPLING);
        float opacity = 0;

        opacity += texscale_tolerance;
        nucleusInCell0.show(true);
        nucleusInCell1.show(true);
        // The second nucleus is shown but disabled before the loop starts moving it.
        nucleusInCell1.setDisabled(true);

        // Integer division: fewer than 8 iterations give no steps at all.
        for (int i = 0; i < m_iterations/SAMPLING; i++) {
            m_cellL.transform(trsL);
            m_cellR.transform(trsR);

            m_chromosomeY[0].transform(trsYs[0]);
            m_chromosomeY[1].transform(trsYs[1]);
            m_chromosomeR[0].transform(trsRs[0]);
            m_chromosomeR[1].transform(trsRs[1]);

            nucleusInCell0.transform(trsNucleusL);
            nucleusInCell1.transform(trsNucleusR);

            // Centers are read after the drift so each scale is pivoted on the nucleus's current
            // position; trsTexScale and trsInvTexScale are reused for both nuclei.
            Point2D.Float center0 = nucleusInCell0.getCenter();
            Point2D.Float center =  nucleusInCell1.getCenter();

            // scale the nuclei around their centers
            trsTexScale.setToTranslation(-center0.x, -center0.y);
            trsInvTexScale.setToTranslation(center0.x, center0.y);
            nucleusInCell0.transform(trsTexScale);
            nucleusInCell0.transform(trsScale);
            nucleusInCell0.transform(trsInvTexScale);

            trsTexScale.setToTranslation(-center.x, -center.y);
            trsInvTexScale.setToTranslation(center.x, center.y);
            nucleusInCell1.transform(trsTexScale);
            nucleusInCell1.transform(trsScale);
            nucleusInCell1.transform(trsInvTexScale);

            // The color is rebuilt each step because opacity changes; the same Style object is
            // then pushed to both nuclei.
            style.setColor(new Color(red, green, blue, opacity));
            nucleusInCell0.modifyStyle(style);
            nucleusInCell1.modifyStyle(style);
            opacity += texscale_tolerance;

            // force evaluations of transformations
            m_chromosomeY[0].drop(m_chromosomeY[0].getCenter());
            m_chromosomeY[1].drop(m_chromosomeY[1].getCenter());
            m_chromosomeR[0].drop(m_chromosomeR[0].getCenter());
            m_chromosomeR[1].drop(m_chromosomeR[1].getCenter());

            nucleusInCell0.drop(nucleusInCell0.getCenter());
            nucleusInCell1.drop(nucleusInCell1.getCenter());
            m_cellL.drop(m_cellL.getCenter());
            m_cellR.drop(m_cellR.getCenter());

            try {
                // About 25 frames per second; an interrupt is only printed and the loop goes on.
                Thread.sleep(40);
            } catch (InterruptedException ex) {
                System.out.println("" + ex);
            }
        }

        Content.Style stl = (new Content()).new Style();
        // Applied after the fade-in, giving both nuclei an opaque black outline.
        stl.setOuterColor(new Color(0f, 0f, 0f, 1f));
        nucleusInCell0.modifyStyle(stl);
        nucleusInCell1.modifyStyle(stl);

        // Each subscriber is told the animation ended, through a Content carrying this animator.
        for (int i = 0; i < m_subscribers.size(); ++i) {
            ((AnimatorSubscriber) m_subscribers.elementAt(i)).
                    publishEndOfAnimation(new Content(this, null, null));
        }
    }

    /**
     * Keeps the caller's arrays; run() uses indices 0 and 1 of each, so both need at least two
     * groups.
     */
    public TelophaseAnimator(Cell L, Cell R,
            LabObjectGroup [] Ys,  LabObjectGroup [] Rs, int stepsOfIterations) {

        m_cellL = L;
        m_cellR = R;
        m_iterations = stepsOfIterations;
        m_chromosomeY = Ys;
        m_chromosomeR = Rs;
    }
}
