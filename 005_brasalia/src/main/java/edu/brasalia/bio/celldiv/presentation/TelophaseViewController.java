/*
 * Drives the telophase stage of the cell-division display. The constructor pulls the centromere,
 * beads and their views out of two Y and two R chromosomes. start() gathers each chromosome's
 * parts into a LabObjectGroup with a matching figure group, sets their transform mask to 0, and
 * shifts the groups and the cell right. It then clones the cell into a twin with its own views,
 * links the twin to the original view and starts a TelophaseAnimator. At the animation's end,
 * publishEndOfAnimation hides and ungroups the chromosome groups, leaves the twin shown but
 * disabled at the back, and lets the state machine advance.
 */
package edu.brasalia.bio.celldiv.presentation;

import edu.brasalia.bio.StateMachine;
import edu.brasalia.bio.celldiv.domain.AnimatorSubscriber;
import edu.brasalia.bio.celldiv.domain.Bead;
import edu.brasalia.bio.celldiv.domain.Cell;
import edu.brasalia.bio.celldiv.domain.Centromere;
import edu.brasalia.bio.celldiv.domain.Chromosome;
import edu.brasalia.bio.celldiv.domain.Content;
import edu.brasalia.bio.celldiv.domain.LabObjectGroup;
import edu.brasalia.bio.celldiv.domain.TelophaseAnimator;
import edu.brasalia.whiteboard.Document;

import java.awt.Toolkit;
import java.awt.geom.AffineTransform;
import java.util.Vector;

public class TelophaseViewController implements AnimatorSubscriber {

    protected Bead [] m_beadsY;
    protected Bead [] m_otherBeadsY;
    protected BeadView [] m_beadsViewsY;
    protected BeadView [] m_otherBeadsViewsY;
    protected Centromere m_centromereY;
    protected Centromere m_otherCentromereY;
    protected CentromereView m_centromereViewY;
    protected CentromereView m_otherCentromereViewY;

    protected Bead [] m_beadsR;
    protected Bead [] m_otherBeadsR;
    protected BeadView [] m_beadsViewsR;
    protected BeadView [] m_otherBeadsViewsR;
    protected Centromere m_centromereR;
    protected Centromere m_otherCentromereR;
    protected CentromereView m_centromereViewR;
    protected CentromereView m_otherCentromereViewR;

    protected Cell m_cellL;
    protected Cell m_cellR;

    protected CellView m_cellViewL;

    protected LabObjectGroup [] m_groupY = new LabObjectGroup [2];
    protected LabObjectGroup [] m_groupR = new LabObjectGroup [2];

    protected Document m_document;
    protected StateMachine m_stateMachine;

    protected TelophaseAnimator m_animator;

    public void start() {
        // Members and figure ids are added in the same order, so bead i pairs with bead view i;
        // each view array needs at least as many entries as its bead array.
        Vector members = new Vector();
        Vector ids = new Vector();

        members.add(m_centromereY);
        ids.add(m_centromereViewY.getID());
        for (int ii = 0; ii < m_beadsY.length; ++ii) {
            members.add(m_beadsY[ii]);
            ids.add(m_beadsViewsY[ii].getID());
        }
        m_groupY[0] = new LabObjectGroup(members);
        // Groups the existing figures under one group view in the document, matching the model
        // group just built.
        m_document.groupFigures(
                new LabObjectGroupView(m_document, m_groupY[0]), ids, true);

        members = new Vector();
        ids = new Vector();
        members.add(m_otherCentromereY);
        ids.add(m_otherCentromereViewY.getID());
        for (int ii = 0; ii < m_otherBeadsY.length; ++ii) {
            members.add(m_otherBeadsY[ii]);
            ids.add(m_otherBeadsViewsY[ii].getID());
        }
        m_groupY[1] = new LabObjectGroup(members);
        m_document.groupFigures(
                new LabObjectGroupView(m_document, m_groupY[1]), ids, true);

        members = new Vector();
        ids = new Vector();
        members.add(m_centromereR);
        ids.add(m_centromereViewR.getID());
        for (int ii = 0; ii < m_beadsR.length; ++ii) {
            members.add(m_beadsR[ii]);
            ids.add(m_beadsViewsR[ii].getID());
        }
        m_groupR[0] = new LabObjectGroup(members);
        m_document.groupFigures(
                new LabObjectGroupView(m_document, m_groupR[0]), ids, true);

        members = new Vector();
        ids = new Vector();
        members.add(m_otherCentromereR);
        ids.add(m_otherCentromereViewR.getID());
        for (int ii = 0; ii < m_otherBeadsR.length; ++ii) {
            members.add(m_otherBeadsR[ii]);
            ids.add(m_otherBeadsViewsR[ii].getID());
        }
        m_groupR[1] = new LabObjectGroup(members);
        m_document.groupFigures(
                new LabObjectGroupView(m_document, m_groupR[1]), ids, true);

        // Mask 0 is the value that makes LabObjectView.previewTransform return null.
        m_groupY[0].setPermittedUserTransforms(0);
        m_groupY[1].setPermittedUserTransforms(0);
        m_groupR[0].setPermittedUserTransforms(0);
        m_groupR[1].setPermittedUserTransforms(0);

        // shift the chromosome groups and the cell to the right
        AffineTransform shift = new AffineTransform();
        // Half the cell width plus 10, e.g. 85 px for a 150 px wide cell; the same matrix moves
        // all four groups and the cell.
        shift.setToTranslation(m_cellL.getBounds2D().width/2 + 10, 0);
        m_groupY[0].transform(shift);
        m_groupY[1].transform(shift);
        m_groupR[0].transform(shift);
        m_groupR[1].transform(shift);

        // Each group is dropped at its own center to commit the shift before the groups are shown.
        m_groupY[0].drop(m_groupY[0].getCenter());
        m_groupY[1].drop(m_groupY[1].getCenter());
        m_groupR[0].drop(m_groupR[0].getCenter());
        m_groupR[1].drop(m_groupR[1].getCenter());

        m_cellL.transform(shift);
        m_cellL.drop(m_cellL.getCenter());

        m_groupY[0].show(true);
        m_groupY[1].show(true);
        m_groupR[0].show(true);
        m_groupR[1].show(true);

        // duplicate the cell
        try {
            // The twin is made after the shift and, like the groups, gets mask 0.
            m_cellR =  (Cell) m_cellL.clone();
        } catch (CloneNotSupportedException ex) {
            System.out.println("" + ex);
        }
        m_cellR.setPermittedUserTransforms(0);
        // Views are built for the twin and its nucleus; the twin's CellView is then handed to the
        // original view, which hides it and draws both outlines.
        CellView cellViewR = new CellView(m_document, m_cellR);
        new NucleusView(m_document,
                m_cellR.getNucleus());

        m_cellViewL.setTwinCellView(cellViewR);

        animate();
    }

