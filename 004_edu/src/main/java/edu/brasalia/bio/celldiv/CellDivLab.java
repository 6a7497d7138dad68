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
 * The lab subscribes to its own animators so the state machine moves on only after each animation
 * ends.
 */
public class CellDivLab extends BioLab implements AnimatorSubscriber{
    
    // Number of beads for this lab.
    protected static final int NUMBER_OF_BEADS = 8;
    
    // Two sets of chromosomes, each contains: centromere, beads, and view objects.
    protected Chromosome m_chromosomeY[] = new Chromosome[2];
    protected Chromosome m_chromosomeR[] = new Chromosome[2];
    protected ChromosomeView m_chrViewY[] = new ChromosomeView [2];
    protected ChromosomeView m_chrViewR[] = new ChromosomeView [2];

    // Spindle fibers
    protected SpindleFibers m_spindleFibersY, m_spindleFibersR;

    // Nucleus and cell objects (and views).
    protected Nucleus m_nucleusL;
    protected Cell m_cellL;
    protected CellView m_cellViewL;

    // Counters of built and placed chromosomes.
    protected int m_chromosomesBuilt = 0;
    protected int m_chromosomesPlaced = 0;
    
    // Size
    private final static float CELL_DIAMETER = 400;
    
    // Distance within which a dropped chromosome group snaps to its guide position.
    protected static final float DROP_CHROMOSOME_THRESHOLD = 50f;
    
    public CellDivLab(MDEModel model) {
	super(model);
	String name = new String ("edu.brasalia.bio.celldiv.CellDivLab");
	// The state machine is only created when the runtime class is exactly CellDivLab, so a
	// subclass does not get this machine and must set up its own; next() enters the first state at
	// once.
	if (getClass().getName().equals(name)) {
	    m_stateMachine = new CellDivMachine(this);
	    m_stateMachine.next();	
	}	
    }
   
