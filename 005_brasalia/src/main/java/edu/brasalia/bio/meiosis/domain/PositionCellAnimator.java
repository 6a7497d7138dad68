/*
 * Animates a right-hand cell moving to the left cell's x position, one left-cell width plus 10
 * further along y, while two chromosome pairs gather around the left cell's nucleus center. Before
 * the loop, run measures the starting positions once and turns each wanted displacement into a
 * per-frame translation. Each frame therefore moves a piece by the same step, and the full
 * displacement is reached after m_iterations frames. Pieces of the R pair also take the right
 * cell's moves, so they travel with that cell. The nuclei and all chromosome pieces share one
 * extra x shift each frame. Subscribers get an end-of-animation notice when the loop ends.
 */
package edu.brasalia.bio.meiosis.domain;

import edu.brasalia.bio.celldiv.domain.Animator;
import edu.brasalia.bio.celldiv.domain.AnimatorSubscriber;
import edu.brasalia.bio.celldiv.domain.Bead;
import edu.brasalia.bio.celldiv.domain.Cell;
import edu.brasalia.bio.celldiv.domain.Centromere;
import edu.brasalia.bio.celldiv.domain.Chromosome;
import edu.brasalia.bio.celldiv.domain.Content;

import java.awt.geom.AffineTransform;

public class PositionCellAnimator extends Animator {
    private static final int SAMPLING_L = 8;
    private static final int SAMPLING_R = 6;
    
    private Cell m_cellL;
    private Cell m_cellR;
    private Chromosome[] m_chromosomeY = new Chromosome[2];
    private Chromosome[] m_chromosomeR = new Chromosome[2];


