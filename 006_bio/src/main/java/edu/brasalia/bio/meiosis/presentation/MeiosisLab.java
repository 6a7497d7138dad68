/*
 * Drives an interactive meiosis exercise on a whiteboard document. It builds a yellow and a red
 * chromosome inside a nucleus and cell, then duplicates each into a sister chromatid shifted
 * right. It then animates the nucleus away, lets the user drag each chromatid pair onto a dashed
 * line beside the cell center, and recolors one bead. A StateMachine_ML created in the constructor
 * is handed this lab and started. The steps read fields set by earlier ones, so build must precede
 * duplicateChromosome, which must precede positionChromosomes and exchangeInfo. Progress goes back
 * to the machine through okToGoToNextState, both when the prophase animation ends and when both
 * groups are snapped in place.
 */
package edu.brasalia.bio.meiosis.presentation;

import edu.brasalia.bio.BioModel;
import edu.brasalia.bio.celldiv.domain.AnimatorSubscriber;
import edu.brasalia.bio.celldiv.domain.Bead;
import edu.brasalia.bio.celldiv.domain.Cell;
import edu.brasalia.bio.celldiv.domain.Centromere;
import edu.brasalia.bio.celldiv.domain.Chromosome;
import edu.brasalia.bio.celldiv.domain.Content;
import edu.brasalia.bio.celldiv.domain.LabObjectGroup;
import edu.brasalia.bio.celldiv.domain.Line;
import edu.brasalia.bio.celldiv.domain.Nucleus;
import edu.brasalia.bio.celldiv.domain.ProphaseAnimator;
import edu.brasalia.bio.celldiv.domain.SpindleFibers;
import edu.brasalia.bio.celldiv.presentation.BeadView;
import edu.brasalia.bio.celldiv.presentation.CellView;
import edu.brasalia.bio.celldiv.presentation.CentromereView;
import edu.brasalia.bio.celldiv.presentation.LabObjectGroupView;
import edu.brasalia.bio.celldiv.presentation.LineView;
import edu.brasalia.bio.celldiv.presentation.NucleusView;
import edu.brasalia.bio.gui.BrowserJPanel;
import edu.brasalia.bio.meiosis.domain.BuildController2;
import edu.brasalia.bio.meiosis.domain.StateMachine_ML;
import edu.brasalia.mde.MDEModel;
import edu.brasalia.whiteboard.Document;
import edu.brasalia.whiteboard.figures.Figure;
import edu.brasalia.whiteboard.figures.Style;

import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.geom.AffineTransform;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.util.Vector;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JSplitPane;

/**
 * Implements AnimatorSubscriber so the animator started in removeNucleus can report its end
 * through publishEndOfAnimation.
 */
public class MeiosisLab implements AnimatorSubscriber {

	/**
	 * Length of every bead array, original and duplicate alike; the grouping loops in
	 * positionChromosomes pair original and duplicate beads by this index.
	 */
	private static final int NUMBER_OF_BEADS = 8;
	/**
	 * Used as both width and height of the square cell bounds at (70,10), from which the nucleus
	 * bounds are derived in build.
	 */
	private static final float CELL_DIAMETER = 400f;
	/**
	 * Distance from a dropped group's center to its target spot below which the group snaps onto
	 * the spot.
	 */
	private static final float DROP_CHROMOSOME_THRESHOLD = 50f;

	private Document m_document;
	private JDialog m_dialog; 
	private JSplitPane m_sp;
	private BrowserJPanel m_browser;
	
	/**
	 * Per color, index 0 holds the original chromatid's views and index 1 the duplicate's; each
	 * Vector keeps the CentromereView at element 0 and the BeadView array at element 1.
	 */
	private Vector[] m_viewHolderY = new Vector[2];
	private Vector[] m_viewHolderR = new Vector[2];

	private StateMachine_ML m_stateMachine;
	/**
	 * Index 0 is the chromosome made in build and index 1 its clone from duplicateChromosome; the
	 * last Chromosome constructor argument is 0 for yellow and 1 for red throughout.
	 */
	private Chromosome[] m_chromosomeY = new Chromosome[2];
	private Chromosome[] m_chromosomeR = new Chromosome[2];
	
	private SpindleFibers m_spindleFibersY;
	private SpindleFibers m_spindleFibersR;