    /**
     * Creates the cell, the nucleus and the first pair of chromosomes.
     */
    public void createParts (){
	
	// Beads 
	Bead beadsYellow[] = new Bead[NUMBER_OF_BEADS];
	Bead beadsRed[] = new Bead[NUMBER_OF_BEADS];
	
	// Centromeres 
	Centromere centromereY = new Centromere(new Rectangle2D.Float(400f, 450f, 10f, 20f), Color.yellow, true);
	Centromere centromereR = new Centromere(new Rectangle2D.Float(200f, 450f, 10f, 20f), Color.red, true);

	// Bead views
	BeadView beadViewsYellow[] = new BeadView[NUMBER_OF_BEADS];
	BeadView beadViewsRed[] = new BeadView[NUMBER_OF_BEADS];
	
	// Yellow bead x runs from 420 to 569 and red bead x from 220 to 369. Both colors share y from
	// 430 to 479.
	for (int i =0; i<beadsYellow.length; i++) {
	    beadsYellow[i] =  new Bead(new Rectangle2D.Float(
			    CELL_DIAMETER + 20 + (int)(CELL_DIAMETER*0.375*Math.random()), 
			    430 + (int)(50*Math.random()),
			    10f, 
			    10f), 
		    Color.yellow);
	    beadsRed[i] =  new Bead(new Rectangle2D.Float(
			    CELL_DIAMETER*0.5f + 20 + (int)(CELL_DIAMETER*0.375*Math.random()), 
			    430 + (int)(50*Math.random()),
			    10f, 
			    10f), 
		    Color.red);
	}
	
	
	Rectangle2D.Float cellFrame = new Rectangle2D.Float(70f, 10f, CELL_DIAMETER, CELL_DIAMETER); 

	// Create the nucleus
	m_nucleusL = new Nucleus (
	    new Rectangle2D.Float(cellFrame.x + cellFrame.width*0.125f - 20f, 
		    cellFrame.y + cellFrame.height*0.125f, 
		    cellFrame.width*0.5f, 
		    cellFrame.height*0.5f),  
		    new  Color(1.0f, 179f/255f, 207f/255f));

	m_chromosomeY[0] =  new Chromosome(centromereY, beadsYellow, m_nucleusL, 0);
	m_chromosomeR[0] =  new Chromosome(centromereR, beadsRed, m_nucleusL, 1);

	CentromereView centromereViewYellow = new CentromereView(m_document, centromereY);	
	// Only the centromeres get a nonzero transform permission. Beads are fixed and disabled until
	// a build step sets them.
	centromereY.setPermittedUserTransforms(1);
	centromereY.show(true);
	
	CentromereView centromereViewRed = new CentromereView(m_document, centromereR);	
	centromereR.setPermittedUserTransforms(1);
	centromereR.show(true);
	
	for (int i =0; i<beadsYellow.length; i++) {
	    beadViewsYellow[i] = new BeadView(m_document, beadsYellow[i]);
	    beadsYellow[i].setPermittedUserTransforms(0);
	    beadsYellow[i].setDisabled(true);
	    beadsYellow[i].show(true);
	    
	    beadViewsRed[i] = new BeadView(m_document, beadsRed[i]);
	    beadsRed[i].setPermittedUserTransforms(0);
	    beadsRed[i].setDisabled(true);
	    beadsRed[i].show(true);
	}

	m_chrViewY[0] = new ChromosomeView(centromereViewYellow, beadViewsYellow);
	m_chrViewR[0] = new ChromosomeView(centromereViewRed, beadViewsRed);

	// Create and show a nucleus.
	new NucleusView(m_document, m_nucleusL);	
	m_nucleusL.setPermittedUserTransforms(0);
	m_nucleusL.show(true);
	// Send the nucleus to the back and publish both of its guide lines.
	m_nucleusL.moveFrontBack(false);
	m_nucleusL.setDisabled(true);
	m_nucleusL.getGuideLine(0).setDisabled(true);
	m_nucleusL.getGuideLine(1).setDisabled(true);
	m_nucleusL.publishGuideLine(true, 0);
	m_nucleusL.publishGuideLine(true, 1);
	
	// Create and show a cell. Cell is aware of nucleus, so it has to be called after it has been created.
	m_cellL = new Cell(cellFrame, m_nucleusL);	
	m_cellViewL = new CellView(m_document, m_cellL);	
	m_cellL.setPermittedUserTransforms(0);
	m_cellL.show(true);
	m_cellL.moveFrontBack(false);
	m_cellL.setDisabled(true);
	m_cellL.getGuideLine().setDisabled(true);
    }

    
    /**
     * Automatic Chromosome building.
     */
    public void autoBuild(){
	BuildAnimator builder =  new BuildAnimator(m_chromosomeY, m_chromosomeR);
	builder.subscribe(this);
	builder.start();
    }
    
    /**
     * Lets the user build the chromosomes.
     */
    public void manualBuild(){
	// There is one controller for each original chromosome. The sister copies do not exist until
	// duplicateChromosome.
	new BuildController (this, m_stateMachine, m_chromosomeY[0]);
	new BuildController (this, m_stateMachine, m_chromosomeR[0]);
    }
    
    public int getChromosomesBuilt () {
	return m_chromosomesBuilt;
    }
    
    /**
     * No range check is made here.
     */
    public void setChromosomesBuilt (int numt) {
	m_chromosomesBuilt = numt;
    }
    
