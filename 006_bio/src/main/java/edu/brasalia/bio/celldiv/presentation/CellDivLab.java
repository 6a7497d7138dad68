/*
 * Runs a cell-division lab on the editor's whiteboard Document and lets a StateMachine step it
 * through its stages. The constructor takes the split pane, browser and active document from the
 * editor, then starts the state machine. The stage methods share the chromosome, view-holder and
 * spindle-fiber fields. build fills index 0 of each pair, duplicateChromosome fills index 1,
 * positionChromosomes and showSpindleFibers read both, and startTelophase hands them all to a
 * TelophaseViewController and clears them. Progress goes back to the state machine through
 * okToGoToNextState, called from animator callbacks, from finishAnaphase and from
 * ChromosomeGroup.drop once both chromosome pairs have snapped into place.
 */
package edu.brasalia.bio.celldiv.presentation;

import edu.brasalia.bio.BioModel;
import edu.brasalia.bio.celldiv.domain.AnimatorSubscriber;
import edu.brasalia.bio.celldiv.domain.Bead;
import edu.brasalia.bio.celldiv.domain.BuildAnimator;
import edu.brasalia.bio.celldiv.domain.BuildController;
import edu.brasalia.bio.celldiv.domain.Cell;
import edu.brasalia.bio.celldiv.domain.Centromere;
import edu.brasalia.bio.celldiv.domain.Chromosome;
import edu.brasalia.bio.celldiv.domain.Content;
import edu.brasalia.bio.celldiv.domain.LabObjectGroup;
import edu.brasalia.bio.celldiv.domain.Nucleus;
import edu.brasalia.bio.celldiv.domain.ProphaseAnimator;
import edu.brasalia.bio.celldiv.domain.SpindleFibers;
import edu.brasalia.bio.celldiv.domain.StateMachine;
import edu.brasalia.bio.gui.BrowserJPanel;
import edu.brasalia.mde.MDEModel;
import edu.brasalia.whiteboard.Document;

import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.geom.AffineTransform;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JSplitPane;

public class CellDivLab implements AnimatorSubscriber
{
	/**
	 * Bead count per chromosome; build and duplicateChromosome both size their arrays with it, so
	 * originals and copies line up index for index in positionChromosomes.
	 */
	private static final int NUMBER_OF_BEADS=8;
	/**
	 * Side of the cell's square bounds; build derives the nucleus from it: x=70+400/8-20=100,
	 * y=10+400/8=60, size 200x200.
	 */
	private static final float CELL_DIAMETER=400.0f;
	/**
	 * A dropped chromosome group snaps to its target only when its center lies closer than this
	 * many pixels.
	 */
	private static final float DROP_CHROMOSOME_THRESHOLD=50.0f;
	private JDialog m_dialog;
	private JSplitPane m_sp;
	private BrowserJPanel m_browser;
	/**
	 * Index 0 holds the chromosome made in build and index 1 its duplicate from
	 * duplicateChromosome; Y is yellow and R is red.
	 */
	private Chromosome[] m_chromosomeY=new Chromosome[2],m_chromosomeR=new Chromosome[2];
	/**
	 * Each Vector keeps the matching chromosome's CentromereView in slot 0 and its BeadView[] in
	 * slot 1; positionChromosomes casts by these slots, so the order must hold.
	 */
	private Vector[] m_viewHolderY=new Vector[2],m_viewHolderR=new Vector[2];
	private SpindleFibers m_spindleFibersY,m_spindleFibersR;
	private Nucleus m_nucleusL;
	private Cell m_cellL;
	private CellView m_cellViewL;
	private Document m_document;
	private int m_chromosomesBuilt=0;
	private StateMachine m_stateMachine;
	/**
	 * Counts chromosome groups that ChromosomeGroup.drop snapped to target; reaching 2 advances
	 * the state machine.
	 */
	private int m_chromosomesPlaced=0;


