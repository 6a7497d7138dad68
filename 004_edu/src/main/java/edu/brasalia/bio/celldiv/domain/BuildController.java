/*
 * Snaps one chromosome's parts into place as the user drags them. The constructor subscribes to
 * transforms of the chromosome's centromere and of each of its beads; publishDrop is the only
 * handler that does anything. A centromere dropped within 100 of its slot is pulled onto it, and
 * the beads are then given permitted transforms 1 and enabled. A bead dropped within 100 of the
 * nearest free slot is placed there. Once every bead of this chromosome is placed, the lab's count
 * of built chromosomes rises, and at 2 the state machine is told it may advance.
 */
package edu.brasalia.bio.celldiv.domain;

import edu.brasalia.bio.StateMachine;
import edu.brasalia.bio.celldiv.CellDivLab;

import java.awt.Toolkit;
import java.awt.geom.AffineTransform;
import java.awt.geom.Point2D;

/**
 * This object subscribes to transforms of a chromosome's parts and
 * snaps them into their slots when they are dropped close enough.
 *
 */

public class BuildController implements TransformSubscriber {
    private CellDivLab m_cdl;
    private StateMachine m_stateMachine;
    private Chromosome m_chromosome;

    private final static float DROP_CENTROMERE_THRESHOLD = 100;
    private final static float DROP_BEAD_THRESHOLD = 100;

    /**
     * how many beads have been placed so far in this chromosome
     */
    private int m_beadCount = 0;
    
    public BuildController(CellDivLab cdl, StateMachine stateMachine,
            Chromosome chromosome) {
        m_cdl = cdl;
        m_stateMachine = stateMachine;
        m_chromosome = chromosome;
        m_chromosome.getCentromere().subscribeTransform(this);
        for (int i=0; i < chromosome.getBeads().length; i++) {
            chromosome.getBeads()[i].subscribeTransform(this);
        }
    }
    
    public void publishPermittedUserTransforms(Content content) {
    }
    public void publishSelect(Content content) {
    }
    public void publishTransform(Content content) {
    }
    public void publishDisabled(Content content) {
    }

    public void publishDrop(Content content) {
        // Every published source is cast to LabObject, so each subscribed part must be one; its
        // center is the drop point.
        Point2D.Float point = ((LabObject) content.source).getCenter();
        
        Centromere centromere = m_chromosome.getCentromere();
        Bead[] beads = m_chromosome.getBeads();
        
        /* if content.source is a Centromere */
        if (content.source == centromere) {
            Point2D.Float centromereSlot = m_chromosome.getCentromereSlot().point;
            if (point.distance(centromereSlot) < DROP_CENTROMERE_THRESHOLD) {
                // A centromere already within 0.1 of its slot is not moved again, but the
                // permission changes below still run.
                if (point.distance(centromereSlot) > 0.1) {
                    Toolkit.getDefaultToolkit().beep();
                    AffineTransform transform = new AffineTransform();
                    transform.setToTranslation(centromereSlot.x-point.x,
                            centromereSlot.y-point.y);
                    centromere.transform(transform);
                    centromere.drop(centromereSlot);
                    // After snapping, no later transform or drop of this centromere reaches this
                    // controller.
                    centromere.unsubscribeTransform(this);
                    centromere.moveFrontBack(true);
                    centromere.setDisabled(true);
                }
                centromere.setPermittedUserTransforms(0);
                for (int i=0; i < beads.length; i++) {
                    beads[i].setPermittedUserTransforms(1);
		    beads[i].setDisabled(false);
                }
		return;
            }
        /* else if the source wasn't a Centromere, test for Bead */
        } else if (content.source instanceof Bead) {
            Chromosome.ComponentSlot beadsSlots[] = m_chromosome.getBeadsSlots();

            Chromosome.ComponentSlot closestSlot = null;
            // Only unoccupied slots compete. If every slot is occupied, minDistance stays at
            // 1000000, the threshold test fails and the null closestSlot is never used. For
            // example, free slots at 50 and 80 from the drop point pick the one at 50, which
            // passes the 100 threshold.
            double minDistance = 1000000;
            for (int i=0; i<beadsSlots.length; i++) {
                if (beadsSlots[i].point.distance(point) < minDistance &&
                        ! beadsSlots[i].occupied) {
                    minDistance = beadsSlots[i].point.distance(point);
                    closestSlot = beadsSlots[i];
                }
            }
            if (minDistance < DROP_BEAD_THRESHOLD) {
                for (int i=0; i < beads.length; i++) {
                    if (content.source == beads[i]) {
                        if (minDistance > 0.1) {
                            Toolkit.getDefaultToolkit().beep();
                            beads[i].drop(new Point2D.Float(closestSlot.point.x,
                                    closestSlot.point.y));
                            beads[i].unsubscribeTransform(this);
                            beads[i].moveFrontBack(true);
			    beads[i].setDisabled(true);
                            closestSlot.occupied = true;
                            m_beadCount++;
                        }
                        beads[i].setPermittedUserTransforms(0);
                    }
                }
                // The count rises only for beads snapped from more than 0.1 away, and each snap
                // fills one of beads.length slots, so this equality is reached at most once per
                // chromosome.
                if (m_beadCount == beads.length) {
		    // this chromosome is done being built
		    m_chromosome.getNucleus().publishGuideLine(false, m_chromosome.getIndex());
                    // note that another chromosome has been built
                    int chromosomesBuilt = m_cdl.getChromosomesBuilt();
                    m_cdl.setChromosomesBuilt(++chromosomesBuilt);
                }
                // The count is read back from the lab rather than kept here, so it includes
                // chromosomes counted by any other caller of setChromosomesBuilt.
                if (m_cdl.getChromosomesBuilt() == 2) {
                    m_stateMachine.okToGoToNextState(true);
                }
            return;
            }
        }
    }
}