    private Vector duplicate(Chromosome chromosome){
	// Get the chromosome's centromere and bead arrays. Compute new chromosome parameters from these.
	Centromere centromere = (Centromere)chromosome.getCentromere();
        Centromere newCentromere = null;
	Bead beads[] = chromosome.getBeads();
	CentromereView newCentromereView;

	// Copy the chromosome
	BeadView newBeadViews[];
	Bead newBeads[];
	Chromosome newChromosome;
	ChromosomeView newChromosomeView;
	
	// Using the Java cloning API.
	try{
	    newCentromere = (Centromere)centromere.clone();
	} catch (CloneNotSupportedException e){
	    System.out.println("Error cloning Centromere. " + e);	
	}
	newCentromere.setPermittedUserTransforms(0);
	AffineTransform xforms = new AffineTransform();
	// The copy is shifted right by the centromere width plus 5, e.g. 15 units for the 10-wide
	// centromere, so it sits beside the original.
	xforms.setToTranslation(centromere.getBounds2D().width + 5f, 0f);
	newCentromere.transform(xforms);
	newCentromereView = new CentromereView(m_document, newCentromere);
	newCentromere.show(true);
	newCentromere.setDisabled(true);
	newBeads = new Bead[NUMBER_OF_BEADS];
	newBeadViews = new BeadView[NUMBER_OF_BEADS];
	for (int i= 0; i<newBeads.length; i++){
	    try{ 
		newBeads[i] = (Bead)beads[i].clone();
	    } catch (CloneNotSupportedException e){
		System.out.println("Error cloning Bead[" + i + "]. " + e);
	    }
	    newBeads[i].setPermittedUserTransforms(0);
	    // The beads get the same transform as the centromere, so the copy keeps the original's
	    // shape.
	    newBeads[i].transform(xforms);	
	    newBeadViews[i] = new BeadView(m_document, newBeads[i]);
	    newBeads[i].show(true);
	    newBeads[i].setDisabled(true);
	}

	// Create a new chromosome
	newChromosome =  new Chromosome(newCentromere, newBeads, m_nucleusL, 1);
	newChromosomeView = new ChromosomeView(newCentromereView, newBeadViews);

	// Index 0 holds the chromosome, index 1 its view.
	Vector v = new Vector();
	v.add(0, (Object)newChromosome);
	v.add(1, (Object)newChromosomeView);

	return v;
    }
    
    /**
     * Creates the sister copy of each chromosome.
     */
    public void duplicateChromosome(){
	
	Vector vY = duplicate(m_chromosomeY[0]);
	Vector vR = duplicate(m_chromosomeR[0]);
	
	m_chromosomeY[1] = (Chromosome)vY.get(0);
	m_chrViewY[1] = (ChromosomeView)vY.get(1);
	
	m_chromosomeR[1] = (Chromosome)vR.get(0);
	m_chrViewR[1] = (ChromosomeView)vR.get(1);
    }

    public void removeNucleus (){
	ProphaseAnimator clDis = new ProphaseAnimator(m_cellL, m_nucleusL);
	clDis.subscribe(this);
	clDis.start();
    }
    
    /**
     * Chromosome group class that allows us to drop the chromosomes 
     * on specific lines on the cell guide to determine if we're done.
     */
    class ChromosomeGroup extends LabObjectGroup{

	private boolean m_upper = false;

	ChromosomeGroup (Vector constituents, boolean isUpper){
	    super (constituents);
	    m_upper = isUpper;
	}

	/**
	 * Dropping the subscriber lists lets the views and transform listeners be released along with
	 * the group.
	 */
	protected void finalize() throws Throwable {
	    m_viewSubscribers = null;
	    m_transformSubscribers = null;
	}
	
	/**
	 * Snaps the group to its guide position when dropped close enough to it.
	 */
	public void drop(Point2D.Float point){
	    super.drop(point);
	    // Determine if this group should snap-to  a position specified by a cell guide line
	    Point2D dropPoint = this.getCenter();	    
	    Point2D.Float guidePoint = null;	    
	    if (m_upper){
		guidePoint = new Point2D.Float(
			(float)m_cellL.getCenter().getX(),
			(float)(m_cellL.getGuideLine().getP1().getY() + m_cellL.getCenter().getY())/2.0f);
	    } else if (!m_upper) {
		guidePoint = new Point2D.Float(
			(float)m_cellL.getCenter().getX(),
			(float)(m_cellL.getGuideLine().getP2().getY() + m_cellL.getCenter().getY())/2.0f);
	    }
	    // Within 50 units the group is locked against user transforms. Only a snap from a nonzero
	    // distance counts as a placement, so a group that lands exactly on its guide point is not
	    // counted.
	    if (dropPoint.distance(guidePoint) < DROP_CHROMOSOME_THRESHOLD){
		m_premittedUserTransforms = 0;
		if (dropPoint.distance(guidePoint) != 0){
		    Toolkit.getDefaultToolkit().beep();
		    this.drop(guidePoint);
		    this.ungroup();
		    m_chromosomesPlaced++;    
		}
		// The guide line is hidden only once both groups have been placed.
		if (m_chromosomesPlaced == 2){
		    m_cellL.publishGuideLine(false);
		    show(false);
		}
	    }
	}
    }
    
