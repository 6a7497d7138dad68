/*
 * Animates the end of telophase over a fixed number of frames. The two cells slide apart
 * horizontally, the two chromosome groups move diagonally away from each other, and both nuclei
 * drift after their chromosomes while they shrink and fade in. run() does all the work in one loop
 * of m_iterations / SAMPLING frames. It reuses transforms built once before the loop and pauses 40
 * ms per frame. Afterwards it gives both nuclei a black outer color and calls
 * publishEndOfAnimation on every subscriber.
 */
package edu.brasalia.bio.meiosis.domain;

import edu.brasalia.bio.celldiv.domain.Animator;
import edu.brasalia.bio.celldiv.domain.AnimatorSubscriber;
import edu.brasalia.bio.celldiv.domain.Cell;
import edu.brasalia.bio.celldiv.domain.Content;
import edu.brasalia.bio.celldiv.domain.LabObjectGroup;
import edu.brasalia.bio.celldiv.domain.Nucleus;
import edu.brasalia.whiteboard.figures.Style;

import java.awt.Color;
import java.awt.geom.AffineTransform;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

/**
 * Does animation for student interactions with telophase.
 */
public class TelophaseAnimator3 extends Animator {

    // Cells being moved apart.
    private Cell m_cellL;
    private Cell m_cellR;

    /**
     * Chromosomes being moved: 0 - left, 1 - right.
     */
    private LabObjectGroup m_chromosomeY[] = new LabObjectGroup[2];

    /**
     * SAMPLING is both the per-frame pixel step of the cells and the divisor that turns
     * m_iterations into a frame count. With 108 iterations that is 18 frames, so each cell travels
     * 108 pixels.
     */
    private static final int SAMPLING = 6;

    /**
     * Used only in the chromosome vertical step, whose total over all frames comes to about a
     * fifth of the left cell's height, before the ±1 per-frame offsets.
     */
    private static final int SAMPLING_RED = 5;