	private Nucleus m_nucleusL;

	private Cell m_cellL;
	private CellView m_cellViewL;
	
	//lines in initial (mirrored) chromosome position
	private Line[] m_line = new Line[2];
	private LineView[] m_lineView = new LineView[2];
	
	//number of successfully built chromosomes
	private int m_chromosomesBuilt = 0;
	//number of placed chromosomes
	private int m_chromosomesPlaced = 0;
	
	/**
	 * Class.getResource resolves a relative url against this class's package on the classpath
	 * before the page is shown in the model's browser pane.
	 */
	public void setHTML(String url) {
		m_browser.setPage(getClass().getResource(url));
	}
	
	/**
	 * Relies on the constructor's layout, with the label at content index 0 and the OK button
	 * after it, so replacing index 0 changes the message and keeps the button.
	 */
	public void setWarningBox(String message) {
		m_dialog.getContentPane().remove(0);
		m_dialog.getContentPane().add(new JLabel(message), 0);
		m_dialog.setVisible(true);
	}
	
	/**
	 * Creates both chromosomes with their views, the nucleus and the cell, then attaches a
	 * BuildController2 to each original chromosome with the shared state machine.
	 */
	public void build() {
		// create Chromosomes for Yellow and Red

		Bead[] beadsY = new Bead[NUMBER_OF_BEADS];
		Bead[] beadsR = new Bead[NUMBER_OF_BEADS];
		// Yellow centromere sits at x 400 and red at x 200, each 10 by 20 on y 450.
		Centromere centromereY = new Centromere(new Rectangle2D.Float(400f, 450f, 10f, 20f),
				Color.yellow, true);
		Centromere centromereR = new Centromere(new Rectangle2D.Float(200f, 450f, 10f, 20f),
				Color.red, true);
		BeadView[] YBeadViews = new BeadView[NUMBER_OF_BEADS];
		BeadView[] RBeadViews = new BeadView[NUMBER_OF_BEADS];

		for (int i = 0; i < beadsY.length; i++) {
			// Bead origins are random and truncated to whole pixels: yellow x 420 to 569, red x
			// 220 to 369, both y 430 to 479, so each color's beads lie right of its own
			// centromere.
			beadsY[i] = new Bead(new Rectangle2D.Float((int) (420 + 150 * Math.random()),
					(int) (430 + 50 * Math.random()), 10f, 10f), Color.yellow);
			beadsR[i] = new Bead(new Rectangle2D.Float((int) (220 + 150 * Math.random()),
					(int) (430 + 50 * Math.random()), 10f, 10f), Color.red);
		}

		Rectangle2D.Float cellShape = new Rectangle2D.Float(70f,10f,CELL_DIAMETER,CELL_DIAMETER);
		
		// Worked out from the cell: x = 70 + 400/8 - 20 = 100, y = 10 + 400/8 = 60, size 200 by
		// 200.
		m_nucleusL = new Nucleus(
				new Rectangle2D.Float((float)(cellShape.x+cellShape.width/8-20),
					              (float)(cellShape.y+cellShape.height/8),
						          cellShape.width/2,
						          cellShape.height/2),
				new Color(1.0f, 0.702f, 0.812f));
		
		m_chromosomeY[0] = new Chromosome(centromereY, beadsY, m_nucleusL, 0);
		m_chromosomeR[0] = new Chromosome(centromereR, beadsR, m_nucleusL, 1);

		CentromereView cViewY = new CentromereView(m_document, centromereY);
		// Centromeres get permitted-transform value 1, while the beads, nucleus and cell below get
		// 0.
		centromereY.setPermittedUserTransforms(1);
		m_viewHolderY[0] = new Vector();
		m_viewHolderY[0].add(0, cViewY);
		centromereY.show(true);

		CentromereView cViewR = new CentromereView(m_document, centromereR);
		centromereR.setPermittedUserTransforms(1);
		m_viewHolderR[0] = new Vector();
		m_viewHolderR[0].add(0, cViewR);
		centromereR.show(true);

		for (int i = 0; i < beadsY.length; i++) {
			YBeadViews[i] = new BeadView(m_document, beadsY[i]);
			beadsY[i].setPermittedUserTransforms(0);
			beadsY[i].show(true);
			RBeadViews[i] = new BeadView(m_document, beadsR[i]);
			beadsR[i].setPermittedUserTransforms(0);
			beadsR[i].show(true);
		}

		m_viewHolderY[0].add(1,YBeadViews);
		m_viewHolderR[0].add(1,RBeadViews);

		// Nucleus
		new NucleusView(m_document, m_nucleusL);
		m_nucleusL.setPermittedUserTransforms(0);
		m_nucleusL.show(true);
		m_nucleusL.moveFrontBack(false);
        m_nucleusL.setDisabled(true);
        m_nucleusL.getGuideLine(0).setDisabled(true);
        m_nucleusL.getGuideLine(1).setDisabled(true);
        m_nucleusL.publishGuideLine(true, 0);
        m_nucleusL.publishGuideLine(true, 1);

        // Cell
		m_cellL = new Cell(cellShape, m_nucleusL);
		m_cellViewL = new CellView(m_document, m_cellL);
		m_cellL.setPermittedUserTransforms(0);
		m_cellL.show(true);
		m_cellL.moveFrontBack(false);
        m_cellL.setDisabled(true);
        m_cellL.getGuideLine().setDisabled(true);

		// The controllers are not stored here; each receives this lab, the state machine and one
		// original chromosome.
		new BuildController2(this, m_stateMachine, m_chromosomeY[0]);
		new BuildController2(this, m_stateMachine, m_chromosomeR[0]);

	}