	/**
	 * Resolves the path as a resource relative to this class before loading it in the browser.
	 */
	public void setHTML(String path)
	{
		m_browser.setPage(getClass().getResource(path));
	}
	/**
	 * Swaps the label at index 0 and leaves the OK button at index 1, relying on the layout the
	 * constructor sets up.
	 */
	public void setWarningBox(String screenMessage)
	{
		m_dialog.getContentPane().remove(0);
        m_dialog.getContentPane().add(new JLabel(screenMessage),0);
        m_dialog.setVisible(true);
	}
	/**
	 * Creates one yellow and one red chromosome, their views and a nucleus inside a cell, with
	 * every part except the two centromeres disabled.
	 */
	public void build()
	{
		Bead[] beadsY=new Bead[NUMBER_OF_BEADS];
		Bead[] beadsR=new Bead[NUMBER_OF_BEADS];
		Centromere centY=new Centromere(new Rectangle2D.Float(400,450,10,20),Color.yellow,true);
		Centromere centR=new Centromere(new Rectangle2D.Float(200,450,10,20),Color.red,true);
		BeadView[] beadViewsY=new BeadView[beadsY.length];
		BeadView[] beadViewsR=new BeadView[beadsR.length];
		// Each bead gets a random spot: yellow x in 420..569 and red x in 220..369 (offset
		// 0..149), y in 430..479 for both.
		for(int i=0;i<beadsY.length;i++)
		{
			beadsY[i]=new Bead(new Rectangle2D.Float(420+(int)(Math.random()*150),430+(int)(Math.random()*50),10.0f,10.0f),Color.yellow);
			beadsR[i]=new Bead(new Rectangle2D.Float(220+(int)(Math.random()*150),430+(int)(Math.random()*50),10.0f,10.0f),Color.red);
		}
		Rectangle2D.Float cellBounds=new Rectangle2D.Float(70.0f,10.0f,CELL_DIAMETER,CELL_DIAMETER);
		m_nucleusL=new Nucleus(
		new Rectangle2D.Float((float)cellBounds.x+(float)cellBounds.width/8.0f-20.0f,(float)cellBounds.y+(float)cellBounds.height/8.0f,(float)cellBounds.width/2.0f,(float)cellBounds.height/2.0f),
		new Color(1.0f,.702f,.812f));
		m_chromosomeY[0]=new Chromosome(centY,beadsY,m_nucleusL,0);
		m_chromosomeR[0]=new Chromosome(centR,beadsR,m_nucleusL,1);
		CentromereView centViewY=new CentromereView(m_document,centY);
		// Centromeres get permitted-transform value 1, while beads, nucleus and cell get 0 and are
		// disabled.
		centY.setPermittedUserTransforms(1);
		m_viewHolderY[0]=new Vector();
		m_viewHolderY[0].add(0,centViewY);
		centY.show(true);
		CentromereView centViewR=new CentromereView(m_document,centR);
		centR.setPermittedUserTransforms(1);
		m_viewHolderR[0]=new Vector();
		m_viewHolderR[0].add(0,centViewR);
		centR.show(true);
		for(int i=0;i<beadsY.length;i++)
		{
			beadViewsY[i]=new BeadView(m_document,beadsY[i]);
			beadsY[i].setPermittedUserTransforms(0);
			beadsY[i].setDisabled(true);
			beadsY[i].show(true);
			beadViewsR[i]=new BeadView(m_document,beadsR[i]);
			beadsR[i].setPermittedUserTransforms(0);
			beadsR[i].setDisabled(true);
			beadsR[i].show(true);
		}
		m_viewHolderY[0].add(1,beadViewsY);
		m_viewHolderR[0].add(1,beadViewsR);
		NucleusView nucViewL=new NucleusView(m_document,m_nucleusL);
		m_nucleusL.setPermittedUserTransforms(0);
		m_nucleusL.show(true);
		m_nucleusL.moveFrontBack(false);
		m_nucleusL.setDisabled(true);
		m_nucleusL.getGuideLine(0).setDisabled(true);
		m_nucleusL.getGuideLine(1).setDisabled(true);
		// Both nucleus guide lines are published but disabled, so they appear without taking
		// input.
		m_nucleusL.publishGuideLine(true,0);
		m_nucleusL.publishGuideLine(true,1);
		m_cellL=new Cell(cellBounds,m_nucleusL);
		m_cellViewL=new CellView(m_document,m_cellL);
		m_cellL.setPermittedUserTransforms(0);
		m_cellL.show(true);
		m_cellL.moveFrontBack(false);
		m_cellL.setDisabled(true);
		m_cellL.getGuideLine().setDisabled(true);
		CellView cellViewL=null;
		// Each controller gets this lab, the shared state machine and one chromosome, so each
		// colour is tracked separately.
		BuildController yellowController=new BuildController(this,m_stateMachine,m_chromosomeY[0]);
		BuildController redController=new BuildController(this,m_stateMachine,m_chromosomeR[0]);
	}
	public void autoBuild()
	{
		// Subscribing before start lets the animator's end reach publishEndOfAnimation and advance
		// the state machine.
		BuildAnimator buildAnimator=new BuildAnimator(m_chromosomeY,m_chromosomeR);
		buildAnimator.subscribe(this);
		buildAnimator.start();
	}
	public int getChromosomesBuilt()
	{
		return m_chromosomesBuilt;
	}
	public void setChromosomesBuilt(int n)
	{
		m_chromosomesBuilt=n;
	}
	/**
	 * Requires build to have run, since it clones the index-0 chromosomes; each copy goes into
	 * index 1 of the chromosome and view-holder arrays.
	 */
	public void duplicateChromosome()
	{
		Centromere centY0=m_chromosomeY[0].getCentromere();
		Centromere centYCopy=null;
		Bead[] beadsY0=m_chromosomeY[0].getBeads();
		Bead[] beadsYCopy=null;
		Centromere centR0=m_chromosomeR[0].getCentromere();
		Centromere centRCopy=null;
		Bead[] beadsR0=m_chromosomeR[0].getBeads();
		Bead[] beadsRCopy=null;
		BeadView[] beadViewsY=new BeadView[NUMBER_OF_BEADS];
		BeadView[] beadViewsR=new BeadView[NUMBER_OF_BEADS];
		/*****************CLONE YELLOW DUPLICATE*****************/
		try
		{
			centYCopy=(Centromere)centY0.clone();
		}
		catch(CloneNotSupportedException cnse){System.out.println("Error cloning Centromere. "+cnse);}
		// Unlike the original centromere, the copy gets transform value 0 and is disabled, so only
		// originals stay user-movable here.
		centYCopy.setPermittedUserTransforms(0);
		AffineTransform at=new AffineTransform();
		// The copy is shifted right by the centromere width plus 5: a 10-wide centromere gives a
		// 15 px shift, and the beads get the same transform, so the copy keeps the original's
		// shape beside it.
		at.setToTranslation(centY0.getBounds2D().width+5.0f,0);
		centYCopy.transform(at);
		CentromereView centViewY=new CentromereView(m_document,centYCopy);
		m_viewHolderY[1]=new Vector();
		m_viewHolderY[1].add(0,centViewY);
		centYCopy.show(true);
		centYCopy.setDisabled(true);
		beadsYCopy=new Bead[NUMBER_OF_BEADS];
		for(int i=0;i<beadsYCopy.length;i++)
		{
			try
			{
				beadsYCopy[i]=(Bead)beadsY0[i].clone();
			}
			catch(CloneNotSupportedException cnse){System.out.println("Error cloning Bead["+i+"]. "+cnse);}
			beadsYCopy[i].setPermittedUserTransforms(0);
			beadsYCopy[i].transform(at);
			beadViewsY[i]=new BeadView(m_document,beadsYCopy[i]);
			beadsYCopy[i].show(true);
			beadsYCopy[i].setDisabled(true);
		}
		m_viewHolderY[1].add(1,beadViewsY);
		// The copy shares the original's nucleus and its 0 argument, as the red one does with 1.
		m_chromosomeY[1]=new Chromosome(centYCopy,beadsYCopy,m_nucleusL,0);
		/*****************CLONE RED DUPLICATE*****************/
		try
		{
			centRCopy=(Centromere)centR0.clone();
		}
		catch(CloneNotSupportedException cnse){System.out.println("Error cloning Centromere. "+cnse);}
		centRCopy.setPermittedUserTransforms(0);
		// setToTranslation replaces the earlier yellow translation rather than adding to it, so
		// red parts move by the red centromere's width plus 5 only.
		at.setToTranslation(centR0.getBounds2D().width+5.0f,0);
		centRCopy.transform(at);
		CentromereView centViewR=new CentromereView(m_document,centRCopy);
		m_viewHolderR[1]=new Vector();
		m_viewHolderR[1].add(0,centViewR);
		centRCopy.show(true);
		centRCopy.setDisabled(true);
		beadsRCopy=new Bead[NUMBER_OF_BEADS];
		for(int i=0;i<beadsRCopy.length;i++)
		{
			try
			{
				beadsRCopy[i]=(Bead)beadsR0[i].clone();
			}
			catch(CloneNotSupportedException cnse){System.out.println("Error cloning Bead["+i+"]. "+cnse);}
			beadsRCopy[i].setPermittedUserTransforms(0);
			beadsRCopy[i].transform(at);
			beadViewsR[i]=new BeadView(m_document,beadsRCopy[i]);
			beadsRCopy[i].show(true);
			beadsRCopy[i].setDisabled(true);
		}
		m_viewHolderR[1].add(1,beadViewsR);
		m_chromosomeR[1]=new Chromosome(centRCopy,beadsRCopy,m_nucleusL,1);
	}
	public void removeNucleus()
	{
		// Ends through publishEndOfAnimation, like autoBuild.
		ProphaseAnimator prophaseAnimator=new ProphaseAnimator(m_cellL,m_nucleusL);
		prophaseAnimator.subscribe(this);
		prophaseAnimator.start();
	}
	/**
	 * Requires both build and duplicateChromosome, since it reads index 0 and 1 of every
	 * chromosome and view holder.
	 */
	public void positionChromosomes()
	{
		// Turned off again in ChromosomeGroup.drop once both groups are placed.
		m_cellL.publishGuideLine(true);
		CentromereView centViewY0=(CentromereView)m_viewHolderY[0].get(0);
		CentromereView centViewYCopy=(CentromereView)m_viewHolderY[1].get(0);
		CentromereView centViewR0=(CentromereView)m_viewHolderR[0].get(0);
		CentromereView centViewRCopy=(CentromereView)m_viewHolderR[1].get(0);
		BeadView[] beadViewsY0=(BeadView[])m_viewHolderY[0].get(1);
		BeadView[] beadViewsYCopy=(BeadView[])m_viewHolderY[1].get(1);
		BeadView[] beadViewsR0=(BeadView[])m_viewHolderR[0].get(1);
		BeadView[] beadViewsRCopy=(BeadView[])m_viewHolderR[1].get(1);
		// objectSet and idSet are filled in the same order, original then copy for the centromere
		// and then for each bead pair, so each domain object lines up with its view ID.
		Vector objectSet=new Vector();
		Vector idSet=new Vector();
		objectSet.add(m_chromosomeY[0].getCentromere());
		idSet.add(centViewY0.getID());
		objectSet.add(m_chromosomeY[1].getCentromere());
		idSet.add(centViewYCopy.getID());
		Bead[] beadsY0=m_chromosomeY[0].getBeads();
		Bead[] beadsYCopy=m_chromosomeY[1].getBeads();
		for(int i=0;i<beadsY0.length;i++)
		{
			objectSet.add(beadsY0[i]);
			idSet.add(beadViewsY0[i].getID());
			objectSet.add(beadsYCopy[i]);
			idSet.add(beadViewsYCopy[i].getID());
		}
		// true marks the yellow group as upper, which picks its target in ChromosomeGroup.drop.
		ChromosomeGroup chromosomeY=new ChromosomeGroup(this,objectSet,true);
		m_document.groupFigures(new LabObjectGroupView(m_document,chromosomeY),idSet,true);
		Vector redObjectSet=new Vector();
		Vector redIdSet=new Vector();
		redObjectSet.add(m_chromosomeR[0].getCentromere());
		redIdSet.add(centViewR0.getID());
		redObjectSet.add(m_chromosomeR[1].getCentromere());
		redIdSet.add(centViewRCopy.getID());
		Bead[] beadsR0=m_chromosomeR[0].getBeads();
		Bead[] beadsRCopy=m_chromosomeR[1].getBeads();
		for(int i=0;i<beadsR0.length;i++)
		{
			redObjectSet.add(beadsR0[i]);
			redIdSet.add(beadViewsR0[i].getID());
			redObjectSet.add(beadsRCopy[i]);
			redIdSet.add(beadViewsRCopy[i].getID());
		}
		ChromosomeGroup chromosomeR=new ChromosomeGroup(this,redObjectSet,false);
		m_document.groupFigures(new LabObjectGroupView(m_document,chromosomeR),redIdSet,true);
		chromosomeR.setPermittedUserTransforms(1);
		// Dropping each group at its own center runs the snap check at once, so a group already
		// within the threshold snaps without a user move.
		chromosomeR.drop(chromosomeR.getCenter());
		chromosomeY.setPermittedUserTransforms(1);
		chromosomeY.drop(chromosomeY.getCenter());
	}
	public void showSpindleFibers()
	{
		// The fibers are cross-wired: the yellow fibers follow the red centromeres' transforms and
		// the red fibers follow the yellow ones.
		m_spindleFibersY=new SpindleFibers(m_chromosomeY,m_cellL);
		m_chromosomeR[0].getCentromere().subscribeTransform(m_spindleFibersY);
		m_chromosomeR[1].getCentromere().subscribeTransform(m_spindleFibersY);
		m_spindleFibersR=new SpindleFibers(m_chromosomeR,m_cellL);
		m_chromosomeY[0].getCentromere().subscribeTransform(m_spindleFibersR);
		m_chromosomeY[1].getCentromere().subscribeTransform(m_spindleFibersR);
		SpindleFibersView yFibersView=new SpindleFibersView(m_document,m_spindleFibersY,this);
		SpindleFibersView rFibersView=new SpindleFibersView(m_document,m_spindleFibersR,this);
		m_spindleFibersY.show(true);
		m_spindleFibersY.setDisabled(true);
		// Each centromere is raised after the fiber views exist.
		m_chromosomeY[0].getCentromere().moveFrontBack(true);
		m_chromosomeY[1].getCentromere().moveFrontBack(true);
		m_spindleFibersR.show(true);
		m_spindleFibersR.setDisabled(true);
		m_chromosomeR[0].getCentromere().moveFrontBack(true);
		m_chromosomeR[1].getCentromere().moveFrontBack(true);
	}
	/**
	 * Enables all four centromeres with transform value 1; finishAnaphase undoes this with 0 and
	 * disabled.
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
	public void finishAnaphase()
	{
	    java.awt.Toolkit.getDefaultToolkit().beep();
		m_chromosomeY[0].getCentromere().setDisabled(true);
		m_chromosomeY[0].getCentromere().setPermittedUserTransforms(0);
		m_chromosomeY[1].getCentromere().setDisabled(true);
		m_chromosomeY[1].getCentromere().setPermittedUserTransforms(0);
		m_chromosomeR[0].getCentromere().setDisabled(true);
		m_chromosomeR[0].getCentromere().setPermittedUserTransforms(0);
		m_chromosomeR[1].getCentromere().setDisabled(true);
		m_chromosomeR[1].getCentromere().setPermittedUserTransforms(0);
		// Advances only after every centromere is locked again.
		m_stateMachine.okToGoToNextState();
	}
	public void startTelophase()
	{
		// Moves the split pane divider to pixel 2000.
		m_sp.setDividerLocation(2000);
		// Detaches both fiber objects from all four centromeres and from the cell, so later moves
		// stop updating them.
		for(int i=0;i<2;i++)
		{
			m_chromosomeY[i].getCentromere().unsubscribeTransform(m_spindleFibersY);
			m_chromosomeY[i].getCentromere().unsubscribeTransform(m_spindleFibersR);
			m_chromosomeR[i].getCentromere().unsubscribeTransform(m_spindleFibersY);
			m_chromosomeR[i].getCentromere().unsubscribeTransform(m_spindleFibersR);
		}
		m_cellL.unsubscribeTransform(m_spindleFibersY);
		m_cellL.unsubscribeTransform(m_spindleFibersR);
		// The controller must take the arrays before the fields below are cleared; afterwards any
		// stage method that reads them can't run again.
		TelophaseViewController telophaseViewController=new TelophaseViewController(m_document,m_stateMachine,m_cellL,m_cellViewL,m_chromosomeY,m_viewHolderY,m_chromosomeR,m_viewHolderR);
		m_viewHolderY=null;
		m_viewHolderR=null;
		m_chromosomeY=null;
		m_chromosomeR=null;
		m_spindleFibersY=null;
		m_spindleFibersR=null;
		telophaseViewController.start();
	}
	/**
	 * Any subscribed animator's end advances the state machine; the Content argument is not used.
	 */
	public void publishEndOfAnimation(Content c){m_stateMachine.okToGoToNextState();}
	/**
	 * Requires the editor to be a BioModel, since it is cast to one to reach the browser.
	 */
	public CellDivLab(MDEModel editor)
	{
		m_dialog=new JDialog();
        m_dialog.getContentPane().setLayout(new FlowLayout());
        JButton specialOK=new JButton("OK");
        specialOK.addActionListener(new CommandAdapter());
        // The label at index 0 and the button at index 1 form the layout setWarningBox depends on.
        m_dialog.getContentPane().add(new JLabel(""),0);
        m_dialog.getContentPane().add(specialOK,1);
        m_dialog.setSize(300,100);
		m_sp=editor.getJSplitPane();
		m_dialog.setLocationRelativeTo(m_sp);
        m_dialog.setVisible(false);
		m_browser=((BioModel)editor).getBrowser();
		m_document=(Document)editor.getActiveDocument();
		m_document.setCanvasBackground(Color.white);
		// The state machine is created and started only after every field above is set, so any lab
		// method it calls finds them in place.
		m_stateMachine=new StateMachine(this);
		m_stateMachine.next();
	}
	class CommandAdapter implements ActionListener
	{
		/**
		 * OK only hides the dialog, so setWarningBox can reuse it.
		 */
		public void actionPerformed(ActionEvent ae){m_dialog.setVisible(false);}
	}
	/**
	 * Groups both sister centromeres and all their beads so they move as one; m_upper picks which
	 * half of the cell is the target.
	 */
	static class ChromosomeGroup extends LabObjectGroup
	{
	    private final CellDivLab cellDivLab;
	    private boolean m_upper=false;
		protected void finalize() throws Throwable{m_viewSubscribers=null;m_transformSubscribers=null;}
		public void drop(Point2D.Float pt)
		{
			// Moves the group first, then tests the new center against the target.
			super.drop(pt);
			Point2D centerPt=getCenter();
			Point2D.Float targetPt=null;
			// The target x is the cell center's x, and the target y is halfway between the cell
			// center and the guide line's P1 (upper) or P2 (lower); with center (270,210) and a P1
			// y of 10, the target is (270,110).
			if(m_upper)
			targetPt=new Point2D.Float((float)cellDivLab.m_cellL.getCenter().getX(),(float)(cellDivLab.m_cellL.getGuideLine().getP1().getY()
			+cellDivLab.m_cellL.getCenter().getY())/2.0f);
			else if(!m_upper)
			targetPt=new Point2D.Float((float)cellDivLab.m_cellL.getCenter().getX(),(float)(cellDivLab.m_cellL.getGuideLine().getP2().getY()
			+cellDivLab.m_cellL.getCenter().getY())/2.0f);
			// Within 50 px the group is locked at transform value 0. If not already exactly on
			// target it beeps and calls drop at the target; that inner call finds distance 0, so
			// it skips the snap. The outer call then ungroups and counts the placement once.
			if(centerPt.distance(targetPt)<DROP_CHROMOSOME_THRESHOLD)
			{
			    m_premittedUserTransforms=0;
				if(centerPt.distance(targetPt)!=0)
				{
					java.awt.Toolkit.getDefaultToolkit().beep();
					drop(targetPt);
					ungroup();
					cellDivLab.m_chromosomesPlaced++;
				}
				// Checked on every drop within the threshold, the inner one included; at the
				// second placement it hides the guide line and group and advances the state
				// machine.
				if(cellDivLab.m_chromosomesPlaced==2)
				{
					cellDivLab.m_cellL.publishGuideLine(false);
					show(false);
					cellDivLab.m_stateMachine.okToGoToNextState();
				}
			}
		}
		ChromosomeGroup(CellDivLab cellDivLab, Vector v,boolean upper)
		{
			super(v);
			this.cellDivLab=cellDivLab;
			m_upper=upper;
		}
	}
}