    public void run() {
        AffineTransform atCellL = new AffineTransform();
        AffineTransform atCellR = new AffineTransform();
        atCellL.setToTranslation(-SAMPLING, 0);
        atCellR.setToTranslation(SAMPLING, 0);

        // pingpong Y
        AffineTransform atChromosomesY[] = new AffineTransform[2];
        for (int i = 0; i < 2; i++) {
            atChromosomesY[i] = new AffineTransform();
        }
        Rectangle2D.Float rectRL = m_cellL.getBounds2D();
        // With a left cell height of 200 and 108 iterations, the step is 200 * 6 / 540 ≈ 2.22. The
        // left group moves by -2.22 + 1 = -1.22 per frame and the right group by +1.22, about 22
        // pixels each over 18 frames.
        atChromosomesY[0].setToTranslation(-SAMPLING + 1, -rectRL.height
                * SAMPLING / (SAMPLING_RED * m_iterations) + 1);
        atChromosomesY[1].setToTranslation(SAMPLING + 1, rectRL.height
                * SAMPLING / (SAMPLING_RED * m_iterations) - 1);

        // Adjust nuclei sizes.
        Nucleus nucleusL = m_cellL.getNucleus();
        Nucleus nucleusR = m_cellR.getNucleus();
        // Both heights are read once, and the factor is applied every frame, so the shrinking
        // compounds. With a normal height of 40, a current height of 80 and 18 frames, the factor
        // is 1 - 0.5 / 18 ≈ 0.972, which ends near 0.60 of the start size.
        double scale = 1 - nucleusL.getNormalBounds2D().getHeight()
                / nucleusL.getBounds2D().getHeight() / (m_iterations / SAMPLING);
        AffineTransform atNucleusXY = new AffineTransform();
        AffineTransform atNucleusR = new AffineTransform();
        AffineTransform atScaleNucleus = new AffineTransform();
        // Each nucleus follows its chromosomes at a reduced rate: -5 / 2.6 is about -1.9 pixels
        // per frame on the left, 7 / 2.6 about 2.7 on the right.
        atNucleusXY.setToTranslation(atChromosomesY[0].getTranslateX()
                / 2.6f, 0);
        atNucleusR.setToTranslation(atChromosomesY[1].getTranslateX() / 2.6f, 0);

        atScaleNucleus.setToScale(scale, scale);
        AffineTransform atShift = new AffineTransform();
        AffineTransform atStopShift = new AffineTransform();
        Content cCell = new Content();
        Style styleNucleus = cCell.new Style();
        Color colorNucleus = nucleusL.getStyle().getColor();
        // Dividing by 256 keeps each channel below 1, as the float Color constructor needs values
        // from 0 to 1. A channel of 255 maps to about 0.996.
        float red = colorNucleus.getRed() / 256.f;
        float green = colorNucleus.getGreen() / 256.f;
        float blue = colorNucleus.getBlue() / 256.f;
        float alpha = 0;
        // With 18 frames aInc is about 0.056. Because alpha is raised once before the loop, the
        // first frame already draws at aInc and the last frame draws at about 1.
        float aInc = 1.f / (m_iterations / SAMPLING);
        // Ensure the fade starts immediately
        alpha += aInc;
        // Animation cycle.
        nucleusL.show(true);
        nucleusR.show(true);
        nucleusR.setDisabled(true);
        for (int i = 0; i < m_iterations / SAMPLING; i++) {
            // Cells move apart.
            m_cellL.transform(atCellL);
            m_cellR.transform(atCellR);

            // Chromosomes move.
            m_chromosomeY[0].transform(atChromosomesY[0]);
            m_chromosomeY[1].transform(atChromosomesY[1]);

            // Shrink nuclei sizes.
            nucleusL.transform(atNucleusXY);
            nucleusR.transform(atNucleusR);
            // The centers are read after the drift, so each nucleus scales about the place it now
            // sits.
            Point2D.Float center = nucleusL.getCenter();
            Point2D.Float rCenter = nucleusR.getCenter();
            atShift.setToTranslation(-center.x, -center.y);
            atStopShift.setToTranslation(center.x, center.y);

            // Moving to the origin, scaling, then moving back keeps the center fixed. Scaling in
            // place would also pull the nucleus toward the origin.
            nucleusL.transform(atShift);
            nucleusL.transform(atScaleNucleus);
            nucleusL.transform(atStopShift);

            // atShift and atStopShift are shared by both nuclei, so they are reset here for the
            // right nucleus only after the left one has used them.
            atShift.setToTranslation(-rCenter.x, -rCenter.y);
            atStopShift.setToTranslation(rCenter.x, rCenter.y);
            nucleusR.transform(atShift);
            nucleusR.transform(atScaleNucleus);
            nucleusR.transform(atStopShift);

            // Fade nucleus.
            styleNucleus.setColor(new Color(red, green, blue, alpha));
            nucleusL.modifyStyle(styleNucleus);
            nucleusR.modifyStyle(styleNucleus);

            // Each object is dropped at its own center only after all of this frame's transforms
            // are applied.
            m_chromosomeY[0].drop(m_chromosomeY[0].getCenter());
            m_chromosomeY[1].drop(m_chromosomeY[1].getCenter());

            nucleusL.drop(nucleusL.getCenter());
            nucleusR.drop(nucleusR.getCenter());
            m_cellL.drop(m_cellL.getCenter());
            m_cellR.drop(m_cellR.getCenter());

            try {
                // 40 ms per frame gives about 25 frames per second, so 18 frames take at least
                // 0.72 s.
                Thread.sleep(40);
            } catch (InterruptedException e) {
                // An interrupt is only printed and the loop carries on, so the animation still
                // runs to its last frame.
                System.out.println(new StringBuffer("").append(e).toString());
            }
            alpha += aInc;
        }
        Content cContent = new Content();
        Style pStyle = cContent.new Style();
        pStyle.setOuterColor(new Color(0, 0, 0, 1.f));
        nucleusL.modifyStyle(pStyle);
        nucleusR.modifyStyle(pStyle);

        // Notify subscribers
        for (int iI = 0; iI < m_subscribers.size(); iI++) {
            AnimatorSubscriber subscriber = (AnimatorSubscriber) m_subscribers
                    .elementAt(iI);
            // Each subscriber gets a new Content that carries this animator.
            // TelophaseViewController3 depends on this call to learn that the animation has ended.
            subscriber.publishEndOfAnimation(new Content(this, null, null));
        }
    }

    /**
     * Constructor.
     * 
     * @param cellL
     *            left cell to move
     * @param cellR
     *            right cell to move
     * @param chromosomesY
     *            two groups of chromosomes to pingpong
     * @param iterations
     *            number of animation iterations
     */
    public TelophaseAnimator3(Cell cellL, Cell cellR,
            LabObjectGroup[] chromosomesY, int iterations) {
        m_cellL = cellL;
        m_cellR = cellR;
        m_iterations = iterations;
        // The given array replaces the two-slot array from the field initializer. run reads
        // indexes 0 and 1, so at least two groups must be passed.
        m_chromosomeY = chromosomesY;
    }
}
