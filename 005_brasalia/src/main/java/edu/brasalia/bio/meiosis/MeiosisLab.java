/*
 * Runs the meiosis steps on top of CellDivLab. The constructor creates a MeiosisMachine and
 * advances it once, and the step methods either prepare figures for the user or start animators
 * and controllers. Those steps signal the machine through okToGoToNextState, either directly from
 * ChromosomeGroup.drop or through publishEndOfAnimation, which counts completions in m_animations.
 * Spindle fibers are subscribed to the opposite chromosome set's centromere transforms while
 * chromosomes move, and they are unsubscribed before each telophase controller takes over.
 * positionChromosomes has to run before chromosomes can be snapped into place, and startTelophase
 * supplies m_cellR for the later cell steps.
 */
package edu.brasalia.bio.meiosis;

import edu.brasalia.bio.celldiv.CellDivLab;
import edu.brasalia.bio.celldiv.domain.Bead;
import edu.brasalia.bio.celldiv.domain.Content;
import edu.brasalia.bio.celldiv.domain.LabObjectGroup;
import edu.brasalia.bio.celldiv.domain.Line;
import edu.brasalia.bio.celldiv.domain.SpindleFibers;
import edu.brasalia.bio.celldiv.presentation.BeadView;
import edu.brasalia.bio.celldiv.presentation.CellView;
import edu.brasalia.bio.celldiv.presentation.LabObjectGroupView;
import edu.brasalia.bio.celldiv.presentation.LineView;
import edu.brasalia.bio.celldiv.presentation.SpindleFibersView;
import edu.brasalia.bio.celldiv.presentation.TelophaseViewController;
import edu.brasalia.bio.celldiv.presentation.TelophaseViewControllerB1;
import edu.brasalia.bio.meiosis.domain.ChromosomeAnimator;
import edu.brasalia.bio.meiosis.domain.MeiosisMachine;
import edu.brasalia.bio.meiosis.domain.PositionCellAnimator;
import edu.brasalia.bio.meiosis.domain.SpindleFibers2;
import edu.brasalia.bio.meiosis.presentation.TelophaseViewController2;
import edu.brasalia.bio.meiosis.presentation.TelophaseViewController3;
import edu.brasalia.mde.MDEModel;
import edu.brasalia.whiteboard.figures.Style;

import java.awt.Color;
import java.awt.Toolkit;
import java.awt.geom.Point2D;
import java.util.Vector;

/** 
 *		Meiosis lab logic
 * Model-View-Editor 
 */

public class MeiosisLab extends CellDivLab
{
    /** @override
     */

    public void createParts()
    {
        // Uses the parent's variant that takes an argument, with the fixed value 300.
        super.createParts(300.f);
    }

    /** @override */

