/*
 * Runs an interactive cell-division lab by building model objects (cell, nucleus, two chromosomes
 * made of a centromere and beads) and pairing each with a view registered in the shared
 * m_document. The public steps build, duplicate, position, attach spindle fibers to, and separate
 * those chromosomes. They share the indexed arrays m_chromosomeY/R and m_chrViewY/R: slot 0 is the
 * original and slot 1 the copy made by duplicateChromosome. So createParts must run first, and
 * duplicateChromosome must run before any step that reads slot 1. A finished step or animation
 * reports back through m_stateMachine.okToGoToNextState(true).
 */
package edu.brasalia.bio.celldiv;

import edu.brasalia.bio.BioLab;
import edu.brasalia.bio.celldiv.domain.AnimatorSubscriber;
import edu.brasalia.bio.celldiv.domain.Bead;
import edu.brasalia.bio.celldiv.domain.BuildAnimator;
import edu.brasalia.bio.celldiv.domain.BuildController;
import edu.brasalia.bio.celldiv.domain.Cell;
import edu.brasalia.bio.celldiv.domain.CellDivMachine;
import edu.brasalia.bio.celldiv.domain.Centromere;
import edu.brasalia.bio.celldiv.domain.Chromosome;
import edu.brasalia.bio.celldiv.domain.Content;
import edu.brasalia.bio.celldiv.domain.LabObjectGroup;
import edu.brasalia.bio.celldiv.domain.Nucleus;
import edu.brasalia.bio.celldiv.domain.ProphaseAnimator;
import edu.brasalia.bio.celldiv.domain.SpindleFibers;
import edu.brasalia.bio.celldiv.presentation.BeadView;
import edu.brasalia.bio.celldiv.presentation.CellView;
import edu.brasalia.bio.celldiv.presentation.CentromereView;
import edu.brasalia.bio.celldiv.presentation.ChromosomeView;
import edu.brasalia.bio.celldiv.presentation.LabObjectGroupView;
import edu.brasalia.bio.celldiv.presentation.NucleusView;
import edu.brasalia.bio.celldiv.presentation.SpindleFibersView;
import edu.brasalia.bio.celldiv.presentation.TelophaseViewController;
import edu.brasalia.mde.MDEModel;

import java.awt.Color;
import java.awt.Toolkit;
import java.awt.geom.AffineTransform;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.util.Vector;

/**
 * Also receives animator end events through publishEndOfAnimation, which lets the state machine
 * advance.
 */
public class CellDivLab extends BioLab implements AnimatorSubscriber {

    /**
     * One colour's original and duplicate chromosome grouped as a single draggable figure that
     * snaps onto its target position beside the cell centre.
     */
    static class ChromosomeGroup extends LabObjectGroup {

        /**
         * Drops the subscriber lists so the group holds no references to views or transform
         * listeners once it is collected.
         */
        protected void finalize() throws Throwable {
            m_viewSubscribers = null;
            m_transformSubscribers = null;
        }

        /**
         * The target x is the cell centre's x. The target y is halfway between the cell centre and
         * one end of the cell guide line: P1 for the upper group, P2 for the lower. For example,
         * centre y 200 and P1 y 100 give a target y of 150.
         */
        public void drop(Point2D.Float pt2s) {
            super.drop(pt2s);
            Point2D logCenter = getCenter();
            Point2D.Float targetPosition = null;
            if (m_upper)
                targetPosition = new Point2D.Float((float)lab.m_cellL.getCenter().getX(), (float)(lab.m_cellL.getGuideLine().getP1().getY() + lab.m_cellL.getCenter().getY()) / 2.0F);
            else
            if (!m_upper)
                targetPosition = new Point2D.Float((float)lab.m_cellL.getCenter().getX(), (float)(lab.m_cellL.getGuideLine().getP2().getY() + lab.m_cellL.getCenter().getY()) / 2.0F);
            // Only drops within 50 units of the target count, matching DROP_CHROMOSOME_THRESHOLD;
            // farther drops leave the group free to be dragged again.
            if (logCenter.distance(targetPosition) < 50D)
            {
                // Zero permitted transforms locks the group once it is close enough.
                m_premittedUserTransforms = 0;
                // A nonzero distance snaps the group by calling drop again with the exact target;
                // the ungroup and the placed count happen only in this outer call. A group that
                // starts exactly on its target is locked but never counted.
                if (logCenter.distance(targetPosition) != 0.0D)
                {
                    Toolkit.getDefaultToolkit().beep();
                    drop(targetPosition);
                    ungroup();
                    lab.m_chromosomesPlaced++;
                }
                // The count is shared through the lab, so the second group to be placed hides the
                // guide line and the group and unblocks the next state.
                if (lab.m_chromosomesPlaced == 2)
                {
                    lab.m_cellL.publishGuideLine(false);
                    show(false);
                    lab.m_stateMachine.okToGoToNextState(true);
                }
            }
        }

