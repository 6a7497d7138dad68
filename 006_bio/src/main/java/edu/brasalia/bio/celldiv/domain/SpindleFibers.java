/*
 * Keeps two horizontal spindle fibers, each running a third of the cell's width outward from one
 * of two centromeres, and moves centromeres, fibers and beads together. When the cell moves, the
 * fibers and stored reference points move with it. When a centromere moves, its partner gets the
 * mirrored move, the beads are bent along a parabola from each centromere, and the fibers are
 * rescaled to still reach the centromeres.
 */
package edu.brasalia.bio.celldiv.domain;

import java.awt.geom.AffineTransform;
import java.awt.geom.Line2D;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.util.Arrays;

/**
 * Lines attached to the centromeres, extending away from them; as the
 * centromeres move the lines are rescaled and the beads follow a
 * parabola anchored at each centromere.
 */
public class SpindleFibers extends LabObject implements TransformSubscriber {

    private Line m_spindleL;
    private Line m_spindleR;
    private Bead m_beadsL[];
    private Centromere m_centromereL;
    private Bead m_beadsR[];
    private Centromere m_centromereR;
    private Point2D.Float m_initCentromerePointL;
    private Point2D.Float m_initCentromerePointR;
    private Point2D.Float m_beadYUpInit;
    private float m_beadYUpFinalLength;
    private float m_initSpindleFiberLength;
    private float m_initSpindleFiberLXPos;
    private float m_initSpindleFiberRXPos;
    private float m_initSpindleFiberLYPos;
    private float m_initSpindleFiberRYPos;

    public Line getSpindleFiberLine(String sideOfCell) {
	if (sideOfCell.equals("L"))
	    return m_spindleL;
	else if (sideOfCell.equals("R"))
	    return m_spindleR;
	else
	    return null;
    }


    public Rectangle2D.Float getBounds2D() {
        Rectangle2D.Float r2dL = m_spindleL.getBounds2D();
        Rectangle2D.Float r2dR = m_spindleR.getBounds2D();
	r2dL.add(r2dR);
	return r2dL;
    }

    public void setDisabled(boolean d) {
	m_spindleL.setDisabled(d);
	m_spindleR.setDisabled(d);
    }


    public void publishSelect(Content c) {};

    public void publishDisabled(boolean b) { }

    public void publishTransform(Content c) {
	// A cell move is applied unchanged to both fibers and, in place, to the stored points; the
	// outer fiber ends are re-read so later rescaling pivots on the moved ends.
	if ( c.source instanceof Cell ) {
	    m_spindleL.transform( c.transform );
	    m_spindleR.transform( c.transform );
	    c.transform.transform(m_initCentromerePointL, m_initCentromerePointL);
	    c.transform.transform(m_initCentromerePointR, m_initCentromerePointR);
	    c.transform.transform(m_beadYUpInit, m_beadYUpInit);
	    m_initSpindleFiberLXPos=(float)m_spindleL.getBounds2D().getX();
	    m_initSpindleFiberRXPos=(float)m_spindleR.getBounds2D().getX()+(float)m_spindleR.getBounds2D().getWidth();
	}
	else{
	    // Mirror moves built below have this type; one reaching this method is ignored, so a
	    // mirror move does not start another.
	    if (c.transform instanceof AffineTransformChecker) {
		return;
	    }
	    float dx = (float)c.transform.getTranslateX();

	    AffineTransformChecker a=new AffineTransformChecker();
	    a.setToTranslation(-dx,0);

	    // Only horizontal translation is used: if the left centromere moves right by 10, the right
	    // one moves left by 10.
	    if (c.source == m_centromereL) {  // left moved
		m_centromereR.transform(a);
		m_centromereR.drop(m_centromereR.getCenter());
	    }
	    else if (c.source == m_centromereR) {  // right moved
		m_centromereL.transform(a);
		m_centromereL.drop(m_centromereL.getCenter());
	    }
	    else if (((Centromere)c.source).isLeft()) { // another left-side centromere moved
		m_centromereR.transform(a);
		m_centromereR.drop(m_centromereR.getCenter());

		a.setToTranslation(dx,0);
		m_centromereL.transform(a);
		m_centromereL.drop(m_centromereL.getCenter());
	    }
	    else {	// another right-side centromere moved
		m_centromereL.transform(a);
		m_centromereL.drop(m_centromereL.getCenter());

		a.setToTranslation(dx,0);
		m_centromereR.transform(a);
		m_centromereR.drop(m_centromereR.getCenter());
	    }

	    moveBeads();  // have beads follow trajectory, where their end points are the centromeres

	    // Each fiber is scaled horizontally about its fixed outer end to the left centromere's
	    // distance from that end: end at 100, width 120, centromere at 250 gives factor 1.25,
	    // taking the inner end to 100 + 1.25*120 = 250. The right fiber reuses that length,
	    // relying on the mirrored positions.
	    float currentLength=m_centromereL.getCenter().x - m_initSpindleFiberLXPos;
	    if(currentLength > 2){
		a.setToScale((currentLength)/m_spindleL.getBounds2D().getWidth(),1.0);
		a.translate(-m_initSpindleFiberLXPos,0);
		m_spindleL.transform(a);
		a.setToTranslation(m_initSpindleFiberLXPos,0);
		m_spindleL.transform(a);
		a.setToScale((currentLength)/m_spindleR.getBounds2D().getWidth(),1.0);
		a.translate(-m_initSpindleFiberRXPos,0);
		m_spindleR.transform(a);
		a.setToTranslation(m_initSpindleFiberRXPos,0);
		m_spindleR.transform(a);
	    }
	    else {
		// At 2 units or less the fibers are not rescaled; both centromeres lose their trajectories
		// and this object is dropped at its centre.
		m_centromereL.clearTrajectory();
		m_centromereR.clearTrajectory();
		drop(getCenter());
	    }
	}
    }