	/**
	 * Nothing in this class increments this count; it changes only through setChromosomesBuilt.
	 */
	public int getChromosomesBuilt() {
		return m_chromosomesBuilt;
	}

	public void setChromosomesBuilt(int n) {
		m_chromosomesBuilt = n;
	}

	/**
	 * Clones each original centromere and bead, shifts the copies right by the centromere width
	 * plus 5 (15 pixels for a 10-pixel centromere), disables them and records them as chromosome
	 * index 1 with their own views.
	 */
	public void duplicateChromosome() {
		BeadView[] YBeadViews;
		BeadView[] RBeadViews;
		CentromereView cViewY_dup;
		CentromereView cViewR_dup;
		Centromere centromereY = m_chromosomeY[0].getCentromere();
		Centromere centromereY_dup = null;
		Bead[] beadsY = m_chromosomeY[0].getBeads();
		Bead[] beadsY_dup = null;
		Centromere centromereR = m_chromosomeR[0].getCentromere();
		Centromere centromereR_dup = null;
		Bead[] beadsR = m_chromosomeR[0].getBeads();
		Bead[] beadsR_dup = null;

		AffineTransform moveRight;
		YBeadViews = new BeadView[NUMBER_OF_BEADS];
		RBeadViews = new BeadView[NUMBER_OF_BEADS];

		try {
			centromereY_dup = (Centromere) centromereY.clone();

		} catch (CloneNotSupportedException e) {
			System.out.println("Error cloning Centromere. " + e);
		}
		centromereY_dup.setPermittedUserTransforms(0);
		moveRight = new AffineTransform();
		moveRight.setToTranslation(centromereY.getBounds2D().width+5, 0d);
		centromereY_dup.transform(moveRight);

		cViewY_dup = new CentromereView(m_document, centromereY_dup);
		m_viewHolderY[1] = new Vector();
		m_viewHolderY[1].add(0, cViewY_dup);
		centromereY_dup.show(true);
		// Unlike the original centromere, the copy is disabled and has transform value 0.
		centromereY_dup.setDisabled(true);

		beadsY_dup = new Bead[NUMBER_OF_BEADS];
		for (int i = 0; i < beadsY_dup.length; i++) {
			try {
				beadsY_dup[i] = (Bead) beadsY[i].clone();
			} catch (CloneNotSupportedException e) {
				System.out.println("Error cloning Bead[" + i + "]. " + e);
			}
			beadsY_dup[i].setPermittedUserTransforms(0);
			// Applying the centromere's translation keeps each copied bead at its original offset
			// from the copied centromere.
			beadsY_dup[i].transform(moveRight);
			YBeadViews[i] = new BeadView(m_document, beadsY_dup[i]);
			beadsY_dup[i].show(true);
			beadsY_dup[i].setDisabled(true);
		}

		m_viewHolderY[1].add(1,YBeadViews);

		m_chromosomeY[1] = new Chromosome(centromereY_dup, beadsY_dup, m_nucleusL, 0);

		try {
			centromereR_dup = (Centromere) centromereR.clone();
		} catch (CloneNotSupportedException e) {
			System.out.println("Error cloning Centromere. " + e);
		}
		centromereR_dup.setPermittedUserTransforms(0);
		// setToTranslation replaces the yellow translation rather than adding to it, so red copies
		// move by the red centromere's width plus 5, not by both shifts.
		moveRight.setToTranslation(centromereR.getBounds2D().width+5, 0d);
		centromereR_dup.transform(moveRight);

		cViewR_dup = new CentromereView(m_document, centromereR_dup);
		m_viewHolderR[1] = new Vector();
		m_viewHolderR[1].add(0, cViewR_dup);
		centromereR_dup.show(true);
		centromereR_dup.setDisabled(true);

		beadsR_dup = new Bead[NUMBER_OF_BEADS];

		for (int i = 0; i < beadsR_dup.length; i++) {
			try {
				beadsR_dup[i] = (Bead) beadsR[i].clone();
			} catch (CloneNotSupportedException e) {
				System.out.println("Error cloning Bead[" + i + "]. " + e);
			}
			beadsR_dup[i].setPermittedUserTransforms(0);
			beadsR_dup[i].transform(moveRight);
			RBeadViews[i] = new BeadView(m_document, beadsR_dup[i]);
			beadsR_dup[i].show(true);
			beadsR_dup[i].setDisabled(true);
		}

		m_viewHolderR[1].add(1,RBeadViews);

		m_chromosomeR[1] = new Chromosome(centromereR_dup,beadsR_dup, m_nucleusL, 1);
	}