        /**
         * upper selects which guide-line end (P1 or P2) the target is computed from.
         */
        ChromosomeGroup(CellDivLab lab, Vector figs, boolean upper) {
            super(figs);
            m_upper = false;
            this.lab = lab;
            m_upper = upper;
        }

        private final CellDivLab lab;
        private boolean m_upper;
    }


    /**
     * Each chromosome has 8 beads; the arrays below use the literal 8 rather than this constant.
     */
    protected static final int NUMBER_OF_BEADS = 8;
    protected static final float DROP_CHROMOSOME_THRESHOLD = 50F;
    /**
     * Index 0 holds the chromosome built by createParts and index 1 the copy made by
     * duplicateChromosome; the same holds for the red array and both view arrays.
     */
    protected Chromosome m_chromosomeY[] = new Chromosome[2];
    protected Chromosome m_chromosomeR[] = new Chromosome[2];
    protected ChromosomeView m_chrViewY[] = new ChromosomeView[2];
    protected ChromosomeView m_chrViewR[] = new ChromosomeView[2];
    protected SpindleFibers m_spindleFibersY;
    protected SpindleFibers m_spindleFibersR;
    protected Nucleus m_nucleusL;
    /**
     * Public because ChromosomeGroup reads its centre and guide line to compute snap targets.
     */
    public Cell m_cellL;
    /**
     * Stays null until startTelophase takes the duplicated cell from the telophase controller.
     */
    protected Cell m_cellR;
    protected CellView m_cellViewL;
    protected int m_chromosomesBuilt;
    /**
     * Incremented by ChromosomeGroup.drop; reaching 2 means both groups are positioned.
     */
    public int m_chromosomesPlaced;
    /**
     * Set by createParts; every part size is a fraction of it.
     */
    private float CELL_DIAMETER;

