package edu.brasalia.bio.celldiv.domain;

import java.awt.geom.AffineTransform;

/**
 * Animate the build phase for both chromosomes.
 *
 */

public class BuildAnimator extends Animator {
    
    private Chromosome[] m_chromosomeY = new Chromosome[2];
    private Chromosome[] m_chromosomeR = new Chromosome[2];

    public BuildAnimator(Chromosome[] chromosomeY,
            Chromosome[] chromosomeR) {
        m_chromosomeY = chromosomeY;
        m_chromosomeR = chromosomeR;
        // Replaces the base class's 100 steps with 20; every per-step offset in run is divided by
        // this value.
        m_iterations = 20;
    }

    // Runnable method:

    public void run() {
        Centromere centY = m_chromosomeY[0].getCentromere();
        Centromere centR = m_chromosomeR[0].getCentromere();
        Bead[] beadsY = m_chromosomeY[0].getBeads();
        Bead[] beadsR = m_chromosomeR[0].getBeads();
        Chromosome.ComponentSlot centromereSlotY = m_chromosomeY[0].getCentromereSlot();
        Chromosome.ComponentSlot centromereSlotR = m_chromosomeR[0].getCentromereSlot();
        Chromosome.ComponentSlot[] beadsSlotsY = m_chromosomeY[0].getBeadsSlots();
        Chromosome.ComponentSlot[] beadsSlotsR = m_chromosomeR[0].getBeadsSlots();
        AffineTransform centTransformY = new AffineTransform();
        AffineTransform centTransformR = new AffineTransform();
        // Each translation is one step's share of the distance to the slot: a slot at x 200 and a
        // center at x 100 give 100 / 20 = 5 per step, so after 20 steps the part has moved the
        // full 100.
        AffineTransform[] beadTransformY = new AffineTransform[beadsY.length];
        AffineTransform[] beadTransformR = new AffineTransform[beadsR.length];
        // initialize transformations
        centTransformY.setToTranslation((centromereSlotY.point.getX() - centY.getCenter().getX()) / m_iterations,
                (centromereSlotY.point.getY() - centY.getCenter().getY()) / m_iterations );
        centTransformR.setToTranslation((centromereSlotR.point.getX() - centR.getCenter().getX()) / m_iterations,
                (centromereSlotR.point.getY() - centR.getCenter().getY()) / m_iterations );
        for (int i=0; i<beadsY.length; i++) {
            beadTransformY[i] = new AffineTransform();
            beadTransformR[i] = new AffineTransform();
            double tx = (beadsSlotsY[i].point.getX() - beadsY[i].getCenter().getX()) / m_iterations;
            double ty = (beadsSlotsY[i].point.getY() - beadsY[i].getCenter().getY()) / m_iterations;
            beadTransformY[i].setToTranslation(tx, ty);
            tx = (beadsSlotsR[i].point.getX() - beadsR[i].getCenter().getX()) / m_iterations;
            ty = (beadsSlotsR[i].point.getY() - beadsR[i].getCenter().getY()) / m_iterations;
            beadTransformR[i].setToTranslation(tx, ty);
        }
        // do animation
        for (int p=0; p < m_iterations; p++) {
            centY.transform(centTransformY);
            centY.drop(centY.getCenter());
            centR.transform(centTransformR);
            centR.drop(centR.getCenter());
            for (int i=0; i<beadsY.length; i++) {
                beadsY[i].transform(beadTransformY[i]);
                beadsY[i].drop(beadsY[i].getCenter());
                beadsR[i].transform(beadTransformR[i]);
                beadsR[i].drop(beadsR[i].getCenter());
            }
            try {
                // Each step pauses 100 ms; an interrupt only prints the exception, and the
                // animation goes on with the next step.
                Thread.sleep(100);
            } catch (java.lang.InterruptedException e) {
                System.out.println(""+e);
            }
        }
        m_chromosomeY[0].getNucleus().publishGuideLine(false, 0);
        m_chromosomeR[0].getNucleus().publishGuideLine(false, 1);

        // publish end of animation
        for (int i=0; i<m_subscribers.size(); i++) {
            ((AnimatorSubscriber)(m_subscribers.elementAt(i))).
                publishEndOfAnimation(new Content(this,null,null));
        }
    }
}