	/**
	 * Subscribing before start registers this lab for the end of the animation, which
	 * publishEndOfAnimation turns into a state advance.
	 */
	public void removeNucleus() {
		ProphaseAnimator prophase = new ProphaseAnimator(m_cellL, m_nucleusL);
		prophase.subscribe(this);
		prophase.start();
	}

	/**
	 * Needs duplicateChromosome to have run, as it reads holder and chromosome index 1 for both
	 * colors; draws two dashed target lines, groups each color's two chromatids, and drops each
	 * group at its current center.
	 */
	public void positionChromosomes() {
		//create lines for mirrored chromosomes position ------------------------------------
		//relative to cell

		m_line[0] = new Line(new Point2D.Float((float)m_cellL.getCenter().getX()+20,
				       (float)m_cellL.getBounds2D().getY()),
                    	 new Point2D.Float((float)m_cellL.getCenter().getX()+20,
				       (float)(m_cellL.getBounds2D().getY()+m_cellL.getBounds2D().getHeight())));
		//new position of this line: 20 pixel to the right of the center

		new LineView(m_document, m_line[0]);
		m_line[0].setPermittedUserTransforms(0);
		m_line[0].setDisabled(true);
		m_line[0].show(true);

		m_line[1] = new Line(new Point2D.Float((float)m_cellL.getCenter().getX()-20,
				      (float)m_cellL.getBounds2D().getY()),
				      new Point2D.Float((float)m_cellL.getCenter().getX()-20,
				      (float)(m_cellL.getBounds2D().getY()+m_cellL.getBounds2D().getHeight())));
		//new position of this line: 20 pixel to the left of the center
		new LineView(m_document, m_line[1]);

		m_line[1].setPermittedUserTransforms(0);
		m_line[1].setDisabled(true);
		m_line[1].show(true);

		// Style is an inner class of Content, so it needs an enclosing Content instance; the dash
		// pattern draws 8 units and skips 4.
		Content dl = new Content();
		Style lineStyle = dl.new Style();
		float[] dash = {8f, 4f};
		lineStyle.setLineStyle(dash);

		m_line[0].modifyStyle(lineStyle);
		m_line[1].modifyStyle(lineStyle);
		// --------------------------------------------------------------------------------

		Figure cViewY = (CentromereView)m_viewHolderY[0].get(0); 
		// These casts hold only while element 0 of each holder is a CentromereView and element 1 a
		// BeadView array.
		Figure cViewY_dup = (CentromereView)m_viewHolderY[1].get(0); 
		Figure cViewR = (CentromereView)m_viewHolderR[0].get(0); 
		Figure cViewR_dup = (CentromereView)m_viewHolderR[1].get(0); 
		BeadView[] beadsViewY = (BeadView[])m_viewHolderY[0].get(1); 
		BeadView[] beadsViewY_dup = (BeadView[])m_viewHolderY[1].get(1); 
		BeadView[] beadsViewR = (BeadView[])m_viewHolderR[0].get(1); 
		BeadView[] beadsViewR_dup = (BeadView[])m_viewHolderR[1].get(1); 

		// The two vectors stay parallel: each figure and its view ID go in at the same position,
		// original and duplicate beads alternating.
		Vector figuresToBeGrouped = new Vector();
		Vector figureIDsToBeGrouped = new Vector();

		//Yellow Chromosome 1
		figuresToBeGrouped.add(m_chromosomeY[0].getCentromere());
		figureIDsToBeGrouped.add(cViewY.getID());

		//Yellow Chromosome 2
		figuresToBeGrouped.add(m_chromosomeY[1].getCentromere());
		figureIDsToBeGrouped.add(cViewY_dup.getID());

		Bead[] beadsY = m_chromosomeY[0].getBeads();
		Bead[] beadsY_dup = m_chromosomeY[1].getBeads();

		for  (int i=0; i < beadsY.length; i++) {
			figuresToBeGrouped.add(beadsY[i]);
			figureIDsToBeGrouped.add(beadsViewY[i].getID());

			figuresToBeGrouped.add(beadsY_dup[i]);
			figureIDsToBeGrouped.add(beadsViewY_dup[i].getID());
		}

		//Chromosome Group Y
		ChromosomeGroup chromosomeGroup_Y = new ChromosomeGroup(this, figuresToBeGrouped, true);
		// groupFigures binds the new group view to the collected view IDs; the yellow group is
		// flagged true, which makes drop target the left line.
		LabObjectGroupView groupView_Y = new LabObjectGroupView(m_document, chromosomeGroup_Y);
		m_document.groupFigures(groupView_Y, figureIDsToBeGrouped, true);

		//reset
		figuresToBeGrouped = new Vector(); 
		figureIDsToBeGrouped = new Vector();

		//Red Chromosome 1
		figuresToBeGrouped.add(m_chromosomeR[0].getCentromere());
		figureIDsToBeGrouped.add(cViewR.getID());

		//Red Chromosome 2
		figuresToBeGrouped.add(m_chromosomeR[1].getCentromere());
		figureIDsToBeGrouped.add(cViewR_dup.getID());

		Bead[] beadsR = m_chromosomeR[0].getBeads();
		Bead[] beadsR_dup = m_chromosomeR[1].getBeads();

		for  (int i=0; i < beadsR.length; i++) {
			figuresToBeGrouped.add(beadsR[i]);
			figureIDsToBeGrouped.add(beadsViewR[i].getID());

			figuresToBeGrouped.add(beadsR_dup[i]);
			figureIDsToBeGrouped.add(beadsViewR_dup[i].getID());
		}

		//Chromosome Group R
		ChromosomeGroup chromosomeGroup_R = new ChromosomeGroup(this, figuresToBeGrouped, false);
		LabObjectGroupView groupView_R = new LabObjectGroupView(m_document, chromosomeGroup_R);
		m_document.groupFigures(groupView_R, figureIDsToBeGrouped, true);

		//Drop
		chromosomeGroup_R.setPermittedUserTransforms(1);
		// Dropping a group at its own center runs the snap check at once, so a group already
		// within 50 pixels of its spot is placed without dragging; red is checked before yellow.
		chromosomeGroup_R.drop(chromosomeGroup_R.getCenter());

		chromosomeGroup_Y.setPermittedUserTransforms(1);
		chromosomeGroup_Y.drop(chromosomeGroup_Y.getCenter());

	}