    public void createParts(float cellSize)
    {
        // Sizes derive from the diameter D: centromeres are D/40 wide by D/20 tall and beads are
        // D/40 square. D = 400 gives 10x20 centromeres and 10x10 beads.
        CELL_DIAMETER = cellSize;
        Bead beadsY[] = new Bead[8];
        Bead beadsR[] = new Bead[8];
        Centromere cenY = new Centromere(new Rectangle2D.Float(400F, 450F, CELL_DIAMETER / 40F, CELL_DIAMETER / 20F), Color.yellow, true);
        Centromere cenR = new Centromere(new Rectangle2D.Float(200F, 450F, CELL_DIAMETER / 40F, CELL_DIAMETER / 20F), Color.red, true);
        BeadView beadViewsY[] = new BeadView[8];
        BeadView beadViewsR[] = new BeadView[8];
        for(int i = 0; i < beadsY.length; i++)
        {
            // Yellow beads scatter at random to x 420–569, y 430–479; red beads use x 220–369, so
            // the two colours start apart, each to the right of its centromere.
            beadsY[i] = new Bead(new Rectangle2D.Float(420 + (int)(150D * Math.random()), 430 + (int)(50D * Math.random()), CELL_DIAMETER / 40F, CELL_DIAMETER / 40F), Color.yellow);
            beadsR[i] = new Bead(new Rectangle2D.Float(220 + (int)(150D * Math.random()), 430 + (int)(50D * Math.random()), CELL_DIAMETER / 40F, CELL_DIAMETER / 40F), Color.red);
        }

        Rectangle2D.Float r = new Rectangle2D.Float(70F, 10F, CELL_DIAMETER, CELL_DIAMETER);
        // With D = 400, the cell rectangle at (70,10) yields a 200x200 nucleus at (100,60): offset
        // D/8 in from the cell corner, less 20 in x.
        m_nucleusL = new Nucleus(new Rectangle2D.Float(((float)r.getX() + r.width / 8F) - 20F, (float)r.getY() + r.height / 8F, r.width / 2.0F, r.height / 2.0F), new Color(1.0F, 0.702F, 0.812F));
        m_chromosomeY[0] = new Chromosome(cenY, beadsY, m_nucleusL, 0);
        m_chromosomeR[0] = new Chromosome(cenR, beadsR, m_nucleusL, 1);
        CentromereView cenViewY = new CentromereView(m_document, cenY);
        // Centromeres alone allow one user transform so they can be dragged, while beads below are
        // disabled with zero transforms.
        cenY.setPermittedUserTransforms(1);
        cenY.show(true);
        CentromereView cenViewR = new CentromereView(m_document, cenR);
        cenR.setPermittedUserTransforms(1);
        cenR.show(true);
        for(int i = 0; i < beadsY.length; i++)
        {
            beadViewsY[i] = new BeadView(m_document, beadsY[i]);
            beadsY[i].setPermittedUserTransforms(0);
            beadsY[i].setDisabled(true);
            beadsY[i].show(true);
            beadViewsR[i] = new BeadView(m_document, beadsR[i]);
            beadsR[i].setPermittedUserTransforms(0);
            beadsR[i].setDisabled(true);
            beadsR[i].show(true);
        }

        m_chrViewY[0] = new ChromosomeView(cenViewY, beadViewsY);
        m_chrViewR[0] = new ChromosomeView(cenViewR, beadViewsR);
        NucleusView nucViewL = new NucleusView(m_document, m_nucleusL);
        m_nucleusL.setPermittedUserTransforms(0);
        m_nucleusL.show(true);
        m_nucleusL.moveFrontBack(false);
        m_nucleusL.setDisabled(true);
        m_nucleusL.getGuideLine(0).setDisabled(true);
        m_nucleusL.getGuideLine(1).setDisabled(true);
        // Both nucleus guide lines are published now; the cell's own guide line stays disabled
        // until positionChromosomes publishes it.
        m_nucleusL.publishGuideLine(true, 0);
        m_nucleusL.publishGuideLine(true, 1);
        m_cellL = new Cell(r, m_nucleusL);
        m_cellViewL = new CellView(m_document, m_cellL);
        m_cellL.setPermittedUserTransforms(0);
        m_cellL.show(true);
        m_cellL.moveFrontBack(false);
        m_cellL.setDisabled(true);
        m_cellL.getGuideLine().setDisabled(true);
    }

    // ****************************** TEST CASE ************************

    private Centromere c;
    public void create()
    {
        // Sizes come from CELL_DIAMETER, so they are zero unless createParts has run first.
        c = new Centromere(new Rectangle2D.Float(400F, 450F, CELL_DIAMETER / 40F, CELL_DIAMETER / 20F), Color.yellow, true);
        CentromereView vi = new CentromereView(m_document, c);
        c.setPermittedUserTransforms(1);
        c.show(true);
        m_stateMachine.okToGoToNextState(true);
    }

    /**
     * Shifts the test centromere 12 units right; create must have run first or c is null.
     */
    public void move()
    {
        AffineTransform t = new AffineTransform();
        t.setToTranslation(12D, 0.0D);
        System.out.println("moving centromere");
        c.transform(t);
        System.out.println("dropping centromere");
    }

// ***************************************************************************

    // build chromosomes

