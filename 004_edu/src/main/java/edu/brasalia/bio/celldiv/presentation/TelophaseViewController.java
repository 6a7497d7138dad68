/*
 * Runs the telophase step of the cell-division view. On start, it binds each of the four
 * chromosomes' centromere and beads into a group and moves every group and the left cell right by
 * half the cell's width plus 10. It then clones the left cell into a right twin and starts a
 * TelophaseAnimator that it subscribes to. When that animator reports its end, the controller
 * shows the twin, hides and ungroups the four groups, and lets the state machine advance. The
 * constructor only caches models and views, and start must run before the end callback, because
 * that callback uses the groups and twin that start creates.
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

public class TelophaseViewController implements AnimatorSubscriber
{
	/**
	 * Fields without "other" come from index 0 of the constructor's Y arrays, and "other" fields
	 * come from index 1. The R fields below follow the same pattern.
	 */
	private Bead [] m_beadsY, m_otherBeadsY;
	private BeadView [] m_beadsViewsY, m_otherBeadsViewsY;
	private Centromere m_centromereY, m_otherCentromereY;
	private CentromereView m_centromereViewY, m_otherCentromereViewY;

	private Bead [] m_beadsR, m_otherBeadsR;
	private BeadView [] m_beadsViewsR, m_otherBeadsViewsR;
	private Centromere m_centromereR, m_otherCentromereR;
	private CentromereView m_centromereViewR, m_otherCentromereViewR;

	private Cell m_cellL, m_cellR;
	private CellView m_cellViewL;

	/**
	 * Each colour gets one group per chromosome, index 0 for the first and index 1 for the other.
	 */
	private LabObjectGroup [] m_groupY = new LabObjectGroup[2];
	private LabObjectGroup [] m_groupR = new LabObjectGroup[2];

	private Document m_document;
	private StateMachine m_stateMachine;

	/**
	 * Each chromosome array must hold at least two entries. Because start indexes bead views by
	 * bead position, each bead-view array must be at least as long as its bead array.
	 */
	public TelophaseViewController(Document document, StateMachine stateMachine, Cell cellL, CellView cellViewL, Chromosome [] chromosomesY, ChromosomeView [] chromosomeViewsY, Chromosome [] chromosomesR, ChromosomeView [] chromosomeViewsR)
	{
		m_document = document;
		m_stateMachine = stateMachine;

		m_cellL = cellL;
		m_cellViewL = cellViewL;

		m_centromereY = chromosomesY[0].getCentromere();
		m_otherCentromereY = chromosomesY[1].getCentromere();
		m_centromereViewY = chromosomeViewsY[0].getCentromereView();
		m_otherCentromereViewY = chromosomeViewsY[1].getCentromereView();
		m_beadsY = chromosomesY[0].getBeads();
		m_otherBeadsY = chromosomesY[1].getBeads();
		m_beadsViewsY = chromosomeViewsY[0].getBeadsViews();
		m_otherBeadsViewsY = chromosomeViewsY[1].getBeadsViews();

		m_centromereR = chromosomesR[0].getCentromere();
		m_otherCentromereR = chromosomesR[1].getCentromere();
		m_centromereViewR = chromosomeViewsR[0].getCentromereView();
		m_otherCentromereViewR = chromosomeViewsR[1].getCentromereView();
		m_beadsR = chromosomesR[0].getBeads();
		m_otherBeadsR = chromosomesR[1].getBeads();
		m_beadsViewsR = chromosomeViewsR[0].getBeadsViews();
		m_otherBeadsViewsR = chromosomeViewsR[1].getBeadsViews();
	}

	public void start()
	{
		Vector membersY, memberIdsY;
		Vector otherMembersY, otherMemberIdsY;
		Vector membersR, memberIdsR;
		Vector otherMembersR, otherMemberIdsR;

		// group each chromosome's centromere and beads
		// Y
		membersY = new Vector(); memberIdsY = new Vector();
		// The centromere goes first and the beads follow in order, so each model member sits at
		// the same position as its figure ID.
		membersY.add(m_centromereY); memberIdsY.add(m_centromereViewY.getID());
		for(int i = 0; i < m_beadsY.length; i++)
		{
			membersY.add(m_beadsY[i]);
			memberIdsY.add(m_beadsViewsY[i].getID());
		}
		m_groupY[0] = new LabObjectGroup(membersY);
		// The new group view takes over the already drawn figures named by these IDs.
		m_document.groupFigures( new LabObjectGroupView(m_document, m_groupY[0]), memberIdsY, true );

		otherMembersY = new Vector(); otherMemberIdsY = new Vector();
		otherMembersY.add(m_otherCentromereY); otherMemberIdsY.add(m_otherCentromereViewY.getID());
		for(int i = 0; i < m_otherBeadsY.length; i++)
		{
			otherMembersY.add(m_otherBeadsY[i]);
			otherMemberIdsY.add(m_otherBeadsViewsY[i].getID());
		}
		m_groupY[1] = new LabObjectGroup(otherMembersY);
		m_document.groupFigures( new LabObjectGroupView(m_document, m_groupY[1]), otherMemberIdsY, true );

		// R
		membersR = new Vector(); memberIdsR = new Vector();
		membersR.add(m_centromereR); memberIdsR.add(m_centromereViewR.getID());
		for(int i = 0; i < m_beadsR.length; i++)
		{
			membersR.add(m_beadsR[i]);
			memberIdsR.add(m_beadsViewsR[i].getID());
		}
		m_groupR[0] = new LabObjectGroup(membersR);
		m_document.groupFigures( new LabObjectGroupView(m_document, m_groupR[0]), memberIdsR, true );

		otherMembersR = new Vector(); otherMemberIdsR = new Vector();
		otherMembersR.add(m_otherCentromereR); otherMemberIdsR.add(m_otherCentromereViewR.getID());
		for(int i = 0; i < m_otherBeadsR.length; i++)
		{
			otherMembersR.add(m_otherBeadsR[i]);
			otherMemberIdsR.add(m_otherBeadsViewsR[i].getID());
		}
		m_groupR[1] = new LabObjectGroup(otherMembersR);
		m_document.groupFigures( new LabObjectGroupView(m_document, m_groupR[1]), otherMemberIdsR, true );

		// A mask of 0 permits no user transforms on any of the four groups.
		m_groupY[0].setPermittedUserTransforms(0);
		m_groupY[1].setPermittedUserTransforms(0);
		m_groupR[0].setPermittedUserTransforms(0);
		m_groupR[1].setPermittedUserTransforms(0);

		AffineTransform translate = new AffineTransform();
		// Only x changes. For example, a cell 200 wide gives a shift of 200/2 + 10 = 110. The same
		// transform is reused below so the groups and the cell move the same distance.
		translate.setToTranslation(((float)m_cellL.getBounds2D().width)/2.0f+10.0f, 0);

		// move groups right by half the width of the cell plus 10
		m_groupY[0].transform(translate);
		m_groupY[1].transform(translate);
		m_groupR[0].transform(translate);
		m_groupR[1].transform(translate);

		// redraw groups at new positions
		m_groupY[0].drop(m_groupY[0].getCenter());
		m_groupY[1].drop(m_groupY[1].getCenter());
		m_groupR[0].drop(m_groupR[0].getCenter());
		m_groupR[1].drop(m_groupR[1].getCenter());

		// move cell too
		m_cellL.transform(translate);
		// redraw cell
		m_cellL.drop(m_cellL.getCenter());

		m_groupY[0].show(true);
		m_groupY[1].show(true);
		m_groupR[0].show(true);
		m_groupR[1].show(true);

		try
		{
			// The clone is taken after the shift, so the twin starts at the left cell's new
			// position. On CloneNotSupportedException only the message is printed.
			m_cellR = (Cell)m_cellL.clone();
		}
		catch(CloneNotSupportedException e)
		{
			System.out.println("" + e);
		}

		m_cellR.setPermittedUserTransforms(0);
		// A view is created for the twin and another for its nucleus. The nucleus view is not kept
		// in a field.
		CellView cellViewR = new CellView( m_document, m_cellR );
		new NucleusView( m_document, m_cellR.getNucleus() );
		m_cellViewL.setTwinCellView(cellViewR);

		// animate bead movement
		TelophaseAnimator anim = new TelophaseAnimator(m_cellL, m_cellR, m_groupY, m_groupR,
					(int)m_cellL.getBounds2D().width/2+10 );
		// The animator's distance truncates the width before dividing, so a width of 201 gives 100
		// + 10 = 110, while the translation above used 110.5. Subscribing before start makes sure
		// the end callback reaches this controller.
		anim.subscribe(this);
		anim.start();
	}

	/**
	 * The group cleanup runs only when the source is a TelophaseAnimator, but the state machine is
	 * told to proceed for any source.
	 */
	public void publishEndOfAnimation(Content content)
	{
		if( content.source instanceof TelophaseAnimator )
		{
			Toolkit.getDefaultToolkit().beep();

			m_cellR.show(true);
			m_cellR.setDisabled(true);
			m_cellR.moveFrontBack(false);

			// Groups are hidden first and then ungrouped, which leaves their former members in the
			// document.
			m_groupY[0].show(false);
			m_groupY[1].show(false);
			m_groupR[0].show(false);
			m_groupR[1].show(false);

			m_groupY[0].ungroup();
			m_groupY[1].ungroup();
			m_groupR[0].ungroup();
			m_groupR[1].ungroup();

			m_groupY = null;
			m_groupR = null;
		}

		m_stateMachine.okToGoToNextState(true);
	}
}
