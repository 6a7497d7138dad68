/*
 * A lab object that remembers the top-left corner it was created at and can be moved back to it.
 */
package edu.brasalia.bio.centrifuge.domain;

import edu.brasalia.bio.celldiv.domain.LabObject;

import java.awt.geom.AffineTransform;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

public class Knife 
extends LabObject
{
  private Point2D.Float m_startPoint;

  public void putDown()
  {
    AffineTransform fromCentroidToOriginAffineTransform = new AffineTransform();
    // The translation is the start corner minus the current bounds corner, so after transform the
    // bounds corner sits on the start point; e.g. start (10,20) with bounds at (50,70) gives a
    // move of (-40,-50).
    fromCentroidToOriginAffineTransform.setToTranslation(
        m_startPoint.x - (float) getBounds2D().getX(),
        m_startPoint.y - (float) getBounds2D().getY()
    );
    transform(fromCentroidToOriginAffineTransform);
  }

  public Knife(Rectangle2D.Float initialPosition) 
  {
    m_shape = new Rectangle2D.Float(
        initialPosition.x, initialPosition.y, initialPosition.width, initialPosition.height
    );
    m_startPoint = new Point2D.Float(initialPosition.x, initialPosition.y);
  }
}
