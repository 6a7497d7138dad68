/*
 * Runs the telophase animation for this controller. animate() passes the left and right cells and
 * the chromosome group to TelophaseAnimator3 and subscribes to it. When the animator finishes,
 * publishEndOfAnimation hands the event on to the inherited handling.
 */
package edu.brasalia.bio.meiosis.presentation;

import edu.brasalia.bio.StateMachine;
import edu.brasalia.bio.celldiv.domain.Cell;
import edu.brasalia.bio.celldiv.domain.Chromosome;
import edu.brasalia.bio.celldiv.domain.Content;
import edu.brasalia.bio.celldiv.presentation.CellView;
import edu.brasalia.bio.celldiv.presentation.ChromosomeView;
import edu.brasalia.bio.celldiv.presentation.TelophaseViewControllerB1;
import edu.brasalia.bio.meiosis.domain.TelophaseAnimator3;
import edu.brasalia.whiteboard.Document;

/**
 * Student interaction with telophase.
 */
public class TelophaseViewController3 extends TelophaseViewControllerB1 {

    public TelophaseViewController3(Document document,
            StateMachine stateMachine, Cell cell, CellView cellView,
            Chromosome pChromosome[], ChromosomeView pChromosomeViews[]) {

        super(document, stateMachine, cell, cellView, pChromosome, pChromosomeViews);
    }

    /**
     * Does animation with scalar multiplication by mirroring cell.
     */
    protected void animate() {
        // The cast truncates the width before halving, so a width of 196.8 gives 196 / 2 + 10 =
        // 108 iterations.
        TelophaseAnimator3 telophaseAnimator = new TelophaseAnimator3(m_cellL,
                m_cellR, m_groupY, (int) m_cellL.getBounds2D().width / 2 + 10);
        // Subscribe on updates.
        telophaseAnimator.subscribe(this);
        // Subscribing first puts this controller in the list that run notifies at its end.
        telophaseAnimator.start();
    }

    /**
     * Reaction on the animation end.
     * 
     * @param cContent
     *            animation content
     */
    public void publishEndOfAnimation(Content cContent) {
        super.publishEndOfAnimation(cContent);
    }
}