    static class AffineTransformChecker extends AffineTransform {  // to prevent infinite feedback.
    }

    /**
     * Places beads on a sideways parabola x = a*y^2 with its vertex at each centromere, where a
     * makes the curve pass through the first bead's start point offset in y by the final offset
     * times fiber growth (1.0 at the starting fiber length).
     */
    private void moveBeads() {
	float distance = m_centromereL.getCenter().x - m_initSpindleFiberLXPos;
	float fiberGrowth = distance/m_initSpindleFiberLength;  // fraction of the original length
	float beadYUpDown = m_beadYUpFinalLength*fiberGrowth;  // beads go up and down by this much
	Point2D.Float currentBeadUpPos
	    = new Point2D.Float( m_beadYUpInit.x, m_beadYUpInit.y+beadYUpDown );

	double tempFit = computeCoefficient(m_centromereL.getCenter(),currentBeadUpPos);
	float xDist = 0;
	float bx, by;

	Parabolic parabolic=new Parabolic(tempFit);
	float beadHeight = m_beadsL[0].getBounds2D().height;

	// index walks the first half from 0, d the second half from the end, and u counts arc steps
	// down to 0; an odd-length array leaves its middle bead in place.
	int u = m_beadsL.length/2-1;
	int d = m_beadsL.length-1;
	for (int index=0; index<m_beadsL.length/2; index++) { // for each half
	    try{
		// Arc distance is half the centromere height, plus u times (bead height + 2), plus 7:
		// centromere height 20, bead height 10 and six beads give 41, 29 and 17.
		xDist=parabolic.computeCoordinates(m_centromereL.getBounds2D().height/2+u*beadHeight+u*2+7);
	    } catch( Exception e){
		System.out.println(""+e);
	    }

	    // left
	    bx = (float) (xDist*tempFit*xDist) + m_centromereL.getCenter().x;
	    by = m_centromereL.getCenter().y - xDist;
	    AffineTransform at = new AffineTransform();
	    at.setToTranslation(bx-m_beadsL[index].getCenter().x,
				by-m_beadsL[index].getCenter().y);
	    m_beadsL[index].transform(at);
	    m_beadsL[index].drop(m_beadsL[index].getCenter());

	    bx = (float) (xDist*tempFit*xDist) + m_centromereL.getCenter().x;
	    by = xDist + m_centromereL.getCenter().y;
	    at.setToTranslation(bx-m_beadsL[d].getCenter().x,
				by-m_beadsL[d].getCenter().y);
	    m_beadsL[d].transform(at);
	    m_beadsL[d].drop(m_beadsL[d].getCenter());

	    // right
	    bx = m_centromereR.getCenter().x - (float) (xDist*tempFit*xDist);
	    by = m_centromereR.getCenter().y - xDist;
	    // Right beads mirror the left ones using the same y and a, so m_beadsR needs at least as
	    // many beads as m_beadsL.
	    at = new AffineTransform();
	    at.setToTranslation(bx-m_beadsR[index].getCenter().x,
				by-m_beadsR[index].getCenter().y);
	    m_beadsR[index].transform(at);
	    m_beadsR[index].drop(m_beadsR[index].getCenter());

	    bx = m_centromereR.getCenter().x - (float) (xDist*tempFit*xDist);
	    by = xDist + m_centromereR.getCenter().y;
	    at.setToTranslation(bx-m_beadsR[d].getCenter().x,
				by-m_beadsR[d].getCenter().y);
	    m_beadsR[d].transform(at);
	    m_beadsR[d].drop(m_beadsR[d].getCenter());

	    u--;
	    d--;
	}
    }