    public void positionChromosomes(){ 

	// Show the guide line of the cell
	m_cellL.publishGuideLine(true);

	// Group the yellow chromosomes.
	Vector yAll = new Vector();
	// ids must be filled in the same order as yAll, so each model object lines up with the ID of
	// its view.
	Vector ids = new Vector();

	// Centromere
	yAll.add(m_chromosomeY[0].getCentromere());
	ids.add(m_chrViewY[0].getCentromereView().getID());
	yAll.add(m_chromosomeY[1].getCentromere());
	ids.add(m_chrViewY[1].getCentromereView().getID());

	// Beads
	Bead chrY1[] = m_chromosomeY[0].getBeads();
	Bead chrY2[] = m_chromosomeY[1].getBeads();
	BeadView chrY1Views[] = m_chrViewY[0].getBeadsViews();
	BeadView chrY2Views[] = m_chrViewY[1].getBeadsViews();
	// Both chromosomes of a color are assumed to have the same bead count as the first one.
	for (int i=0; i<chrY1.length; i++){
	    yAll.add(chrY1[i]);	
	    ids.add(chrY1Views[i].getID());
	    yAll.add(chrY2[i]);	
	    ids.add(chrY2Views[i].getID());
	}

	ChromosomeGroup groupedObjectsYellow = new ChromosomeGroup(yAll, true);
	LabObjectGroupView groupedObjectsYellowView = new LabObjectGroupView(m_document, groupedObjectsYellow);
	m_document.groupFigures(groupedObjectsYellowView, ids, true);
	
	
	// Group the red chromosomes.
	Vector rAll = new Vector();
	ids = new Vector();

	// Centromere

	rAll.add(m_chromosomeR[0].getCentromere());
	ids.add(m_chrViewR[0].getCentromereView().getID());
	rAll.add(m_chromosomeR[1].getCentromere());
	ids.add(m_chrViewR[1].getCentromereView().getID());

	// Beads
	Bead chrR1[] = m_chromosomeR[0].getBeads();
	Bead chrR2[] = m_chromosomeR[1].getBeads();
	BeadView chrR1Views[] = m_chrViewR[0].getBeadsViews();
	BeadView chrR2Views[] = m_chrViewR[1].getBeadsViews();
	for (int i=0; i<chrR1.length; i++){
	    rAll.add(chrR1[i]);	
	    ids.add(chrR1Views[i].getID());
	    rAll.add(chrR2[i]);	
	    ids.add(chrR2Views[i].getID());
	}

	ChromosomeGroup groupedObjectsRed = new ChromosomeGroup(rAll, false);
	LabObjectGroupView groupedObjectsRedView = new LabObjectGroupView(m_document, groupedObjectsRed);
	m_document.groupFigures(groupedObjectsRedView, ids, true);

	// Drop each group at its own center, so it snaps to its guide 
	// position if it is already close enough to it.
	groupedObjectsRed.setPermittedUserTransforms(1);
	groupedObjectsRed.drop(groupedObjectsRed.getCenter());

	groupedObjectsYellow.setPermittedUserTransforms(1);
	groupedObjectsYellow.drop(groupedObjectsYellow.getCenter());
    }
    