    public void positionChromosomes() 
    {
        // Create virtual vertical centromere lines
        m_line[0] = new Line(new Point2D.Float((float)m_cellL.getCenter().getX() + 20.f, 
                                    (float)m_cellL.getBounds2D().getY()),
                                new Point2D.Float((float) m_cellL.getCenter().getX() + 20.f,
                                    (float) (m_cellL.getBounds2D().getY() + m_cellL.getBounds2D().getHeight())));
		// Guide 0 is vertical at the cell center x plus 20 and spans the cell's bounding-box
		// height. For example, a center x of 400 puts it at x = 420.
		LineView m_line0View = new LineView(m_document, m_line[0]);
        // Guides are disabled and given permitted-transform value 0, the same value
        // ChromosomeGroup.drop sets once a group has snapped.
        m_line[0].setPermittedUserTransforms(0);
		m_line[0].setDisabled(true);
		m_line[0].show(true);

        // Guide 1 mirrors guide 0 at center x minus 20 (x = 380 in the example). The left group
        // targets this line.
        m_line[1] = new Line(new Point2D.Float((float) m_cellL.getCenter().getX() - 20.f, 
                    (float) m_cellL.getBounds2D().getY()), 
                new Point2D.Float((float) m_cellL.getCenter().getX() - 20.f, 
                    (float)(m_cellL.getBounds2D().getY()+ m_cellL.getBounds2D().getHeight())));
		LineView m_line1View = new LineView(m_document, m_line[1]);
        m_line[1].setPermittedUserTransforms(0);
		m_line[1].setDisabled(true);
		m_line[1].show(true);

        Content content = new Content();
        Style style = content.new Style();
        // A single Style carrying the dash array {8, 4} is applied to both guides, so they are
        // drawn alike.
        float f[] = { 8.f, 4.f };
        style.setLineStyle(f);
        m_line[0].modifyStyle(style);
        m_line[1].modifyStyle(style);

        // Group Y chromosomes
        Vector figs = new Vector(1 + 1 + 2*4); // N chromosome figures
        // Figures and IDs are filled in parallel: the figure at index k matches the view ID at
        // index k. The capacity of 10 covers 2 centromeres plus 4 beads from each chromosome;
        // Vector grows if there are more beads.
        Vector figureIds = new Vector(1 + 1 + 2 * 4);

        // add centromeres, put them at the start of the vector
        figs.add(m_chromosomeY[0].getCentromere());
        figureIds.add(m_chrViewY[0].getCentromereView().getID());

        figs.add(m_chromosomeY[1].getCentromere());
        figureIds.add(m_chrViewY[1].getCentromereView().getID());

        // get bead views
        Bead[] yb1 = m_chromosomeY[0].getBeads();
        Bead[] yb2 = m_chromosomeY[1].getBeads();
        BeadView[] ybv1 = m_chrViewY[0].getBeadsViews();
        BeadView[] ybv2 = m_chrViewY[1].getBeadsViews();

		// Beads are interleaved by index, giving b0[0], b1[0], b0[1], b1[1] and so on. The second
		// chromosome and both view arrays need at least yb1.length entries, or this throws
		// ArrayIndexOutOfBoundsException.
		for (int i = 0; i < yb1.length; i++) 
        {
			figs.add(yb1[i]);
			figureIds.add(ybv1[i].getID());

			figs.add(yb2[i]);
			figureIds.add(ybv2[i].getID());
		}

		// The Y pair becomes the left group, which snaps to guide 1.
		ChromosomeGroup celg = new ChromosomeGroup(this, figs, true);	
        LabObjectGroupView celgv = new LabObjectGroupView(m_document, celg);	
        m_document.groupFigures(celgv, figureIds, true); 

        // Group R chromosomes

        figs = new Vector(1 + 1 + 2*4); // N chromosome figures
        figureIds = new Vector(1 + 1 + 2 * 4);

        // Add centromeres, put them at the start of the vector
        figs.add(m_chromosomeR[0].getCentromere());
        figureIds.add(m_chrViewR[0].getCentromereView().getID());

        figs.add(m_chromosomeR[1].getCentromere());
        figureIds.add(m_chrViewR[1].getCentromereView().getID());

        // Get bead views
        Bead[] rb1 = m_chromosomeR[0].getBeads();
        Bead[] rb2 = m_chromosomeR[1].getBeads();
        BeadView[] rbv1 = m_chrViewR[0].getBeadsViews();
        BeadView[] rbv2 = m_chrViewR[1].getBeadsViews();

		for (int i = 0; i < rb1.length; i++) 
        {
			figs.add(rb1[i]);
			figureIds.add(rbv1[i].getID());

			figs.add(rb2[i]);
			figureIds.add(rbv2[i].getID());
		}

		// The R pair becomes the right group (left = false), which snaps to guide 0.
		ChromosomeGroup celg1 = new ChromosomeGroup(this, figs, false);	
        LabObjectGroupView celgv1 = new LabObjectGroupView(m_document, celg1);	
        m_document.groupFigures(celgv1, figureIds, true);

		// Place to the right 
		celg1.setPermittedUserTransforms(1);
		// Dropping a group at its own center runs the snap test at once. A group that already sits
		// within 50 of its target locks and is counted; otherwise only the parent's drop runs and
		// the user moves it later. Both groups get permitted-transform value 1 first, and the drop
		// may change that to 0.
		celg1.drop(celg1.getCenter());

		// Center left 
		celg.setPermittedUserTransforms(1);
		celg.drop(celg.getCenter());
    }

	/**
	 * Animates both chromosome pairs together and registers this lab as a subscriber. m_animations
	 * is not set here, so if it is 0, the first publishEndOfAnimation takes it to -1 and advances
	 * the machine.
	 */
	public void zipChromosomes()
	{
    	m_chromosomeAnimator = new ChromosomeAnimator(m_chromosomeY, m_chromosomeR);
		m_chromosomeAnimator.subscribe(this);
		m_chromosomeAnimator.start();
	}