    public void run() {
        // Y chromosomes
        Centromere centromereY0 = m_chromosomeY[0].getCentromere();
        Centromere centromereY1 = m_chromosomeY[1].getCentromere();
        Bead[] beadsY0 = m_chromosomeY[0].getBeads();
        Bead[] beadsY1 = m_chromosomeY[1].getBeads();

        // R chromosomes
        Centromere centromereR0 = m_chromosomeR[0].getCentromere();
        Centromere centromereR1 = m_chromosomeR[1].getCentromere();
        Bead[] beadsR0 = m_chromosomeR[0].getBeads();
        Bead[] beadsR1 = m_chromosomeR[1].getBeads();

        // Applied each frame to both nuclei and to every centromere and bead, so all of them shift
        // together along x.
        AffineTransform atCellFromL = new AffineTransform();
        atCellFromL.setToTranslation(59 / m_iterations, 0);
        AffineTransform atCellFromR = new AffineTransform();
        // Closes the x gap between the cell centers and moves along y by the left cell's width
        // plus 10. For example, a left center x of 200, a right center x of 400 and a left width
        // of 100 give a step of (-10, 5.5) over 20 frames, for a total of (-200, 110).
        atCellFromR.setToTranslation((m_cellL.getCenter().getX() - m_cellR.getCenter().getX()) / m_iterations, (m_cellL.getBounds2D().getWidth() + 10.0) / m_iterations);
        AffineTransform atNucFromR = new AffineTransform();
        // Shifts the right nucleus so that its x offset inside its cell ends equal to the left
        // nucleus's offset inside the left cell.
        atNucFromR.setToTranslation((m_cellL.getNucleus().getBounds2D().getX() - m_cellL.getBounds2D().getX() - (m_cellR.getNucleus().getBounds2D().getX() - m_cellR.getBounds2D().getX())) / m_iterations, 0);

        AffineTransform atCentromereDeltaY = new AffineTransform();
        // Applied only to the second chromosome of each pair, and always using the Y0 and Y1
        // heights, so centromere 1 ends at the same y as Y0 while keeping its x offset.
        atCentromereDeltaY.setToTranslation(0, (centromereY0.getCenter().getY() - centromereY1.getCenter().getY()) / m_iterations);
        // shared by both chromosome pairs; the R pair uses the mirrored x offset
        AffineTransform atCentromere = new AffineTransform();
        // Y0's centromere ends one centromere width left of the nucleus center and level with it.
        double deltaX = (m_cellL.getNucleus().getCenter().getX() - centromereY0.getCenter().getX() - centromereY0.getBounds2D().getWidth()) / m_iterations;
        double deltaY = (m_cellL.getNucleus().getCenter().getY() - centromereY0.getCenter().getY()) / m_iterations;
        atCentromere.setToTranslation(deltaX, deltaY);

        AffineTransform atBeadY[] = new AffineTransform[beadsY0.length];
        AffineTransform atBeadR[] = new AffineTransform[beadsR0.length];
        // Bead steps are measured against Y0's centromere and beads only, then reused for every
        // chromosome; R beads get the negated x step.
        for (int i = 0; i < beadsY0.length; i++) {
            atBeadY[i] = new AffineTransform();
            atBeadR[i] = new AffineTransform();
            double beadDeltaX = (centromereY0.getCenter().getX() - beadsY0[i].getCenter().getX()) / m_iterations;
            double beadDeltaY;
            // line the beads up above and below the centromere
            if (i < beadsY0.length / 2) {
                // Beads sit 9 apart, with the nearest at 14.25 from the centromere center. For 8
                // beads, bead 3 targets 14.25 above it and bead 0 targets 41.25 above; beads 4 to
                // 7 mirror this below.
                beadDeltaY = (centromereY0.getCenter().getY() - 14.25 - (9 * (beadsY0.length / 2 - 1 - i)) - beadsY0[i].getCenter().getY()) / m_iterations;
            }
            else {
                beadDeltaY = (centromereY0.getCenter().getY() + 14.25 + (9 * (i - beadsY0.length / 2)) - beadsY0[i].getCenter().getY()) / m_iterations;
            }
            atBeadY[i].setToTranslation(beadDeltaX, beadDeltaY);
            atBeadR[i].setToTranslation(-beadDeltaX, beadDeltaY);
        }

        // Frames are spaced 40 ms apart, so the default 20 frames sleep about 800 ms in total.
        for (int i = 0; i < m_iterations; i++) {
            m_cellR.transform(atCellFromR);
            m_cellR.drop(m_cellR.getCenter());
            m_cellR.getNucleus().transform(atNucFromR);
            m_cellR.getNucleus().transform(atCellFromL);
            m_cellL.getNucleus().transform(atCellFromL);
            m_cellL.getNucleus().drop(m_cellL.getNucleus().getCenter());
            m_cellR.getNucleus().drop(m_cellR.getNucleus().getCenter());
            // One atCentromere object is reused for both pairs, so it is set to the R offset
            // before the R centromeres and back to the Y offset before the Y ones on every frame.
            atCentromere.setToTranslation(-deltaX, deltaY);
            centromereR0.transform(atCellFromR);
            centromereR0.transform(atNucFromR);
            centromereR0.transform(atCentromere);
            centromereR0.transform(atCellFromL);
            centromereR0.drop(centromereR0.getCenter());
            centromereR1.transform(atCellFromR);
            centromereR1.transform(atNucFromR);
            centromereR1.transform(atCentromereDeltaY);
            centromereR1.transform(atCentromere);
            centromereR1.transform(atCellFromL);
            centromereR1.drop(centromereR1.getCenter());
            atCentromere.setToTranslation(deltaX, deltaY);
            centromereY0.transform(atCentromere);
            centromereY0.transform(atCellFromL);
            centromereY0.drop(centromereY0.getCenter());
            centromereY1.transform(atCentromereDeltaY);
            centromereY1.transform(atCentromere);
            centromereY1.transform(atCellFromL);
            centromereY1.drop(centromereY1.getCenter());
            for (int k = 0; k < beadsY0.length; k++) {
                // It is reset at each bead index because the R beads below flip it to -deltaX.
                atCentromere.setToTranslation(deltaX, deltaY);
                beadsY0[k].transform(atCentromere);
                beadsY0[k].transform(atBeadY[k]);
                beadsY0[k].transform(atCellFromL);
                beadsY0[k].drop(beadsY0[k].getCenter());
                beadsY1[k].transform(atCentromereDeltaY);
                beadsY1[k].transform(atCentromere);
                beadsY1[k].transform(atBeadY[k]);
                beadsY1[k].transform(atCellFromL);
                beadsY1[k].drop(beadsY1[k].getCenter());

                atCentromere.setToTranslation(-deltaX, deltaY);
                beadsR0[k].transform(atCellFromR);
                beadsR0[k].transform(atNucFromR);
                beadsR0[k].transform(atCentromere);
                beadsR0[k].transform(atBeadR[k]);
                beadsR0[k].transform(atCellFromL);
                beadsR0[k].drop(beadsR0[k].getCenter());
                beadsR1[k].transform(atCellFromR);
                beadsR1[k].transform(atNucFromR);
                beadsR1[k].transform(atCentromereDeltaY);
                beadsR1[k].transform(atCentromere);
                beadsR1[k].transform(atBeadR[k]);
                beadsR1[k].transform(atCellFromL);
                beadsR1[k].drop(beadsR1[k].getCenter());
            }
            // An interrupted sleep is only printed, and the remaining frames still run.
            try { Thread.sleep(40); }
            catch(InterruptedException e) { System.out.println("" + e); }
        }
        // Notifies every subscriber once, after the final frame has been applied.
        for (int i = 0; i < m_subscribers.size(); i++) {
            ((AnimatorSubscriber)m_subscribers.elementAt(i)).publishEndOfAnimation(new Content(this, null, null));
        }
    }


    public PositionCellAnimator(Cell cellL, Cell cellR, Chromosome[] chromosomeY, Chromosome[] chromosomeR) {
        m_cellL = cellL;
        m_cellR = cellR;
        // These arrays replace the two-slot arrays from the field initializers, and each must hold
        // at least two chromosomes.
        m_chromosomeY = chromosomeY;
        m_chromosomeR = chromosomeR;
        // Sets the frame count that divides every displacement in run.
        m_iterations = 20;
    }
}
