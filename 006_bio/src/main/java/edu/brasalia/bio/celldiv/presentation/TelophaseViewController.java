package edu.brasalia.bio.celldiv.presentation;

import edu.brasalia.bio.celldiv.domain.AnimatorSubscriber;
import edu.brasalia.bio.celldiv.domain.Bead;
import edu.brasalia.bio.celldiv.domain.Cell;
import edu.brasalia.bio.celldiv.domain.Centromere;
import edu.brasalia.bio.celldiv.domain.Chromosome;
import edu.brasalia.bio.celldiv.domain.Content;
import edu.brasalia.bio.celldiv.domain.LabObjectGroup;
import edu.brasalia.bio.celldiv.domain.StateMachine;
import edu.brasalia.bio.celldiv.domain.TelophaseAnimator;
import edu.brasalia.whiteboard.Document;

import java.awt.Toolkit;
import java.awt.geom.AffineTransform;
import java.util.Vector;

/**
 * Implements a controller for animating views corresponding to 
 * TelophaseAnimator.
 * <p>
 * <b>Project:</b> Cell Div 
 *
 * @see CellDivLab
 * 
 */

public class TelophaseViewController implements AnimatorSubscriber{
	
	/**
	* Arrays that contain references to Beads model of
	* Chromosomes Y. They are used to locate the group.
	*/
	private Bead[] m_beadsY;
	private Bead[] m_otherBeadsY;
	
	/**
	* Arrays that contain references to BeadsView of
	* Chromosomes Y. They are used to locate the graphical group.
	*/
	private BeadView[] m_beadsViewsY;
	private BeadView[] m_otherBeadsViewsY;
	
	/**
	* These reference to Chromosomes Y.
	* They are used to locate the group.
	*/
	private Centromere m_centromereY;
	private Centromere m_otherCentromereY;
	
	/**
	* These reference to Chromosomes Y views.
	* They are used to locate the graphical group.
	*/
	private CentromereView m_centromereViewY;
	private CentromereView m_otherCentromereViewY;
	
	/**
	* Array that contains references to Beads model of
	* Chromosomes R. They are used to locate the group.
	*/
	private Bead[] m_beadsR;
	private Bead[] m_otherBeadsR;
	
	/**
	* Array that contains references to Beads view of
	* Chromosomes R. They are used to locate the graphical view.
	*/
	private BeadView[] m_beadsViewsR;
	private BeadView[] m_otherBeadsViewsR;
	
	/**
	* These reference to Chromosomes R.
	* They are used to locate the group.
	*/
	private Centromere m_centromereR;
	private Centromere m_otherCentromereR;

	/**
	* These reference to Chromosomes R view.
	* They are used to locate the graphical group.
	*/
	private CentromereView m_centromereViewR;
	private CentromereView m_otherCentromereViewR;
		
	/**
	* Reference to cell that undergoes division.
	* It will be a component of the animator.
	*/
	private Cell m_cellL;
	private Cell m_cellR; /** Model autonomous of cellL*/
	
	/**
	* Reference to cells view that undergoes division.
	* It will be a component of the animator.
	*/
	private CellView m_cellViewL; /** Left Cell view. An helper for telophase animator */
	
	/**
	* Groups for the animator.
	*/
	private LabObjectGroup[] m_groupY = new LabObjectGroup[2]; 
	private LabObjectGroup[] m_groupR = new LabObjectGroup[2];

	/**
	* The Document where this Figures belongs.
	*/
	private Document m_document;

	/**
	* Reference to state machine that coordinates the animation.
	* @see StateMachine
	*/
	private StateMachine m_stateMachine;
	
