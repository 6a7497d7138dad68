/*
 * Keeps two spindle fibers and the beads of two chromosomes in step with their centromeres. The
 * constructor lays a horizontal fiber from each centromere a third of the cell's width toward the
 * side chosen by orient, records the fiber's pole end, and subscribes to the cell and both
 * centromeres. publishTransform handles their moves. A cell move carries the fibers along. A
 * centromere drag is copied as a horizontal shift to the other centromere; moveBeads then bends
 * both chromosomes along a parabola, and the fibers are rescaled to the remaining
 * centromere-to-pole distance.
 */
package edu.brasalia.bio.meiosis.domain;

import edu.brasalia.bio.celldiv.domain.Bead;
import edu.brasalia.bio.celldiv.domain.Cell;
import edu.brasalia.bio.celldiv.domain.Centromere;
import edu.brasalia.bio.celldiv.domain.Chromosome;
import edu.brasalia.bio.celldiv.domain.Content;
import edu.brasalia.bio.celldiv.domain.Line;
import edu.brasalia.bio.celldiv.domain.SpindleFibers;
import edu.brasalia.bio.celldiv.domain.TransformSubscriber;

import java.awt.geom.AffineTransform;
import java.awt.geom.Line2D;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.util.Arrays;

public class SpindleFibers2
    extends SpindleFibers
    implements TransformSubscriber {

  /**
   * Arc-length helper for a parabola whose offset is parameter times the square of the coordinate,
   * measured from the vertex; moveBeads uses it to turn a distance along a chromosome into a
   * vertical offset.
   */
  class Parabolic {

    public Parabolic(double parameter) {
      this.parameter = parameter;
    }

    /**
     * Inverts computeLength by bisection over [0, 2000]. The interval halves until it is narrower
     * than .001, which takes 21 steps (2000 / 2^21 ≈ .00095), and the last midpoint is returned.
     * Lengths above 1000 are refused with an Exception, and a length longer than the arc reached
     * at 2000 converges to about 2000.
     */
    public float computeCoordinates(double length) throws Exception {

      double from = 0.;
      double to = 2000.;
      double x = 0.;

      if (length > 1000.) {
        throw new Exception("Illegal argument");
      }

      // bisection on the arc length of the parabola
      while (to - from > .001) {
        x = (from + to) / 2.;

        // For a positive parameter the arc length grows with x, so an arc that is too long puts
        // the answer below the midpoint.
        if (computeLength(x) > length) {
          to = x;
        }
        else {
          from = x;
        }
      }

      return (float) x;
    }

    /**
     * Closed-form arc length from the vertex: with s = sqrt(x² + 1/(4p²)) it is p·x·s + ln(2p(x +
     * s)) / (4p). At x = 0, s = 1/(2p), so the log term is ln 1 and the length is 0.
     */
    private double computeLength(double x) {
      double res = 0;
      double s = Math.sqrt(x * x + 1. / (2. * parameter) * (1. / (2. * parameter)));
      res += parameter * x * s;
      res += 1. / (4. * parameter) * Math.log(2. * parameter * (x + s));
      return res;
    }

    private double parameter;

  }

  /**
   * Marker subclass whose type alone lets publishTransform tell a transform built here from one
   * built elsewhere; owner is only stored.
   */
  static class AffineTransformChecker
      extends AffineTransform {

    AffineTransformChecker(SpindleFibers2 pane) {
      this.owner = pane;
    }

    private final SpindleFibers2 owner;

  }

  /**
   * Maps "L" and "R" to the left and right fiber and any other string to null; a null argument
   * throws NullPointerException because equals is called on it.
   */
  public Line getSpindleFiberLine(String line) {
    if (line.equals("L")) {
      return m_spindleL;
    }
    else if (line.equals("R")) {
      return m_spindleR;
    }
    else {
      return null;
    }
  }

  public Rectangle2D.Float getBounds2D() {
    Rectangle2D.Float r = m_spindleL.getBounds2D();
    r.add(m_spindleR.getBounds2D());
    return r;
  }

  public void setDisabled(boolean flag) {
    m_spindleL.setDisabled(flag);
    m_spindleR.setDisabled(flag);
  }

  /**
   * Permitted-transform, select, disabled and drop notifications need no action here.
   */
  public void publishPermittedUserTransforms(Content content) {
  }

  public void publishSelect(Content content) {

  }

  public void publishDisabled(Content content) {
  }

  public void publishTransform(Content content) {
    // A cell move carries both fibers with it and moves the stored starting centromere points in
    // place.
    if (content.source instanceof Cell) {
      m_spindleL.transform(content.transform);
      m_spindleR.transform(content.transform);
      content.transform.transform(m_initCentromerePointL, m_initCentromerePointL);
      content.transform.transform(m_initCentromerePointR, m_initCentromerePointR);
    }
    else if (content.transform instanceof AffineTransformChecker) {
      // transforms issued by this object are ignored
    }
    else {
      // Only the horizontal part of the incoming move is used.
      float dx = (float) content.transform.getTranslateX();
      // Built as an AffineTransformChecker so that, if a centromere publishes this move back, the
      // branch above skips it.
      AffineTransform transform = new AffineTransformChecker(this);
      transform.setToTranslation(dx, 0.);

      // Dragging one centromere shifts the other by the same dx, so the two chromosomes stay side
      // by side.
      if (content.source == m_centromereL) {
        m_centromereR.transform(transform);
        m_centromereR.drop(m_centromereR.getCenter());
      }
      else if (content.source == m_centromereR) {
        m_centromereL.transform(transform);
        m_centromereL.drop(m_centromereL.getCenter());
      }
      else {
        // Any other source shifts both centromeres by -dx.
        transform.setToTranslation( -dx, 0.);
        m_centromereR.transform(transform);
        m_centromereR.drop(m_centromereR.getCenter());
        m_centromereL.transform(transform);
        m_centromereL.drop(m_centromereL.getCenter());
      }

      // Beads are reshaped only after both centromeres are at their new positions, because
      // moveBeads reads their centers.
      moveBeads();

      // lx is the distance from the leading centromere (the left one for orient 0, the right one
      // otherwise) to the fiber's pole end; a pole at 100 and a centromere at 160 give 60.
      float lx = 0;
      if (orient ==0) lx = m_centromereL.getCenter().x - m_initSpindleFiberLXPos;
      else {
        lx = -m_centromereR.getCenter().x + m_initSpindleFiberRXPos;
      }
      // Each fiber is scaled horizontally about its pole x so that its width becomes lx. The
      // scale-then-translate(-pole) matrix maps x to (x - pole)·lx/width, and the next translation
      // adds pole back. A fiber of width 120 with lx 90 gets factor 0.75 and keeps its pole end
      // fixed.
      if (lx > 2) {
        transform.setToScale(lx / m_spindleL.getBounds2D().
                             getWidth(), 1.);
        transform.translate( -m_initSpindleFiberLXPos, 0.);
        m_spindleL.transform(transform);
        transform.setToTranslation(m_initSpindleFiberLXPos, 0.);
        m_spindleL.transform(transform);
        
        transform.setToScale(lx / m_spindleR.getBounds2D().
                             getWidth(), 1.);
        transform.translate( -m_initSpindleFiberRXPos, 0.);
        m_spindleR.transform(transform);
        transform.setToTranslation(m_initSpindleFiberRXPos, 0.);
        m_spindleR.transform(transform);
      }
      else {
        // Within 2 units of the pole, both centromeres lose their trajectories and this object is
        // dropped at its center; the fibers are not shrunk further.
        m_centromereL.clearTrajectory();
        m_centromereR.clearTrajectory();
        drop(getCenter());
      }
    }
  }

  /**
   * Bends both chromosomes into x = c·y² with the vertex at each centromere, opening right for
   * orient 0 and left otherwise. The curve passes through a reference point whose y is the
   * starting bead's y plus m_beadYUpFinalLength·k. Beads are placed in pairs, one above and one
   * below the centromere, at fixed arc lengths along the curve.
   */
  protected void moveBeads() {

    /* Moves the beads of both chromosomes along a parabola through the centromere */
    float lx = 0;
    if (orient == 0) lx = m_centromereL.getCenter().x - m_initSpindleFiberLXPos;
    else 
      lx = - m_centromereR.getCenter().x + m_initSpindleFiberRXPos;
    // k is 1 at the starting distance and falls toward 0 as the centromere nears the pole.
    float k = lx/m_initSpindleFiberLength;

    Point2D.Float center = new Point2D.Float(m_beadYUpInit.x, m_beadYUpInit.y +
                                             m_beadYUpFinalLength * k);

    double c = 0.;
    if (orient == 0) c = computeCoefficient(m_centromereL.getCenter(), center);
    else c = computeCoefficient(m_centromereR.getCenter(), center);
    float y = 0;
    float dx = 0.f;

    Parabolic par = new Parabolic(c);

    // The first left bead's height serves as the bead diameter for both chromosomes.
    float diam = m_beadsL[0].getBounds2D().height;

    // cnt counts down from half the bead count minus one. i walks inward from the first bead and m
    // from the last, so with an odd count the middle bead is never moved.
    int cnt = m_beadsL.length / 2 - 1;
    int m = m_beadsL.length - 1;
    for (int i = 0; i < m_beadsL.length / 2; i++) {
      try {
        if (orient == 0) {
          // Arc length for this pair is half the centromere height, plus cnt diameters, plus 2
          // units per bead, plus 7. With height 20, diameter 10 and cnt 3 that is 10 + 30 + 6 + 7
          // = 53; the innermost pair (cnt 0) gets 17.
          y = par.computeCoordinates(m_centromereL.getBounds2D().height / 2.f +
                                   cnt * diam
                                   + 2 * cnt + 7.f);
        }
        else {
          y = par.computeCoordinates(m_centromereR.getBounds2D().height / 2.f +
                                     cnt * diam
                                     + 2 * cnt + 7.f);
        }
      }
      catch (Exception e) {
        // An arc over 1000 only prints the exception, and y keeps its previous value (0 on the
        // first pass).
        System.out.println("" + e);
      }
      // Horizontal offset on the curve: with c 0.0125 and y 40, dx is 20.
      dx = (float) (c* y*y);

      if (orient == 0) {
        /* Bead Left chromosome */
        float x = dx + m_centromereL.getCenter().x;
        float by = m_centromereL.getCenter().y - y;
        // Each translation moves a bead's current center exactly onto its target, and the bead is
        // then dropped there.
        AffineTransform transform = new AffineTransform();
        transform.setToTranslation(x - m_beadsL[i].getCenter().x,
           by - m_beadsL[i].getCenter().y);
        m_beadsL[i].transform(transform);
        m_beadsL[i].drop(m_beadsL[i].getCenter());

        x = dx + m_centromereL.getCenter().x;
        by = y + m_centromereL.getCenter().y;
        transform.setToTranslation(x - m_beadsL[m].getCenter().x,
                                   by - m_beadsL[m].getCenter().y);
        m_beadsL[m].transform(transform);
        m_beadsL[m].drop(m_beadsL[m].getCenter());

        /* Beads Right chromosome */
        x = dx + m_centromereR.getCenter().x;
        by = m_centromereR.getCenter().y - y;
        // The right chromosome's beads use the left's counters, so it needs at least as many beads
        // as the left.
        transform = new AffineTransform();
        transform.setToTranslation(x - m_beadsR[i].getCenter().x,
                                   by - m_beadsR[i].getCenter().y);
        m_beadsR[i].transform(transform);
        m_beadsR[i].drop(m_beadsR[i].getCenter());
        x = dx + m_centromereR.getCenter().x;
        by = y + m_centromereR.getCenter().y;
        transform.setToTranslation(x - m_beadsR[m].getCenter().x,
                                   by - m_beadsR[m].getCenter().y);
        m_beadsR[m].transform(transform);
        m_beadsR[m].drop(m_beadsR[m].getCenter());
      }
      else {
        /* Bead Left chromosome */
        float x = -dx + m_centromereL.getCenter().x;
        float by = m_centromereL.getCenter().y - y;
        AffineTransform transform = new AffineTransform();
        transform.setToTranslation(x - m_beadsL[i].getCenter().x,
        		 by - m_beadsL[i].getCenter().y);
        m_beadsL[i].transform(transform);
        m_beadsL[i].drop(m_beadsL[i].getCenter());

        x = -dx + m_centromereL.getCenter().x;
        by = y + m_centromereL.getCenter().y;
        transform.setToTranslation(x - m_beadsL[m].getCenter().x,
                                   by - m_beadsL[m].getCenter().y);
        m_beadsL[m].transform(transform);
        m_beadsL[m].drop(m_beadsL[m].getCenter());

        /* Beads Right chromosome */
        x = -dx + m_centromereR.getCenter().x;
        by = m_centromereR.getCenter().y - y;
        transform = new AffineTransform();
        transform.setToTranslation(x - m_beadsR[i].getCenter().x,
                                   by - m_beadsR[i].getCenter().y);
        m_beadsR[i].transform(transform);
        m_beadsR[i].drop(m_beadsR[i].getCenter());
        x = -dx + m_centromereR.getCenter().x;
        by = y + m_centromereR.getCenter().y;
        transform.setToTranslation(x - m_beadsR[m].getCenter().x,
                                   by - m_beadsR[m].getCenter().y);
        m_beadsR[m].transform(transform);
        m_beadsR[m].drop(m_beadsR[m].getCenter());
      }
      cnt--;
      m--;
    }

  }

  /**
   * c for x = c·y² through the offset between the two points is |dx| / dy²; gaps of 20 and 40 give
   * 20 / 1600 = 0.0125.
   */
  private double computeCoefficient(Point2D.Float p1, Point2D.Float p2) {
    double res = 0.;
    double dx = Math.abs(p2.x - p1.x);
    double dy = Math.abs(p2.y - p1.y);
    res = dx / (dy * dy);
    return res;
  }

  public void publishDrop(Content content) {

  }

  /**
   * Needs at least two chromosomes; the first is treated as left and the second as right. Both
   * bead arrays are sorted in place by Bead's natural ordering before anything reads their first
   * or last bead.
   */
  public SpindleFibers2(Chromosome[] chromosome, Cell cell,int orient) {

    super(chromosome,cell);

    this.orient = orient;

    m_centromereL = chromosome[0].getCentromere();
    m_centromereR = chromosome[1].getCentromere();
    m_initCentromerePointL = m_centromereL.getCenter();
    m_initCentromerePointR = m_centromereR.getCenter();

    m_beadsL = chromosome[0].getBeads();
    m_beadsR = chromosome[1].getBeads();
    Arrays.sort(m_beadsL);
    Arrays.sort(m_beadsR);
    // Vertical span between the first and last sorted left beads; a sixth of it becomes
    // m_beadYUpFinalLength, so a span of 60 gives 10.
    float lengthYB = m_beadsL[m_beadsL.length - 1].getCenter().y -
                     m_beadsL[0].getCenter().y;

    if (orient == 0) m_beadYUpInit = m_beadsL[0].getCenter();
    else m_beadYUpInit = m_beadsR[0].getCenter();
    m_beadYUpFinalLength = lengthYB / 6.f;

    // From here on, moves of the cell and of both centromeres reach publishTransform.
    cell.subscribeTransform(this);
    m_centromereL.subscribeTransform(this);
    m_centromereR.subscribeTransform(this);

    Rectangle2D.Float rect = cell.getBounds2D();
    
    // orient 0 runs each fiber from a point a third of the cell's width left of its centromere to
    // the centromere. Any other value runs it from the centromere to a point a third of the width
    // to the right. Users may not transform the fibers.
    if (orient ==0){
    	m_spindleL = new Line(new Point2D.Float(
    			m_centromereL.getCenter().x -
    			(1.f / 3.f) * rect.width,
    			m_centromereL.getCenter().y),
    			m_centromereL.getCenter());
    	m_spindleL.setPermittedUserTransforms(0);

    	m_spindleR = new Line(new Point2D.Float(
    			m_centromereR.getCenter().x -
    			(1.f / 3.f) * rect.width,
    			m_centromereR.getCenter().y),
    			m_centromereR.getCenter());
    	m_spindleR.setPermittedUserTransforms(0);

    	// The pole x is the left edge here and the right edge (x plus width) in the other branch,
    	// so lx is always measured from the fixed end.
    	m_initSpindleFiberLength = (float) m_spindleL.getBounds2D().getWidth();
    	m_initSpindleFiberLXPos = (float) m_spindleL.getBounds2D().getX();
    	m_initSpindleFiberRXPos = (float) m_spindleR.getBounds2D().getX();
    }
    else {
    	m_spindleL = new Line(m_centromereL.getCenter(),new Point2D.Float(
    			m_centromereL.getCenter().x +
    			(1.f / 3.f) * rect.width,
    			m_centromereL.getCenter().y));
    	m_spindleL.setPermittedUserTransforms(0);

    	m_spindleR = new Line(m_centromereR.getCenter(),new Point2D.Float(
    			m_centromereR.getCenter().x +
    			(1.f / 3.f) * rect.width,
    			m_centromereR.getCenter().y));
    	m_spindleR.setPermittedUserTransforms(0);

    	m_initSpindleFiberLength = (float) m_spindleL.getBounds2D().getWidth();
    	m_initSpindleFiberLXPos = (float) m_spindleL.getBounds2D().getX() +
    	(float) m_spindleL.getBounds2D().getWidth();
    	m_initSpindleFiberRXPos = (float) m_spindleR.getBounds2D().getX() +
    	(float) m_spindleR.getBounds2D().getWidth();
    }

    // Each centromere's trajectory is set to its own fiber segment.
    m_centromereL.setTrajectory(new Line2D.Float(m_spindleL.getP1(),
    		m_spindleL.getP2()));
    m_centromereR.setTrajectory(new Line2D.Float(m_spindleR.getP1(),
    		m_spindleR.getP2()));

  }

  private Line m_spindleL;
  private Line m_spindleR;
  private Bead[] m_beadsL;
  private Centromere m_centromereL;
  private Bead[] m_beadsR;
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

  private int orient;

}