	/**
	 * Recolors the fifth bead, index 4, of the duplicated yellow chromatid red; only that bead's
	 * style changes.
	 */
	public void exchangeInfo() {
		//duplicated yellow chromatid gets a red bead
		Bead[] beadsY_dup = m_chromosomeY[1].getBeads();
		Bead[] beadsR = m_chromosomeR[0].getBeads();

		Content dl = new Content();
		Style redStyle = dl.new Style();
		redStyle.setColor(Color.red); 

		beadsY_dup[4].modifyStyle(redStyle);
	}

	/**
	 * The Content argument is ignored; the end of the animation just lets the state machine
	 * advance.
	 */
	public void publishEndOfAnimation(Content dl) {
		m_stateMachine.okToGoToNextState();
	}

	/**
	 * mde must be a BioModel whose active document is a whiteboard Document, or the casts throw
	 * ClassCastException.
	 */
	public MeiosisLab(MDEModel mde) {
		m_dialog = new JDialog();
		m_dialog.getContentPane().setLayout(new FlowLayout());
		AbstractButton button = new JButton("OK");
		button.addActionListener(new CommandAdapter());
		// The empty label at index 0 is the placeholder that setWarningBox swaps out.
		m_dialog.getContentPane().add(new JLabel(""), 0);
		m_dialog.getContentPane().add(button,1);
		m_dialog.setSize(300,100);
		m_sp = mde.getJSplitPane();
		m_dialog.setLocationRelativeTo(m_sp);
		m_dialog.setVisible(false);
		BioModel model = (BioModel)mde;
		m_browser = model.getBrowser();
		m_document = (Document)mde.getActiveDocument();
		m_document.setCanvasBackground(Color.white);
		
		// Created and started only after the dialog, browser and document fields are assigned.
		m_stateMachine = new StateMachine_ML(this);
		 		
		//start it
		m_stateMachine.next();
	}
	