	/**
	* Groups the chromosome parts, moves them together with the cell,
	* clones the cell and starts the telophase animator.
	*/
	public void start () {
		//Telophase replica the group
		Vector v, w;
		v = new Vector ();
		w = new Vector ();
		v.add (m_centromereY);
		w.add (m_centromereViewY.getID ());
		// The bead view array must be parallel to the bead array and at least as long, because
		// each bead is paired with the view at the same index.
		for (int i = 0; i < m_beadsY.length; i++) {
	  		v.add (m_beadsY[i]);
	  		w.add (m_beadsViewsY[i].getID());
	  	}
		// One group model and one group view are made per chromosome: two for Y and two for R.
		m_groupY[0] = new LabObjectGroup (v);
	  	m_document.groupFigures (new LabObjectGroupView (m_document, m_groupY[0]), w, true);
		v = new Vector ();w = new Vector();
		v.add (m_otherCentromereY); 
		w.add (m_otherCentromereViewY.getID ());
		for (int i = 0; i < m_otherBeadsY.length; i++) {
	  		v.add (m_otherBeadsY[i]); 
	  		w.add (m_otherBeadsViewsY[i].getID());
	  	}
		m_groupY[1] = new LabObjectGroup(v);
	  	m_document.groupFigures (new LabObjectGroupView (m_document, m_groupY[1]), w, true);
		
		v = new Vector ();
		w = new Vector ();
		v.add (m_centromereR); 
		w.add (m_centromereViewR.getID ());
		for (int i = 0; i < m_beadsR.length; i++) {
	  		v.add (m_beadsR[i]); 
	  		w.add (m_beadsViewsR[i].getID());
	  	}
		m_groupR[0] = new LabObjectGroup (v);
		m_document.groupFigures (new LabObjectGroupView (m_document, m_groupR[0]), w, true);
		
		v = new Vector ();w = new Vector();
		v.add (m_otherCentromereR); 
		w.add (m_otherCentromereViewR.getID ());
		for (int i = 0; i < m_otherBeadsR.length; i++) {
	  		v.add (m_otherBeadsR[i]); 
	  		w.add (m_otherBeadsViewsR[i].getID());
	  	}
		m_groupR[1] = new LabObjectGroup(v);
		m_document.groupFigures (new LabObjectGroupView (m_document, m_groupR[1]), w, true);

		// 0: no user transforms permitted
		m_groupY[0].setPermittedUserTransforms (0);
		// Locks all four groups against user dragging while they are animated.
		m_groupY[1].setPermittedUserTransforms (0);
		m_groupR[0].setPermittedUserTransforms (0);
		m_groupR[1].setPermittedUserTransforms (0);

		AffineTransform l = new AffineTransform();
		// Shifts right by half the cell width plus 10, e.g. width 200 gives 110 along x.
		l.setToTranslation (m_cellL.getBounds2D().width/2F + 10F, 0.0);
		
		m_groupY[0].transform (l);
		m_groupY[1].transform (l);
		m_groupR[0].transform (l);
		m_groupR[1].transform (l);
		
		// Each transform is committed by dropping the group at its own centre.
		m_groupY[0].drop (m_groupY[0].getCenter());
		m_groupY[1].drop (m_groupY[1].getCenter());
		m_groupR[0].drop (m_groupR[0].getCenter());
		m_groupR[1].drop (m_groupR[1].getCenter());
		
		// The cell moves by the same offset, so the chromosomes keep their place relative to it.
		m_cellL.transform (l);
		m_cellL.drop (m_cellL.getCenter());
		
		m_groupY[0].show (true);
		m_groupY[1].show (true);
		m_groupR[0].show (true);
		m_groupR[1].show (true);
		
		try {
			// The clone is taken after the left cell has moved, so the right cell starts at the
			// shifted position. If cloning fails, m_cellR stays null.
			m_cellR = (Cell)m_cellL.clone();
		} catch (CloneNotSupportedException e) {System.out.println (""+e);}
		m_cellR.setPermittedUserTransforms (0);
		CellView n = new CellView (m_document, m_cellR);
		// These views register with the right cell and its nucleus.
		NucleusView m = new NucleusView (m_document, m_cellR.getNucleus());
		m_cellViewL.setTwinCellView (n);
		
		// Guide lines are removed from both cells and both nuclei before the animation runs.
		m_cellL.killGuideLine ();
		m_cellL.getNucleus().killGuideLine();
		m_cellR.killGuideLine ();
		m_cellR.getNucleus().killGuideLine();
		
		System.gc();
		
		// The offset passes through int before halving, e.g. width 201 gives 110 here but 110.5
		// above.
		TelophaseAnimator k = new TelophaseAnimator (
		m_cellL, m_cellR, 
		m_groupY, m_groupR, 
		(int)m_cellL.getBounds2D().width/2+10);
		
		// The controller subscribes before start so that it receives END_OF_ANIMATION.
		k.subscribe (this);
		k.start ();
	}
	
	/**
	 * Manages the notifications associated to Content.END_OF_ANIMATION.
	 * @param c The content postman.
	 */
	public void publishEndOfAnimation (Content c) {

		// Cleanup runs only for the telophase animator. The right cell is shown disabled and sent
		// to the back.
		if (c.source instanceof TelophaseAnimator) {
			Toolkit.getDefaultToolkit().beep ();
			m_cellR.show (true);
			m_cellR.setDisabled (true);
			m_cellR.moveFrontBack (false);
			m_groupY[0].show(false);
			m_groupY[1].show(false);
			m_groupR[0].show(false);
			m_groupR[1].show(false);
			// Groups are hidden before they are ungrouped, and the arrays are released afterwards.
			m_groupY[0].ungroup();
			m_groupY[1].ungroup();
			m_groupR[0].ungroup();
			m_groupR[1].ungroup();
			m_groupY = null;
			m_groupR = null;
		}
		// The state machine advances whatever the source of the notification.
		m_stateMachine.okToGoToNextState ();
	}

	/**
	* Stores the cell, the chromosome models and their views used by the animation.
	*/
	public TelophaseViewController (
	Document d, 
	StateMachine sm, 
	Cell cellL, CellView cellViewL,
	Chromosome[] cY, Vector[] vY,
	Chromosome[] cR, Vector[] vR) {

		super ();

		m_document = d;
		m_stateMachine = sm;

		m_cellL = cellL;
		m_cellViewL = cellViewL;

		// vY and vR entries must hold a CentromereView at index 0 and a BeadView array at index 1.
		// Index 0 and 1 of each array are the two chromosomes of the pair.
		m_centromereY = cY[0].getCentromere ();
		m_otherCentromereY = cY[1].getCentromere ();
		m_centromereViewY = (CentromereView)(vY[0].get (0));
		m_otherCentromereViewY = (CentromereView)(vY[1].get (0));
		m_beadsY = cY[0].getBeads ();
		m_otherBeadsY = cY[1].getBeads ();
		m_beadsViewsY = (BeadView[])(vY[0].get (1));
		m_otherBeadsViewsY = (BeadView[])(vY[1].get (1));
		
		m_centromereR = cR[0].getCentromere ();
		m_otherCentromereR = cR[1].getCentromere ();
		m_centromereViewR = (CentromereView)(vR[0].get (0));
		m_otherCentromereViewR = (CentromereView)(vR[1].get (0));
		m_beadsR = cR[0].getBeads ();
		m_otherBeadsR = cR[1].getBeads ();
		m_beadsViewsR = (BeadView[])(vR[0].get (1));
		m_otherBeadsViewsR = (BeadView[])(vR[1].get (1));
	}
}
