/*
 * Models the two spindle fibers of a dividing cell and keeps a pair of chromosomes attached to
 * them. The constructor reads both centromeres and their beads, builds a left and a right Line
 * reaching a third of the cell's width outward from each centromere, and subscribes to transforms
 * of the cell and both centromeres. When the cell moves, publishTransform carries the fibers and
 * stored reference points along. When a centromere is dragged, it mirrors the drag onto the other
 * centromere, bends the beads along parabolas through moveBeads, and shortens both fibers toward
 * their fixed outer ends. Moves this object issues itself go through AffineTransformChecker so the
 * callbacks they trigger are ignored.
 */
package edu.brasalia.bio.celldiv.domain;

import java.awt.geom.AffineTransform;
import java.awt.geom.Line2D;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.util.Arrays;

public class SpindleFibers extends LabObject implements TransformSubscriber {

    private Line m_spindleL;
    private Line m_spindleR;

    private Bead m_beadsL[];
    private Centromere m_centromereL;

    private Bead m_beadsR[];
    private Centromere m_centromereR;

    private Point2D.Float m_initCentromerePointL;
    private Point2D.Float m_initCentromerePointR;
    /**
     * Center of the first bead after sorting; moveBeads shifts it vertically to get the point the
     * bead parabola must pass through.
     */
    private Point2D.Float m_beadYUpInit;
    /**
     * One sixth of the left beads' vertical spread, the full shift applied to m_beadYUpInit when
     * moveBeads' ratio is 1.
     */
    private float m_beadYUpFinalLength;

    /**
     * Left fiber width at construction, later scaled by the cell's x scale; the denominator of
     * moveBeads' ratio.
     */
    private float m_initSpindleFiberLength;
    /**
     * Outer x of the left fiber, the fixed end it shrinks toward.
     */
    private float m_initSpindleFiberLXPos;
    /**
     * Outer x of the right fiber, the fixed end it shrinks toward.
     */
    private float m_initSpindleFiberRXPos;
    private float m_initSpindleFiberLYPos;
    private float m_initSpindleFiberRYPos;

    /**
     * Uses only chromos[0] as the left and chromos[1] as the right chromosome; each needs at least
     * one bead.
     */
    public SpindleFibers(Chromosome chromos[], Cell cell)
    {
	float beadProjection;
	
	m_centromereL = chromos[0].getCentromere();
	m_centromereR = chromos[1].getCentromere();
	m_initCentromerePointL = m_centromereL.getCenter();
	m_initCentromerePointR = m_centromereR.getCenter();

	m_beadsL = chromos[0].getBeads();
	m_beadsR = chromos[1].getBeads();
	// Sorting by the beads' own ordering lets index 0 and the last index serve as the two ends of
	// each arm, as the projection below and moveBeads assume.
	Arrays.sort(m_beadsL);
	Arrays.sort(m_beadsR);

	beadProjection = m_beadsL[m_beadsL.length-1].getCenter().y - m_beadsL[0].getCenter().y;
	m_beadYUpInit = m_beadsL[0].getCenter();
	// Example: first bead at y 100 and last at y 160 give a projection of 60 and a final length of
	// 10.
	m_beadYUpFinalLength = beadProjection/6.0f;

        cell.subscribeTransform(this);
	// Subscribing to the centromeres routes their drags into publishTransform.
	m_centromereL.subscribeTransform(this);
	m_centromereR.subscribeTransform(this);

	Rectangle2D.Float bounds = cell.getBounds2D();

	// The left fiber runs from one third of the cell width left of the centromere to the
	// centromere; the right fiber mirrors it.
	m_spindleL = new Line(new Point2D.Float( m_centromereL.getCenter().x -
						 bounds.width*(1.0f/3.0f),
						 m_centromereL.getCenter().y ),
			      m_centromereL.getCenter());
	// Zero permitted transforms keeps users from dragging the fibers directly.
	m_spindleL.setPermittedUserTransforms(0);

	m_spindleR = new Line(m_centromereR.getCenter(),
			      new Point2D.Float( m_centromereR.getCenter().x +
						 bounds.width*(1.0f/3.0f),
						 m_centromereR.getCenter().y ) );
	m_spindleR.setPermittedUserTransforms(0);

	m_initSpindleFiberLength = (float)m_spindleL.getBounds2D().getWidth();
	m_initSpindleFiberLXPos = (float)m_spindleL.getBounds2D().getX();
	m_initSpindleFiberRXPos = (float)m_spindleR.getBounds2D().getX() + (float)m_spindleR.getBounds2D().getWidth();

	// Each centromere gets its own fiber segment as trajectory until clearTrajectory removes it.
	m_centromereL.setTrajectory( new Line2D.Float(m_spindleL.getP1(), m_spindleL.getP2()) );
	m_centromereR.setTrajectory(new Line2D.Float(m_spindleR.getP1(), m_spindleR.getP2()));
    }