	/**
	 * Only hides the dialog, so the same dialog is reused by the next setWarningBox call.
	 */
	class CommandAdapter implements ActionListener {
        	public void actionPerformed(ActionEvent ev) {
        	m_dialog.setVisible(false);
        	}
	}

	
	/**
	 * Holds both chromatids of one color so they move together, and snaps the group onto its
	 * target line when dropped close enough.
	 */
	static class ChromosomeGroup extends LabObjectGroup {

		private final MeiosisLab meiosisLab;
		private boolean m_left = false; //true == yellow, false == red

	    /**
	     * Clears the inherited subscriber references when the group is collected.
	     */
	    protected void finalize() throws Throwable {
	      m_viewSubscribers = null;
	      m_transformSubscribers = null;
	    } 
		
		public void drop(Point2D.Float p) {
			int left;
			
			if (m_left) {
				left = 1;
			}
			else {
				left = 0;
			}
				
			super.drop(p);			
			Point2D cellLeftXY = meiosisLab.m_cellL.getCenter();
			
			Point2D.Float droppingSpot0 = null;
	
			// Target is the cell center shifted 20 left for yellow or 20 right for red, matching
			// m_line[1] and m_line[0].
			if (m_left)
				droppingSpot0 = new Point2D.Float((float)(meiosisLab.m_cellL.getCenter().getX())-20,(float)cellLeftXY.getY());
			else if (!m_left)
				droppingSpot0 = new Point2D.Float((float)(meiosisLab.m_cellL.getCenter().getX())+20,(float)cellLeftXY.getY());
			// A drop within 50 pixels locks the group by setting the transform value to 0; if not
			// exactly on the spot, the line is hidden and the group re-dropped there, ungrouped
			// and counted.
			if (getCenter().distance(droppingSpot0)<MeiosisLab.DROP_CHROMOSOME_THRESHOLD) {
				m_premittedUserTransforms = 0;

				if (!(getCenter().distance(droppingSpot0) == 0.0)) {
					Toolkit.getDefaultToolkit().beep();

					meiosisLab.m_line[left].show(false);
					// The recursive call lands at distance 0, skips this block and runs the count
					// check before the increment; for the second group it sees 1, then the outer
					// call sees 2 and advances the state machine once.
					this.drop(droppingSpot0); //new position
					this.ungroup();
					meiosisLab.m_chromosomesPlaced = meiosisLab.m_chromosomesPlaced+1;
				}
				//if both chromosomes are placed
				if (meiosisLab.m_chromosomesPlaced==2) {
					// Only the group that completes the pair is hidden here.
					this.show(false);
					meiosisLab.m_stateMachine.okToGoToNextState();					
				}

			}

		}

		/**
		 * lab gives this static nested class access to the lab's cell, lines, counter and state
		 * machine; left true marks the yellow group.
		 */
		ChromosomeGroup(MeiosisLab lab, Vector v, boolean left) {
			super(v);
			meiosisLab = lab;
			m_left = left;

		}
	}
}
