/*
 * Slides two chromosome pairs apart along x in a background animation, moving each Y chromosome
 * piece 5 units one way and each R piece 5 units the other, one group at a time with 50 ms pauses
 * so the motion can be seen. Beads from index 4 onward move first, then the four centromeres, then
 * beads 0 to 3, so each piece moves exactly once. Each piece is translated and then dropped at its
 * new center. After the last group, every subscriber held by the Animator base gets an
 * end-of-animation notice.
 */
package edu.brasalia.bio.meiosis.domain;

import edu.brasalia.bio.celldiv.domain.Animator;
import edu.brasalia.bio.celldiv.domain.AnimatorSubscriber;
import edu.brasalia.bio.celldiv.domain.Bead;
import edu.brasalia.bio.celldiv.domain.Centromere;
import edu.brasalia.bio.celldiv.domain.Chromosome;
import edu.brasalia.bio.celldiv.domain.Content;
import edu.brasalia.bio.centrifuge.domain.StateAnimator;

import java.awt.geom.AffineTransform;

public class ChromosomeAnimator extends Animator implements StateAnimator {
    private Chromosome[] m_chromosomeY;
    private Chromosome[] m_chromosomeR;
    private boolean m_run;


    /**
     * Sets the run flag again before the base Animator start runs, so a restarted animator begins
     * with the flag true.
     */
    public void start() {
        m_run = true;
        super.start();
    }


    public void quit() {
        m_run = false;
    }


    public void run() {
        // With delta = -5, the Y transforms use -delta and shift their pieces by +5 along x, and
        // the R transforms use delta and shift theirs by -5; y never changes.
        float delta = - 5.0f;
        Centromere centromereY0 = m_chromosomeY[0].getCentromere();
        Centromere centromereR0 = m_chromosomeR[0].getCentromere();
        Centromere centromereY1 = m_chromosomeY[1].getCentromere();
        Centromere centromereR1 = m_chromosomeR[1].getCentromere();
        Bead[] beadsY0 = m_chromosomeY[0].getBeads();
        Bead[] beadsR0 = m_chromosomeR[0].getBeads();
        Bead[] beadsY1 = m_chromosomeY[1].getBeads();
        Bead[] beadsR1 = m_chromosomeR[1].getBeads();
        AffineTransform atY0 = new AffineTransform();
        atY0.setToTranslation(-delta, 0);
        AffineTransform atR0 = new AffineTransform();
        atR0.setToTranslation(delta, 0);
        AffineTransform atBeadsY0[] = new AffineTransform[beadsY0.length];
        AffineTransform atBeadsR0[] = new AffineTransform[beadsR0.length];

        // One translation per bead index, sized by Y0's bead count. Both Y chromosomes share the Y
        // transform and both R chromosomes share the R one, so Y1, R0 and R1 must each have at
        // least as many beads as Y0.
        for (int i = 0; i < beadsY0.length; i++) {
            atBeadsY0[i] = new AffineTransform();
            atBeadsY0[i].setToTranslation(-delta, 0);
            atBeadsR0[i] = new AffineTransform();
            atBeadsR0[i].setToTranslation(delta, 0);
        }

        // move the beads from index 4 on first, then the centromeres, then the first four beads
        for (int i = 4; i < beadsY0.length; i++) {
            // Each piece is dropped at its own moved center right after it is translated.
            beadsY0[i].transform(atBeadsY0[i]); beadsY0[i].drop(beadsY0[i].getCenter());
            beadsY1[i].transform(atBeadsY0[i]); beadsY1[i].drop(beadsY1[i].getCenter());
            beadsR0[i].transform(atBeadsR0[i]); beadsR0[i].drop(beadsR0[i].getCenter());
            beadsR1[i].transform(atBeadsR0[i]); beadsR1[i].drop(beadsR1[i].getCenter());
            // yield and sleep are static and act on the calling thread. An interrupted sleep is
            // only logged, and the animation carries on.
            try { Thread.currentThread().yield();
                  Thread.currentThread().sleep(50); }
            catch (Exception e) { System.out.println("Exception on sleep"); }
        }
        centromereY0.transform(atY0); centromereY0.drop(centromereY0.getCenter());
        centromereY1.transform(atY0); centromereY1.drop(centromereY1.getCenter());
        centromereR0.transform(atR0); centromereR0.drop(centromereR0.getCenter());
        centromereR1.transform(atR0); centromereR1.drop(centromereR1.getCenter());
        try { Thread.currentThread().yield();
              Thread.currentThread().sleep(50); }
        catch (Exception e) { System.out.println("Exception on sleep"); }

        // Beads 0 to 3 move last, which needs at least four beads per chromosome.
        for (int i = 0; i < 4; i++) {
            beadsY0[i].transform(atBeadsY0[i]); beadsY0[i].drop(beadsY0[i].getCenter());
            beadsY1[i].transform(atBeadsY0[i]); beadsY1[i].drop(beadsY1[i].getCenter());
            beadsR0[i].transform(atBeadsR0[i]); beadsR0[i].drop(beadsR0[i].getCenter());
            beadsR1[i].transform(atBeadsR0[i]); beadsR1[i].drop(beadsR1[i].getCenter());
            try { Thread.currentThread().yield();
                  Thread.currentThread().sleep(50); }
            catch (Exception e) { System.out.println("Exception on sleep"); }
        }
        // Every subscriber is notified on the animation's own thread after all pieces have moved.
        for (int i = 0; i < m_subscribers.size(); i++)
            ((AnimatorSubscriber)m_subscribers.elementAt(i)).publishEndOfAnimation(new Content(this, null, null));
    }


    /**
     * Stores the given arrays themselves, so each needs at least two chromosomes by the time run
     * reads indices 0 and 1.
     */
    public ChromosomeAnimator(Chromosome[] chromosomeY, Chromosome[] chromosomeR) {
        m_chromosomeY = chromosomeY;
        m_chromosomeR = chromosomeR;
        m_run = true;
    }
}