    public void autoBuild()
    {
        // The animator gets both chromosome arrays, and subscribing this routes its end event to
        // publishEndOfAnimation, which advances the state.
        BuildAnimator animator = new BuildAnimator(m_chromosomeY, m_chromosomeR);
        animator.subscribe(this);
        animator.start();
    }

    /**
     * One controller per original chromosome (slot 0); each gets the lab and the state machine to
     * work with.
     */
    public void manualBuild()
    {
        new BuildController(this, m_stateMachine, m_chromosomeY[0]);
        new BuildController(this, m_stateMachine, m_chromosomeR[0]);
    }


    //set and get built chromosome count
    public int getChromosomesBuilt()
    {
        return m_chromosomesBuilt;
    }

    public void setChromosomesBuilt(int i)
    {
        m_chromosomesBuilt = i;
    }



    /**
     * Builds a copy of a chromosome next to the source and returns it as a two-element Vector:
     * index 0 the Chromosome, index 1 its ChromosomeView. duplicateChromosome reads it by those
     * indices.
     */
    private Vector duplicate(Chromosome source)
    {
        Centromere cenOrg = source.getCentromere();
        Centromere cenDup = null;
        Bead beadsOrg[] = source.getBeads();

 // instantiate duplicate chromosome

        try {
            cenDup = (Centromere)cenOrg.clone();
        } catch (CloneNotSupportedException e) {
            System.out.println("Error cloning Centromere. " + e);
        }
        cenDup.setPermittedUserTransforms(0);
        AffineTransform t = new AffineTransform();
        // The copy is shifted right by the centromere width plus 5. A 10-wide centromere moves 15
        // units, and the beads move by the same transform so the copy keeps the original's shape.
        t.setToTranslation(cenOrg.getBounds2D().width + 5F, 0.0D);
        cenDup.transform(t);
        CentromereView cenViewDup = new CentromereView(m_document, cenDup);
        cenDup.show(true);
        cenDup.setDisabled(true);
        // Assumes the source has 8 beads, as createParts makes.
        Bead beadsDup[] = new Bead[8];
        BeadView beadViewsDup[] = new BeadView[8];
        for(int i = 0; i < beadsDup.length; i++)
        {
            try {
                beadsDup[i] =  (Bead)beadsOrg[i].clone();
            } catch (CloneNotSupportedException e) {
                System.out.println("Error cloning Bead[" + i + "]. " + e);
            }
            beadsDup[i].setPermittedUserTransforms(0);
            beadsDup[i].transform(t);
            beadViewsDup[i] = new BeadView(m_document, beadsDup[i]);
            beadsDup[i].show(true);
            beadsDup[i].setDisabled(true);
        }
        // Both duplicates are created with 1 as the last argument, whatever the source's value.
        Chromosome chrDup = new Chromosome(cenDup, beadsDup, m_nucleusL, 1);
        ChromosomeView  chrViewDup = new ChromosomeView(cenViewDup, beadViewsDup);

        Vector copies = new Vector();
        copies.add(0, chrDup);
        copies.add(1, chrViewDup);
        return copies;
    }



	/**
	 * Fills slot 1 of all four arrays; positionChromosomes, showSpindleFibers and the later steps
	 * index slot 1 and need this step first.
	 */
	public void duplicateChromosome() {
		Vector copyY = duplicate(m_chromosomeY[0]);
		Vector copyR = duplicate(m_chromosomeR[0]);

		m_chromosomeY[1] = (Chromosome) copyY.get(0);
		m_chrViewY[1] = (ChromosomeView)copyY.get(1);
		m_chromosomeR[1] = (Chromosome) copyR.get(0);
		m_chrViewR[1] = (ChromosomeView) copyR.get(1);
	}

	/**
	 * Ends by way of publishEndOfAnimation, like autoBuild.
	 */
	public void removeLeftNucleus()
    {
        ProphaseAnimator ani = new ProphaseAnimator(m_cellL, m_nucleusL);
        ani.subscribe(this);
        ani.start();
    }

