/*
 * Checks drops of a chromosome's centromere and beads against their target slots, snapping a piece
 * into place when it lands close enough. The constructor subscribes this controller to the
 * centromere and every bead, so finished drags arrive in publishDrop; the other publish callbacks
 * are empty. The centromere comes first: placing it blocks its own drags and gives the beads
 * permission value 1. Each snapped bead fills a slot and is counted; when all beads are in, the
 * lab's built-chromosome count goes up, and at two the state machine is allowed to advance.
 */
package edu.brasalia.bio.meiosis.domain;

import edu.brasalia.bio.celldiv.domain.Bead;
import edu.brasalia.bio.celldiv.domain.Centromere;
import edu.brasalia.bio.celldiv.domain.Chromosome;
import edu.brasalia.bio.celldiv.domain.Content;
import edu.brasalia.bio.celldiv.domain.LabObject;
import edu.brasalia.bio.celldiv.domain.TransformSubscriber;
import edu.brasalia.bio.meiosis.presentation.MeiosisLab;

import java.awt.Toolkit;
import java.awt.geom.AffineTransform;
import java.awt.geom.Point2D;

public class BuildController2 implements TransformSubscriber
{
    private MeiosisLab m_ml;
    private StateMachine_ML m_stateMachine;
    private Chromosome m_chromosome;
    /**
     * Beads snapped so far; compared with the bead array length to tell when this chromosome is
     * complete.
     */
    private int m_beadCount = 0;

    /**
     * Largest distance, in the units of LabObject centers, at which a dropped piece still snaps to
     * its slot; farther drops leave the piece unchanged.
     */
    private static final float DROP_CENTROMERE_THRESHOLD = 100f;
    private static final float DROP_BEAD_THRESHOLD = 100f;

    public void publishPermittedUserTransforms(Content content) {}
    public void publishSelect(Content content) {}
    public void publishTransform(Content content) {}
    public void publishDisabled(boolean disabled) {}

    public void publishDrop(Content content)
    {
        // Center of the dropped piece after the drag, compared against slot points below.
        Point2D.Float author = ((LabObject)content.source).getCenter();
        Centromere c = m_chromosome.getCentromere();
        Bead[] b = m_chromosome.getBeads();

        // see if we're working on the centromere
        if (content.source == c)
        {
            Point2D.Float dest = m_chromosome.getCentromereSlot().point;
            if (author.distance(dest) < DROP_CENTROMERE_THRESHOLD)
            {
                // A centromere already within 0.1 of its slot is not moved and no beep sounds, but
                // its drags are still blocked below.
                if (author.distance(dest) > .1)
                {
                    Toolkit.getDefaultToolkit().beep();
                    AffineTransform at = new AffineTransform();
                    // Translation by the offset to the slot: center (40,50) and slot (100,90) give
                    // (60,40), a distance of about 72, so the center lands on the slot.
                    at.setToTranslation(dest.x - author.x, dest.y - author.y);
                    c.transform(at);
                    c.drop(dest);	// will set destination for next drag-drop
                    c.unsubscribeTransform(this);
                    c.moveFrontBack(true);   // front
                    c.setDisabled(true);  // disabled
                }

                c.setPermittedUserTransforms(0);    // don't accept drags.

                // Beads receive permitted-transform value 1 only at this point, after the
                // centromere has been placed.
                for (int x=0; x < b.length; x++)
                    b[x].setPermittedUserTransforms(1);
                return;
            }
        }
        else if (content.source instanceof Bead)
        {
            Chromosome.ComponentSlot[] beadsSlot = m_chromosome.getBeadsSlots();
            Chromosome.ComponentSlot nearestSlot = null;

            // find the nearest free bead slot
            double nearestDistance = 1000000;
            for (int x=0; x < beadsSlot.length; x++)
            {
                // Occupied slots are skipped, so each bead goes to the closest slot that is still
                // free.
                if ( beadsSlot[x].point.distance(author) < nearestDistance &&
                     ! beadsSlot[x].occupied)
                {
                    nearestDistance = beadsSlot[x].point.distance(author);
                    nearestSlot = beadsSlot[x];
                }
            }

            if (nearestDistance < DROP_BEAD_THRESHOLD)
            {
                for (int x=0; x < b.length; x++)
                {
                    // Only the bead that was dropped is handled; the loop finds it in the
                    // chromosome's bead array.
                    if (content.source == b[x])
                    {
                        // A bead within 0.1 of the slot is only locked: the slot stays unoccupied
                        // and the count does not change.
                        if (nearestDistance > .1)
                        {
                            Toolkit.getDefaultToolkit().beep();
                            b[x].drop(new Point2D.Float(nearestSlot.point.x, nearestSlot.point.y));
                            b[x].unsubscribeTransform(this);
                            b[x].moveFrontBack(true);   // front
                            b[x].setDisabled(true);  // disabled
                            nearestSlot.occupied = true;
                            m_beadCount++;
                        }
                        b[x].setPermittedUserTransforms(0);    // don't accept drags.
                    }
                }
                // Every bead has snapped: the guide line for this chromosome's index is switched
                // off and the lab's built count rises by one.
                if (m_beadCount == b.length)
                {
                    m_chromosome.getNucleus().publishGuideLine(false, m_chromosome.getIndex());
                    int chromosomesBuilt = m_ml.getChromosomesBuilt();
                    m_ml.setChromosomesBuilt(++chromosomesBuilt);
                }

                // Two built chromosomes open the gate in the state machine so the next stage can
                // be entered.
                if (m_ml.getChromosomesBuilt() == 2)
                {
                    m_stateMachine.okToGoToNextState();
                }

                return;
            }
            else return;
        }
    }

    public BuildController2(MeiosisLab ml, StateMachine_ML stateMachine,
                            Chromosome chromosome)
    {
        super();
        m_ml = ml;
        m_stateMachine = stateMachine;
        m_chromosome = chromosome;

        m_chromosome.getCentromere().subscribeTransform(this);
        for (int x=0; x < m_chromosome.getBeads().length; x++)
            m_chromosome.getBeads()[x].subscribeTransform(this);
    }
}