	public void exchangeInfo()
	{
		// Exchange chunks. Yellow becomes red and red becomes yellow
		Bead[] yb = m_chromosomeY[1].getBeads();
		// Each of these chromosomes needs at least five beads, because index 4 is read.
		Bead[] rb = m_chromosomeR[0].getBeads();

		Content content = new Content();
		Style style = content.new Style();
		style.setColor(Color.red);
		// The same Style is recolored after the red bead is styled, so bead 4 of Y chromosome 1
		// gets red before bead 4 of R chromosome 0 gets yellow.
		yb[4].modifyStyle(style);		

		style.setColor(Color.yellow);
		rb[4].modifyStyle(style);		
		removeLeftNucleus();
	}

	/** @override */

	public void showSpindleFibers()
	{
    // N.B. Y spindle fibers subscribe to R chromosome centromeres and vice versa
    // Create spindle fibers 'factory'
	m_spindleFibersY = new SpindleFibers2(m_chromosomeY, m_cellL, 0); // left Y chromosome spindle fibers
    // Both fiber sets are built around m_cellL. Each set listens to the other color's centromeres,
    // so moving R centromeres updates the Y fibers and the reverse.
    m_chromosomeR[0].getCentromere().subscribeTransform(m_spindleFibersY);	
    m_chromosomeR[1].getCentromere().subscribeTransform(m_spindleFibersY);	

    m_spindleFibersR = new SpindleFibers2(m_chromosomeR, m_cellL, 1); // left R spindle fibers
    m_chromosomeY[0].getCentromere().subscribeTransform(m_spindleFibersR);
    m_chromosomeY[1].getCentromere().subscribeTransform(m_spindleFibersR);

	SpindleFibersView s1view = new SpindleFibersView(m_document, m_spindleFibersY, this);	
    SpindleFibersView s2view = new SpindleFibersView(m_document, m_spindleFibersR, this);

	// Fibers are shown but disabled, so they appear without responding to the user. The
	// centromeres are reordered after the fibers are shown.
	m_spindleFibersY.show(true);
    m_spindleFibersY.setDisabled(true);
    m_chromosomeY[0].getCentromere().moveFrontBack(true);
    m_chromosomeY[1].getCentromere().moveFrontBack(true);

	m_spindleFibersR.show(true);
	m_spindleFibersR.setDisabled(true);
	m_chromosomeR[0].getCentromere().moveFrontBack(true);
	m_chromosomeR[1].getCentromere().moveFrontBack(true);
	}

	/** @override */

	public void startTelophase()
	{
		// Moves m_sp's divider to 700 for the telophase display.
		m_sp.setDividerLocation(700);

		// Unsubscribe chromosome centromeres
    	for (int i = 0; i < 2; i++)
		{
			// All four fiber/centromere pairings are cleared, so it does not matter which
			// subscriptions were made.
			m_chromosomeY[i].getCentromere().unsubscribeTransform(m_spindleFibersY);
			m_chromosomeY[i].getCentromere().unsubscribeTransform(m_spindleFibersR);
			m_chromosomeR[i].getCentromere().unsubscribeTransform(m_spindleFibersY);
			m_chromosomeR[i].getCentromere().unsubscribeTransform(m_spindleFibersR);
		}

		// Unsubscribe mother cell from spindle fibers if needed
		m_cellL.unsubscribeTransform(m_spindleFibersY);
		m_cellL.unsubscribeTransform(m_spindleFibersR);

		// Dispose of spindle fibers
		m_spindleFibersY = null;
		m_spindleFibersR = null;

    	// New controller shows the telophase sequence and provides the duplicated cell
    	TelophaseViewController tv = new TelophaseViewController2(m_document,
                            m_stateMachine, m_cellL, m_cellViewL, m_chromosomeY, m_chrViewY, 
                            m_chromosomeR, m_chrViewR);
    	tv.start();

    	// This is the only place in this class that assigns m_cellR. positionCells,
    	// drag_chromosomes_apart and run_final_animation use it, so this method has to run first.
    	m_cellR = tv.getDuplicatedCell();
	}

    /** @override */

    public void positionCells()
    {
        // Keeps m_cellL fixed and positions m_cellR along with both chromosome sets. m_animations
        // is not reset here, so whatever value it holds decides whether this end advances the
        // state.
        PositionCellAnimator anim = new PositionCellAnimator(m_cellL, // fixed
                m_cellR, m_chromosomeY, m_chromosomeR);
        anim.subscribe(this);
        anim.start();
    }