    protected void animate() {
        // The cast applies to the width alone, so a 150 px cell gives 75 + 10 = 85 iterations,
        // 85/8 = 10 steps and 80 px of travel for each cell.
        TelophaseAnimator animator = new TelophaseAnimator(m_cellL, m_cellR,
                m_groupY, m_groupR,
                (int) m_cellL.getBounds2D().width/2 + 10);
        // Subscribing before start() lets the end notice reach this controller.
        animator.subscribe(this);
        animator.start();
    }

    public Cell getDuplicatedCell() {
        return m_cellR;
    }

    public void publishEndOfAnimation(Content content) {
        // Sounds the system beep to mark the end of the split.
        Toolkit.getDefaultToolkit().beep();

        m_cellR.show(true);
        m_cellR.setDisabled(true);

        // false matches the send-to-back case of publishFrontBack.
        m_cellR.moveFrontBack(false);

        m_groupY[0].show(false);
        m_groupY[1].show(false);
        m_groupR[0].show(false);
        m_groupR[1].show(false);

        // Groups are hidden before they are ungrouped, and then both arrays are dropped, leaving
        // the chromosome parts as separate objects.
        m_groupY[0].ungroup();
        m_groupY[1].ungroup();
        m_groupR[0].ungroup();
        m_groupR[1].ungroup();

        m_groupY = null;
        m_groupR = null;

        // Only at this point may the state machine move past this stage.
        m_stateMachine.okToGoToNextState(true);
    }

    public TelophaseViewController(Document document,
            StateMachine stateMachine,
            Cell cell,
            CellView cellView,
            Chromosome [] Y,
            ChromosomeView [] Yview,
            Chromosome [] R,
            ChromosomeView [] Rview) {
        m_document = document;
        m_stateMachine = stateMachine;
        m_cellL = cell;
        m_cellViewL = cellView;

        // Only elements 0 and 1 of each chromosome and view array are read; element 0 feeds the
        // first group and element 1 the other.
        m_centromereY = Y[0].getCentromere();
        m_otherCentromereY = Y[1].getCentromere();
        m_centromereViewY = Yview[0].getCentromereView();
        m_otherCentromereViewY = Yview[1].getCentromereView();
        m_beadsY = Y[0].getBeads();
        m_otherBeadsY = Y[1].getBeads();
        m_beadsViewsY = Yview[0].getBeadsViews();
        m_otherBeadsViewsY = Yview[1].getBeadsViews();

        m_centromereR = R[0].getCentromere();
        m_otherCentromereR = R[1].getCentromere();
        m_centromereViewR = Rview[0].getCentromereView();
        m_otherCentromereViewR = Rview[1].getCentromereView();
        m_beadsR = R[0].getBeads();
        m_otherBeadsR = R[1].getBeads();
        m_beadsViewsR = Rview[0].getBeadsViews();
        m_otherBeadsViewsR = Rview[1].getBeadsViews();
    }
}