    public Line getSpindleFiberLine(String arm)
    {
	// Any arm other than "L" or "R" returns null; a null arm throws NullPointerException.
	if (arm.equals("L"))
	    return m_spindleL;
	else if (arm.equals("R"))
	    return m_spindleR;
	else return null;
    }

    public Rectangle2D.Float getBounds2D()
    {
		Rectangle2D.Float bounds = m_spindleL.getBounds2D();
		bounds.add(m_spindleR.getBounds2D());
		return bounds;
    }

    public void setDisabled(boolean yesNo)
    {
	m_spindleL.setDisabled(yesNo);
	m_spindleR.setDisabled(yesNo);
    }

    /**
     * Only transform events matter here; the other callbacks ignore their content.
     */
    public void publishPermittedUserTransforms(Content content) {
    }

    public void publishSelect(Content content) {}
    public void publishDisabled(Content content) {}

    public void publishTransform(Content content)
    {
	// A cell move shifts the whole figure, so fibers and every stored reference point take the
	// same transform to stay consistent for later drags.
	if (content.source instanceof Cell) 
	{
	    m_spindleL.transform(content.transform);
	    m_spindleR.transform(content.transform);
	    
	    content.transform.transform(m_initCentromerePointL, m_initCentromerePointL);
	    content.transform.transform(m_initCentromerePointR, m_initCentromerePointR);

	    Point2D.Float endP = new Point2D.Float(m_initSpindleFiberLXPos, m_initSpindleFiberLYPos);
	    content.transform.transform(endP, endP);
	    m_initSpindleFiberLXPos = endP.x;
	    m_initSpindleFiberLYPos = endP.y;
	    endP = new Point2D.Float(m_initSpindleFiberRXPos, m_initSpindleFiberRYPos);
	    content.transform.transform(endP, endP);
	    m_initSpindleFiberRXPos = endP.x;
	    m_initSpindleFiberRYPos = endP.y;
	    // Only the x scale applies because the fibers are horizontal.
	    m_initSpindleFiberLength *= (float)content.transform.getScaleX();
	    content.transform.transform(m_beadYUpInit, m_beadYUpInit);
	}
	else if (content.transform instanceof AffineTransformChecker) return;
	else 
	{
	    // Reached only for drags not issued by this object; only the horizontal part of the drag
	    // is used.
	    float shiftX = (float)content.transform.getTranslateX();
	    AffineTransform affine = new AffineTransformChecker(this);

	    affine.setToTranslation(-shiftX, 0);

	    // The other centromere moves by the opposite amount so both stay mirrored, e.g. left
	    // moving 5 px right sends the right 5 px left.
	    if (content.source == m_centromereL)
	    {
		m_centromereR.transform(affine);
		m_centromereR.drop(m_centromereR.getCenter());
	    }
	    else if (content.source == m_centromereR)
	    {
		m_centromereL.transform(affine);
		m_centromereL.drop(m_centromereL.getCenter());
	    }
	    else if (((Centromere)content.source).isLeft())
	    {
		m_centromereR.transform(affine);
		m_centromereR.drop(m_centromereR.getCenter());
		affine.setToTranslation(shiftX, 0);
		m_centromereL.transform(affine);
		m_centromereL.drop(m_centromereL.getCenter());
	    }
	    else 
	    {
		m_centromereL.transform(affine);
		m_centromereL.drop(m_centromereL.getCenter());
		affine.setToTranslation(shiftX, 0);
		m_centromereR.transform(affine);
		m_centromereR.drop(m_centromereR.getCenter());
	    }

	    moveBeads();

	    float currentLength = m_centromereL.getCenter().x - m_initSpindleFiberLXPos;
	    
	    // Above 2 px the fibers are rescaled; otherwise trajectories are cleared and the object
	    // dropped, ending the motion.
	    if (currentLength > 2.0f)
	    {
		double scale = currentLength / m_spindleL.getBounds2D().getWidth();
		
		// The composite maps x to scale*(x - anchor) + anchor, keeping the outer end fixed.
		// Example: anchor 100, fiber 100..160, centromere at 130 gives scale 0.5 and a fiber
		// 100..130.
		affine.setToScale(scale, 1.0);
		affine.translate(-m_initSpindleFiberLXPos, 0);
		m_spindleL.transform(affine);

		affine.setToTranslation((double)m_initSpindleFiberLXPos, 0);
		m_spindleL.transform(affine);
		
		// Recompute scale for the right half ...
		scale = currentLength / m_spindleR.getBounds2D().getWidth(); 
		
		// Same anchored scaling about the right fiber's outer end, reusing the left length.
		affine.setToScale(scale, 1.0);
		affine.translate(-m_initSpindleFiberRXPos, 0);
		m_spindleR.transform(affine);
		
		affine.setToTranslation((double)m_initSpindleFiberRXPos, 0);
		m_spindleR.transform(affine);
	    }
	    else 
	    {
		m_centromereL.clearTrajectory();
		m_centromereR.clearTrajectory();

		drop(getCenter());
	    }

	}
    }

