package edu.brasalia.bio.meiosis.presentation;

import edu.brasalia.bio.StateMachine;
import edu.brasalia.bio.celldiv.domain.Cell;
import edu.brasalia.bio.celldiv.domain.Chromosome;
import edu.brasalia.bio.celldiv.domain.Content;
import edu.brasalia.bio.celldiv.presentation.CellView;
import edu.brasalia.bio.celldiv.presentation.ChromosomeView;
import edu.brasalia.bio.celldiv.presentation.TelophaseViewController;
import edu.brasalia.bio.meiosis.domain.TelophaseAnimator2;
import edu.brasalia.whiteboard.Document;

import java.awt.geom.AffineTransform;

/**
 * Student interaction with Telophase.
 */
public class TelophaseViewController2 extends TelophaseViewController {

    public TelophaseViewController2(Document document,
            StateMachine stateMachine, Cell cell, CellView cellView,
            Chromosome pChromosome1[],
            ChromosomeView pChromosomeViews1[],
            Chromosome pChromosome2[],
            ChromosomeView pChromosomeViews2[]) {

        super(document, stateMachine, cell, cellView, pChromosome1, pChromosomeViews1, pChromosome2,
                pChromosomeViews2);
    }

    /**
     * Does animation with mirror copying.
     */
    protected void animate() {

        // The cast applies before the division: a cell 300 wide gives 300 / 2 + 10 = 160
        // iterations.
        TelophaseAnimator2 telophaseAnimator = new TelophaseAnimator2(m_cellL,
                m_cellR, m_groupY, m_groupR, (int) m_cellL.getBounds2D().width / 2 + 10);
        // Subscribe on updates.
        telophaseAnimator.subscribe(this);
        // Start only after subscribing, so the end-of-animation callback cannot be missed.
        telophaseAnimator.start();
    }

    /**
     * Reaction on the animation end.
     * 
     * @param cContent
     *            animation content
     */
    public void publishEndOfAnimation(Content cContent) {
        // Restore stacking order.
        m_cellL.getNucleus().moveFrontBack(false);
        m_cellR.getNucleus().moveFrontBack(false);
        m_cellL.moveFrontBack(false);
        m_cellR.moveFrontBack(false);

        // Put cell and nucleus in view - no twins.
        AffineTransform at = new AffineTransform();
        // The cell is shifted 156 to the right while the twin view is removed, then shifted back.
        // The two translations cancel, so the cell ends where it began. Cell and nucleus are
        // dropped at their centers after each shift.
        at.setToTranslation(156, 0);
        m_cellL.transform(at);
        m_cellL.drop(m_cellL.getCenter());
        m_cellL.getNucleus().drop(m_cellL.getNucleus().getCenter());
        m_cellViewL.removeTwinCellView();
        at.setToTranslation(-156, 0);
        m_cellL.transform(at);
        m_cellL.drop(m_cellL.getCenter());
        m_cellL.getNucleus().drop(m_cellL.getNucleus().getCenter());
        // Shows the twin cell and lets the state machine advance, now that the cells are laid out.
        super.publishEndOfAnimation(cContent);
    }
}