    /**
     * m_cellR is only set by startTelophase, so this must follow it.
     */
    public void removeRightNucleus() {
		ProphaseAnimator ani = new ProphaseAnimator(m_cellR, m_cellR.getNucleus());
		ani.subscribe(this);
		ani.start();
	}

    /**
     * Publishes the cell guide line that ChromosomeGroup targets. Each colour's two centromeres
     * and 16 beads are then gathered into one figure list, with a parallel list of view IDs in the
     * same order.
     */
    public void positionChromosomes()
    {
        m_cellL.publishGuideLine(true);
        Vector figs = new Vector();
        Vector vi = new Vector();
        {
            figs.add(m_chromosomeY[0].getCentromere());
            vi.add(m_chrViewY[0].getCentromereView().getID());
            figs.add(m_chromosomeY[1].getCentromere());
            vi.add(m_chrViewY[1].getCentromereView().getID());
            Bead beads1[] = m_chromosomeY[0].getBeads();
            Bead beads2[] = m_chromosomeY[1].getBeads();
            BeadView bViews1[] = m_chrViewY[0].getBeadsViews();
            BeadView bViews2[] = m_chrViewY[1].getBeadsViews();
            for(int i = 0; i < beads1.length; i++)
            {
                figs.add(beads1[i]);
                vi.add(bViews1[i].getID());
                figs.add(beads2[i]);
                vi.add(bViews2[i].getID());
            }
        }

        // Yellow forms the upper group, aimed at guide-line point P1.
        ChromosomeGroup y = new ChromosomeGroup(this, figs, true);
        m_document.groupFigures(new LabObjectGroupView(m_document, y), vi, true);
        Vector figsr = new Vector();
        Vector vir = new Vector();
        {
            figsr.add(m_chromosomeR[0].getCentromere());
            vir.add(m_chrViewR[0].getCentromereView().getID());
            figsr.add(m_chromosomeR[1].getCentromere());
            vir.add(m_chrViewR[1].getCentromereView().getID());
            Bead beads1[] = m_chromosomeR[0].getBeads();
            Bead beads2[] = m_chromosomeR[1].getBeads();
            BeadView bViews1[] = m_chrViewR[0].getBeadsViews();
            BeadView bViews2[] = m_chrViewR[1].getBeadsViews();
            for(int i = 0; i < beads1.length; i++)
            {
                figsr.add(beads1[i]);
                vir.add(bViews1[i].getID());
                figsr.add(beads2[i]);
                vir.add(bViews2[i].getID());
            }
        }

        ChromosomeGroup r = new ChromosomeGroup(this, figsr, false);
        m_document.groupFigures(new LabObjectGroupView(m_document, r), vir, true);
        r.setPermittedUserTransforms(1);
        // Dropping each group at its own centre runs the snap test at once, so a group already
        // within 50 units snaps and counts without being dragged.
        r.drop(r.getCenter());
        y.setPermittedUserTransforms(1);
        y.drop(y.getCenter());

    }

    public void showSpindleFibers()
    {
        // Each fiber set is built from one colour's chromosomes but listens to transforms of the
        // other colour's centromeres.
        m_spindleFibersY = new SpindleFibers(m_chromosomeY, m_cellL);
        m_chromosomeR[0].getCentromere().subscribeTransform(m_spindleFibersY);
        m_chromosomeR[1].getCentromere().subscribeTransform(m_spindleFibersY);
        m_spindleFibersR = new SpindleFibers(m_chromosomeR, m_cellL);
        m_chromosomeY[0].getCentromere().subscribeTransform(m_spindleFibersR);
        m_chromosomeY[1].getCentromere().subscribeTransform(m_spindleFibersR);
        SpindleFibersView spindleViewY = new SpindleFibersView(m_document, m_spindleFibersY, this);
        SpindleFibersView spindleViewR = new SpindleFibersView(m_document, m_spindleFibersR, this);
        m_spindleFibersY.show(true);//shows the fibers
        m_spindleFibersY.setDisabled(true);//don't let the user mess with the fibers
        // Centromeres are moved with moveFrontBack(true) after the fiber views exist, whereas the
        // cell and nucleus were moved with false.
        m_chromosomeY[0].getCentromere().moveFrontBack(true);
        m_chromosomeY[1].getCentromere().moveFrontBack(true);
        m_spindleFibersR.show(true);
        m_spindleFibersR.setDisabled(true);
        m_chromosomeR[0].getCentromere().moveFrontBack(true);
        m_chromosomeR[1].getCentromere().moveFrontBack(true);
    }