    /**
     * Places the beads on two mirrored parabolas whose vertices are the centromeres, spaced by arc
     * length; with an odd bead count the middle bead is not moved.
     */
    private void moveBeads()
    {
	///////////////////////////////////////////////////////////////////////////
	// Compute beads' locations first.
	///////////////////////////////////////////////////////////////////////////
	float ratio = (m_centromereL.getCenter().x - m_initSpindleFiberLXPos) / m_initSpindleFiberLength;

	// ratio is 1 while the left centromere is at its starting distance from the outer end and
	// shrinks as it moves out, lowering the y shift.
	Point2D.Float nextBeadP = new Point2D.Float(m_beadYUpInit.x, m_beadYUpInit.y + m_beadYUpFinalLength*ratio);

	// Fits x = c*y*y, vertex at the centromere, through that target point.
	double constant = computeCoefficient(m_centromereL.getCenter(), nextBeadP);

	float x = 0.0f;
	float y = 0.0f;
	Parabolic parabolic = new Parabolic(constant);
	double L = 0;
	AffineTransform affine = new AffineTransform();
	float step = m_beadsL[0].getBounds2D().height;
	// With 8 beads the pairs moved together are (0,7), (1,6), (2,5), (3,4), and beadTopIndex runs
	// 3 down to 0.
	int beadTopIndex = m_beadsL.length/2 - 1;
	int beadBottomIndex = m_beadsL.length-1;

	for (int i=0; i < m_beadsL.length/2; i++)
	{
	    // Arc length from the vertex: half the centromere height, a bead height plus 2 px per
	    // step, and 7 px. Example: height 20, step 10, index 3 gives 10+30+6+7 = 53, so beads 0
	    // and 7 lie farthest.
	    L = m_centromereL.getBounds2D().height/2 + beadTopIndex*step + 2*beadTopIndex + 7.0f;
	    try {
		y = parabolic.computeCoordinates(L);
	    }
	    catch (Exception e) {
		// On failure y keeps its previous value, 0 on the first pass.
		System.out.println(""+e);
	    }

	    // Turns the arc-length y back into the horizontal offset on the parabola.
	    x = (float)(constant*y*y);

	    float tmpX = x + m_centromereL.getCenter().x;
	    float tmpY = m_centromereL.getCenter().y - y;

	    // Translating by the difference puts the bead center on the target; drop then commits it.
	    affine.setToTranslation(tmpX - m_beadsL[i].getCenter().x, tmpY - m_beadsL[i].getCenter().y);
	    m_beadsL[i].transform(affine);
	    m_beadsL[i].drop(m_beadsL[i].getCenter());

	    // Move Bottom Beads.

	    tmpX = x + m_centromereL.getCenter().x;
	    tmpY = y + m_centromereL.getCenter().y;

	    affine.setToTranslation(tmpX - m_beadsL[beadBottomIndex].getCenter().x, tmpY - m_beadsL[beadBottomIndex].getCenter().y);
	    m_beadsL[beadBottomIndex].transform(affine);
	    m_beadsL[beadBottomIndex].drop(m_beadsL[beadBottomIndex].getCenter());

	    // Move Right Beads.
	    
	    tmpX = m_centromereR.getCenter().x - x;
	    // Right beads reuse the left offsets, mirrored in x about the right centromere.
	    tmpY = m_centromereR.getCenter().y - y;

	    affine.setToTranslation(tmpX - m_beadsR[i].getCenter().x, tmpY - m_beadsR[i].getCenter().y);
	    m_beadsR[i].transform(affine);
	    m_beadsR[i].drop(m_beadsR[i].getCenter());

	    // Bottom Right Beads.

	    tmpX = m_centromereR.getCenter().x - x;
	    tmpY = y + m_centromereR.getCenter().y;

	    affine.setToTranslation(tmpX - m_beadsR[beadBottomIndex].getCenter().x, tmpY - m_beadsR[beadBottomIndex].getCenter().y);
	    m_beadsR[beadBottomIndex].transform(affine);
	    m_beadsR[beadBottomIndex].drop(m_beadsR[beadBottomIndex].getCenter());

	    beadTopIndex--;
	    beadBottomIndex--;
	}
    }