    /**
     * Show the spindle fibers.
     * */
    public void  showSpindleFibers(){

	// Create spindle fibers for the y chromosome.
	m_spindleFibersY = new SpindleFibers (m_chromosomeY, m_cellL); 
	// Subscribe the spindle fibers to the centromeres of the R chromosomes.
	m_chromosomeR[0].getCentromere().subscribeTransform(m_spindleFibersY);
	m_chromosomeR[1].getCentromere().subscribeTransform(m_spindleFibersY);
	
	m_spindleFibersR = new SpindleFibers (m_chromosomeR, m_cellL); 
	// Subscribe the spindle fibers to the centromeres of the Y chromosomes.
	m_chromosomeY[0].getCentromere().subscribeTransform(m_spindleFibersR);
	m_chromosomeY[1].getCentromere().subscribeTransform(m_spindleFibersR);
	
	new SpindleFibersView(m_document, m_spindleFibersY, this);	
	new SpindleFibersView(m_document, m_spindleFibersR, this);	
	
	m_spindleFibersY.show(true);
	m_spindleFibersY.setDisabled(true);
	// This runs after the fiber views exist, so the centromeres are not hidden under the fibers.
	m_chromosomeY[0].getCentromere().moveFrontBack(true);
	m_chromosomeY[1].getCentromere().moveFrontBack(true);
	
	m_spindleFibersR.show(true);
	m_spindleFibersR.setDisabled(true);
	m_chromosomeR[0].getCentromere().moveFrontBack(true);
	m_chromosomeR[1].getCentromere().moveFrontBack(true);
    }
    
    /**
     * Lets the user move the centromeres.
     * */
    public void makeCentromeresMobile(){
	m_chromosomeY[0].getCentromere().setDisabled(false); 
	m_chromosomeY[0].getCentromere().setPermittedUserTransforms(1);
	
	m_chromosomeY[1].getCentromere().setDisabled(false); 
	m_chromosomeY[1].getCentromere().setPermittedUserTransforms(1);
	
	m_chromosomeR[0].getCentromere().setDisabled(false); 
	m_chromosomeR[0].getCentromere().setPermittedUserTransforms(1);
	
	m_chromosomeR[1].getCentromere().setDisabled(false); 
	m_chromosomeR[1].getCentromere().setPermittedUserTransforms(1);
    }
    

    public void finishAnaphase(){
	
	Toolkit.getDefaultToolkit().beep();
	
	// The centromeres are locked again before the state machine is allowed to advance.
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

    public void startTelophase(){
	
	m_sp.setDividerLocation(2000);
	
	// Both fiber sets are detached from every centromere. Each centromere subscribes to the other
	// color's fibers, so removing both covers every link before the telophase controller moves
	// things.
	for (int i=0; i< 2; i++){
	    m_chromosomeY[i].getCentromere().unsubscribeTransform(m_spindleFibersY);
	    m_chromosomeY[i].getCentromere().unsubscribeTransform(m_spindleFibersR);
	    
	    m_chromosomeR[i].getCentromere().unsubscribeTransform(m_spindleFibersY);
	    m_chromosomeR[i].getCentromere().unsubscribeTransform(m_spindleFibersR);
	}
	
	// The fibers are also detached from the cell, whose transforms come later in telophase.
	m_cellL.unsubscribeTransform(m_spindleFibersY);
	m_cellL.unsubscribeTransform(m_spindleFibersR);
	

	TelophaseViewController tvc = new TelophaseViewController(m_document, m_stateMachine,
		m_cellL, m_cellViewL, 
		m_chromosomeY, m_chrViewY, 
		m_chromosomeR, m_chrViewR);
	tvc.start();
    }
    
    /**
     * Animator subscription handler: lets the state machine move on
     * once an animation has ended.
     * @param content content that generated the event.
     */
    public void publishEndOfAnimation(Content content){
	
	// Both the build animator and the prophase animator end up here, so any finished animation
	// lets the next state start.
	m_stateMachine.okToGoToNextState(true);
    }


}