    /**
     * Synchronized, so the decrement and the test run as one step between concurrent calls. With
     * m_animations at 2, the first call leaves 1 and waits, and the second reaches 0 and advances.
     * Every later call goes further below 0 and advances again.
     */
    public synchronized void publishEndOfAnimation(Content content)
    {
        // Ignores which content finished; the last animation the step waits for allows the next state.
        if (--m_animations <= 0) m_stateMachine.okToGoToNextState(true);
    }

	/** @override */

    public void drag_chromosomes_apart()
    {
		// Set before anything else, so this step needs two publishEndOfAnimation calls before the
		// machine may advance.
		m_animations = 2;
		removeLeftNucleus();
		removeRightNucleus();

        // Both cells are enabled while their nuclei stay disabled.
        m_cellL.setDisabled(false);
        m_cellR.setDisabled(false);

        m_cellL.getNucleus().setDisabled(true);
        m_cellR.getNucleus().setDisabled(true);

		// Unlike showSpindleFibers, this gives each cell its own SpindleFibers in different
		// fields: R fibers on m_cellR and Y fibers on m_cellL. The cross-subscription is the same,
		// with each set listening to the other color's centromeres.
		spindleFibersR = new SpindleFibers(m_chromosomeR, m_cellR);
        m_chromosomeY[0].getCentromere().subscribeTransform(spindleFibersR);	
        m_chromosomeY[1].getCentromere().subscribeTransform(spindleFibersR);	

		spindleFibersY = new SpindleFibers(m_chromosomeY, m_cellL);
        m_chromosomeR[0].getCentromere().subscribeTransform(spindleFibersY);
        m_chromosomeR[1].getCentromere().subscribeTransform(spindleFibersY);

		SpindleFibersView s1view = new SpindleFibersView(m_document, spindleFibersY, this);	
        SpindleFibersView s2view =new SpindleFibersView(m_document, spindleFibersR, this);

		spindleFibersY.show(true);
		spindleFibersY.setDisabled(true);
		m_chromosomeY[0].getCentromere().moveFrontBack(true);
		m_chromosomeY[1].getCentromere().moveFrontBack(true);

		spindleFibersR.show(true);
		spindleFibersR.setDisabled(true);
		m_chromosomeR[0].getCentromere().moveFrontBack(true);
		m_chromosomeR[1].getCentromere().moveFrontBack(true);
    }

    /** @override */

    public void drag_chromosomes_apart_2()
    {
		// Unlocks all four centromeres with permitted-transform value 1, the value the groups used
		// in positionChromosomes, so the user can drag them.
		m_chromosomeY[0].getCentromere().setDisabled(false);
    	m_chromosomeY[0].getCentromere().setPermittedUserTransforms(1);
    	m_chromosomeY[1].getCentromere().setDisabled(false);
    	m_chromosomeY[1].getCentromere().setPermittedUserTransforms(1);
    	m_chromosomeR[0].getCentromere().setDisabled(false);
    	m_chromosomeR[0].getCentromere().setPermittedUserTransforms(1);
    	m_chromosomeR[1].getCentromere().setDisabled(false);
    	m_chromosomeR[1].getCentromere().setPermittedUserTransforms(1);
    }

    public void run_final_animation()
    {
		// Moves the divider to 2000 for the final animation.
		m_sp.setDividerLocation(2000);

		// Locks the centromeres again with disabled set true and value 0 before the fibers are
		// detached.
		m_chromosomeY[0].getCentromere().setDisabled(true);
		m_chromosomeY[0].getCentromere().setPermittedUserTransforms(0);	
		m_chromosomeY[1].getCentromere().setDisabled(true);
		m_chromosomeY[1].getCentromere().setPermittedUserTransforms(0);	
		m_chromosomeR[0].getCentromere().setDisabled(true);
		m_chromosomeR[0].getCentromere().setPermittedUserTransforms(0);	
		m_chromosomeR[1].getCentromere().setDisabled(true);
		m_chromosomeR[1].getCentromere().setPermittedUserTransforms(0);	

    	for (int i = 0; i < 2; i++)
		{
			// Clears every pairing between centromeres and the two fiber sets made in
			// drag_chromosomes_apart.
			m_chromosomeY[i].getCentromere().unsubscribeTransform(spindleFibersY);
			m_chromosomeY[i].getCentromere().unsubscribeTransform(spindleFibersR);
			m_chromosomeR[i].getCentromere().unsubscribeTransform(spindleFibersY);
			m_chromosomeR[i].getCentromere().unsubscribeTransform(spindleFibersR);
		}

		// Unsubscribe cells from spindle fibers if needed
		m_cellL.unsubscribeTransform(spindleFibersY);
		m_cellR.unsubscribeTransform(spindleFibersR);

        // The right cell's view comes from the left view, which tracks its counterpart.
        m_cellViewR = m_cellViewL.getOtherCellView();

        // Each controller gets one cell and the chromosome set in it: Y with the left cell and R
        // with the right.
        TelophaseViewControllerB1 tvL = new TelophaseViewController3(m_document,
                            m_stateMachine, m_cellL, m_cellViewL, m_chromosomeY, m_chrViewY);
        TelophaseViewControllerB1 tvR = new TelophaseViewController3(m_document,
                            m_stateMachine, m_cellR, m_cellViewR, m_chromosomeR, m_chrViewR);
		tvL.start();
		tvR.start();
    }