    /**
     * Returns c = |dx|/(dy*dy) so x = c*y*y passes through endP relative to startP; e.g. dx 6, dy
     * 3 gives 0.667. Equal y values give Infinity, or NaN if the points coincide.
     */
    private double computeCoefficient(Point2D.Float startP, Point2D.Float endP)
    {
	double horizontalLength = Math.abs(endP.x - startP.x);
	double verticalLength = Math.abs(endP.y - startP.y);
	
	return (double)(horizontalLength/(verticalLength*verticalLength));
    }

    public void publishDrop(Content content) {}

    // We don't want someone to permit users to transform a SpindleFiber object
    // in which case try to distinguish between caller and the object
    // itself, i.e., when SpindleFiber object needs to transform its parts.

    static class AffineTransformChecker extends AffineTransform
    {
	private final SpindleFibers owner;

	AffineTransformChecker(SpindleFibers owner)
	{
	    this.owner = owner;
	}
    }

    /**
     * Inverts the arc length of x = parameter*y*y measured from the vertex.
     */
    class Parabolic
    {
	private double parameter;

	public Parabolic(double parameter)
	{
	    this.parameter = parameter;
	}

	/**
	 * Bisects y over 0..2000 until the bracket is under 0.001 wide, which works because the arc
	 * length grows with y; lengths above 1000 throw.
	 */
	public float computeCoordinates(final double length) throws Exception
	{
	    double start = 0.0;
	    double end = 2000.0;
	    double mid = 0.0;

	    if (length > 1000.0) throw new Exception("Illegal argument");

	    while (end - start > 0.001)
	    {
		mid = (end + start)/2.0;
		if (computeLength(mid) > length) end = mid;
		else start = mid; 
	    }

	    return (float)mid;
	}

	/**
	 * Closed form (y/2)*sqrt(1+4p*p*y*y) + asinh(2py)/(4p), written with tmp = sqrt(y*y +
	 * 1/(4p*p)); it is 0 at y = 0.
	 */
	private double computeLength(double lY)
	{
	    double result = 0.0;
	    double tmp = Math.sqrt( lY*lY +
				    1/(2*parameter) * (1/(2*parameter)) );
	    result = result + parameter*lY*tmp + 1/(4*parameter) * Math.log(2*parameter*(lY + tmp));
	    
	    return result;
	}
    }
}
