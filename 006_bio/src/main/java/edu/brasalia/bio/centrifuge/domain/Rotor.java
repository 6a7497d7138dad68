/*
 * A rotor lab object that lays out eight hole centres on a ring around its own centre and forwards
 * hole highlights to its RotorViews. The constructor copies the shape, fixes a rotor radius of 150
 * and a hole radius of 15, then computes the hole centres from the centre at that moment. The
 * radii and centres are read through the getters.
 */
package edu.brasalia.bio.centrifuge.domain;

import edu.brasalia.bio.celldiv.domain.LabObject;
import edu.brasalia.bio.celldiv.presentation.LabObjectView;
import edu.brasalia.bio.centrifuge.presentation.RotorView;

import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

public class Rotor
extends LabObject
{
  private Point2D.Float m_rotorCentroid;
  private float m_rotorRadius;
  private Point2D.Float m_holeCentroids[] = new Point2D.Float[8];
  private float m_holeRadius;

  private void initHolePositions()
  {
    // Holes sit one hole diameter inside the rim: offset = 150 - 2*15 = 120 from the centre.
    float offset = (float) (m_rotorRadius - 2.0*m_holeRadius);
    // Even indices are the top, right, bottom and left points in screen coordinates, and odd
    // indices the diagonals between them, so indices run clockwise in 45-degree steps.
    m_holeCentroids[0] = new Point2D.Float((float) getCenter().getX(), (float) getCenter().getY() - offset);
    m_holeCentroids[2] = new Point2D.Float((float) getCenter().getX() + offset, (float) getCenter().getY());
    m_holeCentroids[4] = new Point2D.Float((float) getCenter().getX(), (float) getCenter().getY() + offset);
    m_holeCentroids[6] = new Point2D.Float((float) getCenter().getX() - offset, (float) getCenter().getY());
    // offset times sin(45 degrees)
    float diagonalOffset = offset*0.70710677f;
    // With offset 120, each diagonal hole is about 84.85 across and 84.85 along from the centre.
    m_holeCentroids[1] = new Point2D.Float((float) getCenter().getX() + diagonalOffset, (float) getCenter().getY() - diagonalOffset);
    m_holeCentroids[3] = new Point2D.Float((float) getCenter().getX() + diagonalOffset, (float) getCenter().getY() + diagonalOffset);
    m_holeCentroids[5] = new Point2D.Float((float) getCenter().getX() - diagonalOffset, (float) getCenter().getY() + diagonalOffset);
    m_holeCentroids[7] = new Point2D.Float((float) getCenter().getX() - diagonalOffset, (float) getCenter().getY() - diagonalOffset);
  }

  private boolean m_highlight = false;
  public void highlightHole(int holeNum)
  {
    // Each view subscriber must be a LabObjectView because of the cast; only RotorViews receive
    // the hole index.
    for (int i=0; i<m_viewSubscribers.size(); ++i) {
      LabObjectView viewSubscriber = (LabObjectView) m_viewSubscribers.elementAt(i);
      if (viewSubscriber instanceof RotorView) {
        ((RotorView) viewSubscriber).publishHighlight(holeNum);
      }
    }
  }

  public float getRotorRadius()
  {
    return (m_rotorRadius);
  }

  public float getHoleRadius()
  {
    return (m_holeRadius);
  }

  public Point2D.Float[] getHoleCentroids()
  {
    // The internal array itself is returned, so a caller that changes it changes the rotor's hole
    // centres.
    return (m_holeCentroids);
  }

  public Rotor(Rectangle2D.Float initialPosition) 
  {
    m_shape = new Rectangle2D.Float(
        initialPosition.x, initialPosition.y, initialPosition.width, initialPosition.height
    );

    m_rotorRadius = 150.0f; m_holeRadius = 15.0f;
    initHolePositions();
  }
}
