/*
 * Spindle fibres: two horizontal lines anchored at the centromeres of two chromosomes that follow
 * the cell and mirror centromere drags. The object subscribes to the cell and to both centromeres.
 * A cell transform moves both lines and the stored start points; a centromere transform moves the
 * other centromere the opposite way, bends both chromosomes' beads along parabolas and rescales
 * both lines. Moves issued from here use AffineTransformChecker, so their echoes back into
 * publishTransform are ignored. Parabolic solves, by bisection, for the coordinate where a
 * parabola's arc length reaches a given value.
 */
package edu.brasalia.bio.celldiv.domain;

import java.awt.geom.AffineTransform;
import java.awt.geom.Line2D;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.util.Arrays;

public class SpindleFibers extends LabObject
  implements TransformSubscriber {
  
  protected Line m_spindleL;
  protected Line m_spindleR;
  
  protected Bead[] m_beadsL;

  protected Centromere m_centromereL;

  protected Bead[] m_beadsR;

  protected Centromere m_centromereR;
  
  /**
   * getCenter returns a fresh point, so these are separate objects, updated in place on cell
   * transforms.
   */
  protected Point2D.Float m_initCentromerePointL;

    protected Point2D.Float m_initCentromerePointR;
  
  /**
   * Together with m_beadYUpFinalLength, one sixth of the chromosome's vertical bead span, this
   * sets the end point that moveBeads bends the arms toward.
   */
  protected Point2D.Float m_beadYUpInit;


  protected float m_beadYUpFinalLength;

  /**
   * Recorded before any scaling: the left line's width, its left x, and the right line's right x,
   * which are the fixed outer ends.
   */
  protected float m_initSpindleFiberLength;
    
  protected float m_initSpindleFiberLXPos;

  protected float m_initSpindleFiberRXPos;

  protected float m_initSpindleFiberLYPos;

  protected float m_initSpindleFiberRYPos;
  
  public Line getSpindleFiberLine(String side){
	  // Only "L" or "R" picks a line; any other string returns null.
	  if(side.equals("L"))
		 return m_spindleL;
	  else if(side.equals("R"))
		 return m_spindleR;
	  else
		  return null;
  }

  /**
   * The union of both line bounds, so getCenter gives their common midpoint.
   */
  public Rectangle2D.Float getBounds2D() {
    Rectangle2D.Float r2dLeft = m_spindleL.getBounds2D();
    Rectangle2D.Float r2dRight = m_spindleR.getBounds2D();
    r2dLeft.add(r2dRight);
    return r2dLeft;
  }
  
  /**
   * Disables the two lines rather than this object.
   */
  public void setDisabled(boolean disable) {
	m_spindleL.setDisabled(disable);
    m_spindleR.setDisabled(disable);
  }  
  
  public void  publishPermittedUserTransforms(Content content){}
    
  public void publishSelect(Content content){}
  
  public void publishDisabled(Content content){}

  public void publishTransform(Content content) {
    if (content.source instanceof Cell) {
      m_spindleL.transform(content.transform);
      m_spindleR.transform(content.transform);
       // transform(src, dst) with the same point updates the stored start points in place.
       content.transform.transform(m_initCentromerePointL,
         m_initCentromerePointL);
       content.transform.transform(m_initCentromerePointR,
         m_initCentromerePointR);
      
     } else {
       // transforms made here are marked so they are not mirrored again
       if(content.transform instanceof AffineTransformChecker) return;   
       // Only the x translation is used. Dragging the left centromere by +10 moves the right one
       // by −10.
       float translate = (float)content.transform.getTranslateX();
       AffineTransform options = new AffineTransformChecker(this);
	   options.setToTranslation(-translate,0.0);
       if(content.source==m_centromereL){
		  m_centromereR.transform(options);
  	   	  m_centromereR.drop(m_centromereR.getCenter());
	   }
        else if(content.source==m_centromereR){
		  m_centromereL.transform(options);
		  m_centromereL.drop(m_centromereL.getCenter());
	   }
	   else{
		   // The source is some other centromere: the tracked one on the opposite side gets
		   // −translate and the one on the same side gets +translate.
		   if(((Centromere)content.source).isLeft()){
		   	m_centromereR.transform(options);
		  	m_centromereR.drop(m_centromereR.getCenter());
		   	options.setToTranslation(translate,0.0);
		   	m_centromereL.transform(options);
		  	m_centromereL.drop(m_centromereL.getCenter());
		   }
           else{
            m_centromereL.transform(options);
		  	m_centromereL.drop(m_centromereL.getCenter());
		   	options.setToTranslation(translate,0.0);
		   	m_centromereR.transform(options);
		  	m_centromereR.drop(m_centromereR.getCenter());
		   }
	   }
		   
       // Runs after both centromeres have moved, since it reads both centres.
       moveBeads();
       
         // If the left centromere is 160, the outer end is 100 and the line width is 50, the scale
         // is 1.2. Scaling about the fixed outer x gives width 60, ending at the centromere. The
         // right line is given the same width, about its own outer end.
         float dis = m_centromereL.getCenter().x - 
         m_initSpindleFiberLXPos;
         if(dis > 2.0F){
            options.setToScale(dis/m_spindleL.getBounds2D().getWidth(), 1.0);
            options.translate(-m_initSpindleFiberLXPos,0);
            m_spindleL.transform(options);
            options.setToTranslation(m_initSpindleFiberLXPos, 0);
            m_spindleL.transform(options);
            
            options.setToScale(dis/m_spindleR.getBounds2D().getWidth(), 1.0);
            options.translate(-m_initSpindleFiberRXPos,0);
            m_spindleR.transform(options);
            options.setToTranslation(m_initSpindleFiberRXPos, 0);
            m_spindleR.transform(options);
            
         }
         else{
            // Within 2 units of the outer end, the trajectories are cleared. The overridden bounds
            // make the distance in drop zero, so transform, which would need the null m_shape, is
            // skipped and only a drop is published.
            m_centromereL.clearTrajectory();
            m_centromereR.clearTrajectory();
            drop(this.getCenter());
         }
     }
   }
  
  /**
   * Carries no behaviour; only its type is tested, to recognise self-issued transforms.
   */
  static class AffineTransformChecker extends AffineTransform {
    private final SpindleFibers owner;
    /**
       Construct an AffineTransformChecker, for use only by SpindleFibers.
     */
    AffineTransformChecker(SpindleFibers owner){
        this.owner = owner;
    }
  }

  protected void moveBeads() {
        // Fraction of the initial length the left centromere has travelled, which lowers the arm's
        // end point by up to m_beadYUpFinalLength. Example: top bead (190, 250), final length 20,
        // fraction 0.5 gives (190, 260); with the centromere at (200, 300), the coefficient is
        // 10/40² = 0.00625.
        float spindleFiberPercentage = (m_centromereL.getCenter().x - m_initSpindleFiberLXPos) / 
          m_initSpindleFiberLength;
        Point2D.Float finalBeadP = new Point2D.Float(m_beadYUpInit.x, 
            m_beadYUpInit.y + m_beadYUpFinalLength*spindleFiberPercentage);
        double curCoeffL = computeCoefficient(m_centromereL.getCenter(), finalBeadP);
        float deltaX = 0;
        float deltaY = 0;
	    double xyRatio = 0.0;
        Parabolic para = new Parabolic(curCoeffL);
        float bLen = m_beadsL[0].getBounds2D().height;
        float curLen = 0;
        // With 8 beads, i runs 0..3 and right runs 7..4, pairing beads from both ends of the
        // sorted array. left runs 3..0, so bead 0 gets the longest arc.
        for(int i = 0, iadd=2, left=m_beadsL.length/2-1,right=m_beadsL.length-1; i < m_beadsL.length/2; i++,left--,right--){
          // arc length from the centromere to this bead along the parabola
          curLen = m_centromereL.getBounds2D().height/2+left*bLen+iadd*left+7;
          try{
           // If this throws (length over 1000), deltaY keeps the previous bead's value.
           deltaY = para.computeCoordinates(curLen);
		  }
		  catch(Exception e){
  		    System.out.println(e+"");
		  }
            // On the parabola x = a·y²; the right chromosome is mirrored by subtracting deltaX.
            deltaX = (float)(curCoeffL*deltaY*deltaY);
            AffineTransform transformOption = new AffineTransform();
            float x = deltaX + m_centromereL.getCenter().x;
            // Beads from the i side go above the centromere (y − deltaY) and their partners below
            // (y + deltaY).
            float y = m_centromereL.getCenter().y - deltaY;
            transformOption.setToTranslation(x - m_beadsL[i].getCenter().x,
              y - m_beadsL[i].getCenter().y);
            m_beadsL[i].transform(transformOption);
            m_beadsL[i].drop(m_beadsL[i].getCenter());
            
            
            x = deltaX + m_centromereL.getCenter().x;
            y = deltaY + m_centromereL.getCenter().y;
            transformOption.setToTranslation(x - m_beadsL[right].getCenter().x,
              y - m_beadsL[right].getCenter().y);
            m_beadsL[right].transform(transformOption);
            m_beadsL[right].drop(m_beadsL[right].getCenter());
            
            
            x = m_centromereR.getCenter().x - deltaX;
            y = m_centromereR.getCenter().y - deltaY;
            transformOption.setToTranslation(x - m_beadsR[i].getCenter().x,
              y - m_beadsR[i].getCenter().y);
            m_beadsR[i].transform(transformOption);
            m_beadsR[i].drop(m_beadsR[i].getCenter());
            
            x = m_centromereR.getCenter().x - deltaX;
            y = deltaY + m_centromereR.getCenter().y;
            transformOption.setToTranslation(x - m_beadsR[right].getCenter().x,
              y - m_beadsR[right].getCenter().y);
            m_beadsR[right].transform(transformOption);
		    m_beadsR[right].drop(m_beadsR[right].getCenter());
        }
  }

  /**
   * Returns a = |Δx|/|Δy|², so that x = a·y² passes through the bead point relative to the
   * centromere.
   */
  private double computeCoefficient(Point2D.Float centP, Point2D.Float beadP){
    	float y = centP.y;
    	double lX = Math.abs(beadP.x-centP.x);
    	double lY = Math.abs(y - beadP.y);
        return lX/(lY*lY);
  }

  public void publishDrop(Content content) {
  }
  
  public SpindleFibers( Chromosome[] chromosome, Cell cell ) {
    m_centromereL = chromosome[0].getCentromere();
    m_centromereR = chromosome[1].getCentromere();
    
    m_initCentromerePointL = m_centromereL.getCenter();
    m_initCentromerePointR = m_centromereR.getCenter();

    m_beadsL = chromosome[0].getBeads();
    m_beadsR = chromosome[1].getBeads();
    // The bead arrays are sorted before the top bead and the span are read from their ends.
    Arrays.sort(m_beadsL);
    Arrays.sort(m_beadsR);
    float totalLen = m_beadsL[m_beadsL.length-1].getCenter().y - m_beadsL[0].getCenter().y;
    m_beadYUpInit = m_beadsL[0].getCenter();
    m_beadYUpFinalLength = totalLen/6;
    
	cell.subscribeTransform( this );
    m_centromereL.subscribeTransform( this );
    m_centromereR.subscribeTransform( this );
    
    Rectangle2D.Float r2d = cell.getBounds2D();
    // The left line runs from one third of the cell's width left of the left centromere to its
    // centre; the right line mirrors this on the right.
    m_spindleL = new Line( new Point2D.Float( m_centromereL.getCenter().x - r2d.width*0.33333334f,
      m_centromereL.getCenter().y ),
      m_centromereL.getCenter() 
    );
    m_spindleL.setPermittedUserTransforms( 0 );
    
    m_spindleR = new Line( m_centromereR.getCenter(),
                           new Point2D.Float( m_centromereR.getCenter().x + r2d.width*0.33333334f,
      m_centromereR.getCenter().y ) 
    );
    
    m_spindleR.setPermittedUserTransforms( 0 );
    
    m_initSpindleFiberLength = (float) m_spindleL.getBounds2D().getWidth();
    
    m_initSpindleFiberLXPos = (float)m_spindleL.getBounds2D().getX();
    m_initSpindleFiberRXPos = (float)m_spindleR.getBounds2D().getX()+
      (float)m_spindleR.getBounds2D().getWidth();
    
    // Each centromere's trajectory lies along its own spindle line.
    m_centromereL.setTrajectory( new Line2D.Float( m_spindleL.getP1(),
      m_spindleL.getP2()
    ) 
    );
    m_centromereR.setTrajectory( new Line2D.Float( m_spindleR.getP1(),
      m_spindleR.getP2() 
    ) 
    );
  
  }

/**
 * Arc length along x = a·y², measured from the vertex.
 */
class Parabolic{
  
	 private double parameter;
	 
	 /**
	  * The arc length grows with the coordinate, so bisection on [0, 2000] converges; about 21
	  * halvings bring the interval below 0.001. Lengths above 1000 throw, and unreachable lengths
	  * end near 2000.
	  */
	 public float computeCoordinates(double length)throws Exception{//gab represents y coordinate 
		double leftBound = 0, rightBound = 2000;    
	 	double gab = 0;
	 	if (length > 1000)
	 		throw new Exception("Illegal argument");
	 	// bisection on the coordinate whose arc length matches the given length
	 	while(rightBound-leftBound>0.001){ 
		 	gab = (leftBound+rightBound)/2;
		 	if (computeLength(gab)>length)
	            rightBound = gab;
	        else
	            leftBound = gab;
        }
        return (float)gab;
	 }
	 
	 private double computeLength(double x){
	  	// Closed form of the integral of √(1 + 4a²y²): (y/2)·√(1 + 4a²y²) plus a logarithmic term.
	  	double length = parameter*x*Math.sqrt(x*x+1/(2*parameter)*(1/(2*parameter)));
		length += 1/(4*parameter)*Math.log(2*parameter*(x+Math.sqrt(x*x+1/(2*parameter)*(1/(2*parameter)))));
	  	return length;
	  }
	  
	  public Parabolic(double x){
	  	parameter = x;
	  }
 }
}