    //------------
    // Constructor
    //------------

    public MeiosisLab(MDEModel model)
    {
        // Field initializers such as m_line run after super(model) returns, so they are ready
        // before next() is called.
        super(model);
        m_stateMachine = new MeiosisMachine(this);
        // Advances the newly created machine once.
        m_stateMachine.next();
    }

    //-----------
    // Instances
    //-----------

    private Line m_line[] = new Line[2]; // virtual vertical centromere lines
	private ChromosomeAnimator m_chromosomeAnimator; // controller for the chromosome zipping animation
    private SpindleFibers spindleFibersR;
    private SpindleFibers spindleFibersY;
    private CellView m_cellViewR;
    /**
     * An int field, so it starts at 0 until drag_chromosomes_apart sets it to 2.
     */
    private int m_animations; // animations the step still waits for when more than one

    //--------------------
    // Class ChromosomeGroup
    //--------------------

	static class ChromosomeGroup extends LabObjectGroup
	{
        /**
         * Used to reach the cell center, the guides, the shared m_chromosomesPlaced counter and
         * the state machine.
         */
        private final MeiosisLab lab; // back pointer to the owning lab

        /**
         * True for the Y group, which targets guide 1 to the left of center; false for the R
         * group, which targets guide 0 to the right.
         */
        private boolean m_left;

		public void drop(Point2D.Float p) 
		{
			int i;

			// Which chromosome group is it?
			i = m_left ? 1 : 0;

			super.drop(p);

			// The snap target p1 is 20 left or right of m_cellL's center, and p1 is always set
			// because the two branches cover both values of m_left.
			Point2D center = getCenter();
			Point2D.Float p1 = null;

			if(m_left)
				p1 = new Point2D.Float(
						(float)lab.m_cellL.getCenter().getX() - 20.f, 
						(float)lab.m_cellL.getCenter().getY());

			else if (!m_left)
				p1 = new Point2D.Float(
						(float)lab.m_cellL.getCenter().getX() + 20.f,
						(float)lab.m_cellL.getCenter().getY());

			// With the cell center at (400, 300), the left target is (380, 300). A group center at
			// (410, 320) is about 36.06 away, so it snaps; one at (440, 300) is 60 away, so it
			// does not.
			if(center.distance(p1) < 50) 
            {
                // Any group landing within range is locked. Only a group not yet exactly at p1
                // beeps, hides its guide, is moved to p1 and is counted. A drop exactly on p1
                // locks the group without counting it.
                m_premittedUserTransforms = 0;

                if(center.distance(p1) != 0) 
				{
                    Toolkit.getDefaultToolkit().beep();
                    lab.m_line[i].show(false);
                    // The nested drop runs before the counter is incremented, so its own check at
                    // 2 still sees the old count; the check in this call sees the new one.
                    drop(p1);
                    ungroup();
                    // The counter is shared by both groups, and it is not reset here.
                    lab.m_chromosomesPlaced++;
                }

                // After the second group is counted, the group is hidden and the state machine may
                // advance.
                if(lab.m_chromosomesPlaced == 2) 
				{
                    show(false);
                    lab.m_stateMachine.okToGoToNextState(true);
                }
			}
		}

        protected void finalize() throws Throwable
        {
            // Drops the references to the subscriber lists when the group is collected.
            m_viewSubscribers = null;
            m_transformSubscribers = null;
        }

        ChromosomeGroup(MeiosisLab owner, Vector figures, boolean left)
        {
            super(figures);
            lab = owner;
            m_left = false;
		    m_left = left;
        }

	}
} // end MeiosisLab