    /**
     * Re-enables all four centromeres with one permitted transform so the user can drag them apart
     * during anaphase.
     */
    public void makeCentromeresMobile()
    {
        m_chromosomeY[0].getCentromere().setDisabled(false);
        m_chromosomeY[0].getCentromere().setPermittedUserTransforms(1);
        m_chromosomeY[1].getCentromere().setDisabled(false);
        m_chromosomeY[1].getCentromere().setPermittedUserTransforms(1);
        m_chromosomeR[0].getCentromere().setDisabled(false);
        m_chromosomeR[0].getCentromere().setPermittedUserTransforms(1);
        m_chromosomeR[1].getCentromere().setDisabled(false);
        m_chromosomeR[1].getCentromere().setPermittedUserTransforms(1);
    }

    //disables all centromeres so user can't transform them

    public void finishAnaphase()
    {
        // Reverses makeCentromeresMobile, beeps and lets the state machine advance.
        Toolkit.getDefaultToolkit().beep();
        m_chromosomeY[0].getCentromere().setDisabled(true);
        m_chromosomeY[0].getCentromere().setPermittedUserTransforms(0);
        m_chromosomeY[1].getCentromere().setDisabled(true);
        m_chromosomeY[1].getCentromere().setPermittedUserTransforms(0);
        m_chromosomeR[0].getCentromere().setDisabled(true);
        m_chromosomeR[0].getCentromere().setPermittedUserTransforms(0);
        m_chromosomeR[1].getCentromere().setDisabled(true);
        m_chromosomeR[1].getCentromere().setPermittedUserTransforms(0);
        m_stateMachine.okToGoToNextState(true);
    }


    /**
     * Removes every centromere-to-fiber subscription in both colour pairings, and the cell's,
     * before telophase moves the parts.
     */
    public void startTelophase()
    {
        // move the split pane divider
        m_sp.setDividerLocation(2000);

        // stop listening for centromere transformations
        for(int i = 0; i < 2; i++)
        {
            m_chromosomeY[i].getCentromere().unsubscribeTransform(m_spindleFibersY);
            m_chromosomeY[i].getCentromere().unsubscribeTransform(m_spindleFibersR);
            m_chromosomeR[i].getCentromere().unsubscribeTransform(m_spindleFibersY);
            m_chromosomeR[i].getCentromere().unsubscribeTransform(m_spindleFibersR);
        }

        m_cellL.unsubscribeTransform(m_spindleFibersY);
        m_cellL.unsubscribeTransform(m_spindleFibersR);

        // begin telophase
        TelophaseViewController t = new TelophaseViewController(m_document, m_stateMachine, m_cellL, m_cellViewL, m_chromosomeY, m_chrViewY, m_chromosomeR, m_chrViewR);
        // The duplicated cell is read only after start, and later removeRightNucleus depends on
        // it.
        t.start();
        m_cellR = t.getDuplicatedCell();
    }

    /**
     * The publisher is ignored, so the end of any subscribed animator advances the state.
     */
    public void publishEndOfAnimation(Content publisher)
    {
        m_stateMachine.okToGoToNextState(true);
    }

	/**
	 * Only an instance of exactly this class creates a CellDivMachine and steps it once with
	 * next(); a subclass gets no state machine from this constructor.
	 */
	public CellDivLab(MDEModel superml) {
		super(superml);
        String labType = new String("edu.brasalia.bio.celldiv.CellDivLab");
        if(getClass().getName().equals(labType))
        {
		    m_stateMachine = new CellDivMachine(this);
		    m_stateMachine.next();
        }
	}
}
