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

/**
 * Handles telophase animation.
 */

public class TelophaseViewControllerB1 implements AnimatorSubscriber
	{

	/**
	 * The chromosome of interest.
	 */

	protected Bead[] m_beadsY;
	protected Bead[] m_otherBeadsY;
	
	/**
	 * Chromosome views
	 */
	
	protected BeadView[] m_beadsViewsY;
	protected BeadView[] m_otherBeadsViewsY;
	
	/**
	 * Centromere of interest.
	 */
	
	protected Centromere m_centromereY;
	protected Centromere m_otherCentromereY;

	/**
	 * Centromere view.
	 */
	
	protected CentromereView m_centromereViewY;
	protected CentromereView m_otherCentromereViewY;
	
	protected Bead[] m_beadsR;
	protected Bead[] m_otherBeadsR;
	
	/**
	 * Chromosome views
	 */
	
	protected BeadView[] m_beadsViewsR;
	protected BeadView[] m_otherBeadsViewsR;
	
	/**
	 * Centromere of interest.
	 */
	
	protected Centromere m_centromereR;
	protected Centromere m_otherCentromereR;
	
	/**
	 * Centromere view.
	 */
	
	protected CentromereView m_centromereViewR;
	protected CentromereView m_otherCentromereViewR;
	
	/**
	 * Cell of interest
	 */
	
	protected Cell m_cellL, m_cellR;
	
	/**
	 * Cell view
	 */
	
	protected CellView m_cellViewL;
	
	/**
	 * Groups for each chromosome/centromere combo
	 */
	
	protected LabObjectGroup[] m_groupY = new LabObjectGroup[2];
	protected LabObjectGroup[] m_groupR = new LabObjectGroup[2];
	
	protected Document m_document;

	protected StateMachine m_stateMachine;
	
	protected TelophaseAnimator m_animator;

	/**
	 * Controllers whose animation has not ended yet; the state machine waits for all of them.
	 */
	private static int s_running;

	/**
	 * Groups the chromosomes, shifts them together with the cell, duplicates the cell and starts the animation.
	 */

	public void start()
		{
		Vector vector = new Vector();
		Vector vector2 = new Vector();

		// group centromere with its beads
		vector.add(m_centromereY);
		vector2.add(m_centromereViewY.getID());
		// The loop indexes the bead array and the bead view array with the same i, so the view
		// array must be at least as long and in the same order as the beads, or IDs are paired
		// with the wrong objects.
		for (int i = 0; i < m_beadsY.length; i++)
			{
			vector.add(m_beadsY[i]);
			vector2.add(m_beadsViewsY[i].getID());
			}
		m_groupY[0] = new LabObjectGroup(vector);
		m_document.groupFigures(new LabObjectGroupView(m_document, m_groupY[0]), vector2, true);
		
		vector = new Vector();
		vector2 = new Vector();

		// group centromere with its beads
		vector.add(m_otherCentromereY);
		vector2.add(m_otherCentromereViewY.getID());
		for (int i = 0; i < m_otherBeadsY.length; i++)
			{
			vector.add(m_otherBeadsY[i]);
			vector2.add(m_otherBeadsViewsY[i].getID());
			}
		m_groupY[1] = new LabObjectGroup(vector);
		m_document.groupFigures(new LabObjectGroupView(m_document, m_groupY[1]), vector2, true);
		
		// Permitted transform 0 is the value this program gives objects the user is not to drag.
		m_groupY[0].setPermittedUserTransforms(0);
		m_groupY[1].setPermittedUserTransforms(0);
		
		// shift the chromosomes and the cell right by half the cell width plus a margin
		AffineTransform af = new AffineTransform();
		// The offset is half the cell width plus a 10 unit margin; for a cell 200 wide the
		// chromosomes and cell move 110 right. The animator at creation receives the same value,
		// so both must change together.
		af.setToTranslation(m_cellL.getBounds2D().width/2+10,0.0f);
		m_groupY[0].transform(af);
		m_groupY[1].transform(af);
		m_groupY[0].drop(m_groupY[0].getCenter());
		m_groupY[1].drop(m_groupY[1].getCenter());
		m_cellL.transform(af);
		m_cellL.drop(m_cellL.getCenter());
		m_groupY[0].show(true);
		m_groupY[1].show(true);
		
		//duplicate cell 
		try
			{
		        // The copy is made after the left cell has been shifted, so it starts at the
		        // shifted position.
		        m_cellR = (Cell) m_cellL.clone();
			}
		catch(CloneNotSupportedException cnse)
			{		        
			System.out.println("" + cnse);
			}
		
		m_cellR.setPermittedUserTransforms(0);
		CellView cellViewR = new CellView(m_document,m_cellR);
		// The views are not stored; they are only built against m_document for the new cell and
		// its nucleus.
		new NucleusView(m_document,m_cellR.getNucleus());
		m_cellViewL.setTwinCellView(cellViewR);			
		animate();
		}

	/**
	 * Starts the telophase animation and subscribes to its end.
	 */

	protected void animate()
		{
		// The offset is recomputed from the cell width that start already shifted by, with the int
		// cast truncating it, e.g. width 205 gives 112.
		TelophaseAnimator animator = new TelophaseAnimator(m_cellL,m_cellR,m_groupY,m_groupR,(int) m_cellL.getBounds2D().width/2+10);
		animator.subscribe(this);
		animator.start();
                }
	
	public Cell getDuplicatedCell()
		{
		return m_cellR;
		}

	/**
	 * Once the animation ends, shows and disables the duplicated cell, dissolves the chromosome groups
	 * and, when no other controller's animation still runs, lets the state machine advance.
	 */

	public void publishEndOfAnimation(Content animator)
		{
		Toolkit.getDefaultToolkit().beep();
		
		// The duplicated cell is shown only here, at the end of the animation, and stays disabled
		// for the user.
		m_cellR.show(true);
		m_cellR.setDisabled(true);
		m_cellR.moveFrontBack(false);
		m_groupY[0].show(false);
		m_groupY[1].show(false);
		m_groupY[0].ungroup();
		m_groupY[1].ungroup();
		// After ungrouping, m_groupY is null, so start and this method expect to run once per
		// instance.
		m_groupY = null;
		
		// The state machine may advance only after the groups are dissolved, in the last cell to
		// divide.
		synchronized (TelophaseViewControllerB1.class)
			{
			m_stateMachine.okToGoToNextState(--s_running == 0);
			}
		
		}
	
	/**
	 * Constructor for a controller.
	 * @param document Host dispacher.
	 */

	public TelophaseViewControllerB1(Document document, StateMachine stateMachine, Cell cell, CellView cellView, Chromosome[] chroms, ChromosomeView[] chromViews)
		{
		m_document = document;
		m_stateMachine = stateMachine;
		synchronized (TelophaseViewControllerB1.class) { s_running++; }
		m_cellL = cell;
		m_cellViewL = cellView;	
		
		// Both arrays need at least two entries; index 0 and index 1 give the two chromosomes
		// grouped in start.
		m_centromereY = chroms[0].getCentromere();
		m_otherCentromereY = chroms[1].getCentromere();
		m_centromereViewY = chromViews[0].getCentromereView();
		m_otherCentromereViewY = chromViews[1].getCentromereView();
		
		m_beadsY = chroms[0].getBeads();
		m_otherBeadsY = chroms[1].getBeads();
		m_beadsViewsY = chromViews[0].getBeadsViews();
		m_otherBeadsViewsY = chromViews[1].getBeadsViews();
		
		}

	}