    /**
     * a for x = a*y^2 through pWest relative to pNorth: offsets 8 and 20 give 8/400 = 0.02.
     */
    private double computeCoefficient(Point2D.Float pNorth, Point2D.Float pWest) {
	double xDist = Math.abs(pWest.x-pNorth.x);
	double yDist = Math.abs(pWest.y-pNorth.y);
	return xDist/(yDist*yDist);
    }

    public void publishPermittedUserTransforms(Content c) { };
    public void publishDrop(Content c) { };

    public SpindleFibers(Chromosome Chr[],Cell cell) {
	m_centromereL = Chr[0].getCentromere();
	m_centromereR = Chr[1].getCentromere();
	m_initCentromerePointL = m_centromereL.getCenter();
	m_initCentromerePointR = m_centromereR.getCenter();

	m_beadsL = Chr[0].getBeads();
	m_beadsR = Chr[1].getBeads();
	Arrays.sort(m_beadsL);
	Arrays.sort(m_beadsR);

	float beadLength =
	    (m_beadsL[m_beadsL.length-1].getCenter().y - m_beadsL[0].getCenter().y);
	m_beadYUpInit=m_beadsL[0].getCenter();
	// The final bead offset is a sixth of the y span between the first and last sorted beads, e.g.
	// 20 for a span of 120.
	m_beadYUpFinalLength=beadLength/6;

	cell.subscribeTransform(this);
	m_centromereL.subscribeTransform(this);
	m_centromereR.subscribeTransform(this);

	Rectangle2D.Float cellBounds = cell.getBounds2D();
	// For a cell 300 wide each fiber is 100 long, level with its centromere.
	m_spindleL = new Line(new Point2D.Float(
		m_centromereL.getCenter().x-(1f/3)*cellBounds.width, m_centromereL.getCenter().y),
                              m_centromereL.getCenter() );
	m_spindleL.setPermittedUserTransforms(0);
	m_spindleR = new Line(m_centromereR.getCenter(),
                              new Point2D.Float(m_centromereR.getCenter().x+(1f/3)*cellBounds.width,
                                                m_centromereR.getCenter().y) );
	m_spindleR.setPermittedUserTransforms(0);

	m_initSpindleFiberLength=(float)m_spindleL.getBounds2D().getWidth();
	m_initSpindleFiberLXPos=(float)m_spindleL.getBounds2D().getX();
        m_initSpindleFiberRXPos=(float)m_spindleR.getBounds2D().getX()+(float)m_spindleR.getBounds2D().getWidth();
	m_centromereL.setTrajectory(new Line2D.Float(m_spindleL.getP1(), m_spindleL.getP2()));
	m_centromereR.setTrajectory(new Line2D.Float(m_spindleR.getP1(), m_spindleR.getP2()));
    }


    //Parabola of the form y = parameter*x^2. Assume x, y >= 0.
    //computeCoordinates finds the x at which the arc length from the vertex equals the given distance.
    class Parabolic {
	private double parameter;

	public Parabolic(double p) {
	    parameter = p;
	}

	/**
	 * Bisects x in [0, 2000] until the interval is under 0.001, about 21 halvings, which works
	 * because arc length grows with x.
	 */
	public float computeCoordinates( double distance ) throws Exception {
	    double x = 0;
	    double high = 2000;
	    double low = 0;

	    if (distance > 1000) {
		throw new Exception("Illegal argument");
	    }

	    while (high-low > .001) {
		x = (high + low) / 2;
		if (computeLength(x) > distance)
		    high = x;
		else
		    low = x;
	    }
	    return (float)x;
	  }

	private double computeLength(double x) {
	    double sqrt;

	    // Arc length of y = p*x^2 from 0 to x, x/2*sqrt(1+4p^2x^2) + asinh(2px)/(4p), written with
	    // sqrt(x^2 + 1/(4p^2)); it is 0 at x = 0 and needs p > 0.
	    sqrt = Math.sqrt(x*x + 1/(2*parameter) * (1/(2*parameter)));
	    return 0 +  parameter*x*sqrt + 1/(4*parameter)*Math.log(2*parameter*(x+sqrt));
	}
    }
}
