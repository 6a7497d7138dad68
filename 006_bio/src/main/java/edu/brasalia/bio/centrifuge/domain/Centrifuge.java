/*
 * A lab object with no behaviour of its own, shaped by a new rectangle copied from the given one.
 */
package edu.brasalia.bio.centrifuge.domain;

import edu.brasalia.bio.celldiv.domain.LabObject;

import java.awt.geom.Rectangle2D;

public class Centrifuge 
extends LabObject
{
  public Centrifuge(Rectangle2D.Float initialPosition)
  {
    m_shape = new Rectangle2D.Float(
        initialPosition.x, initialPosition.y, initialPosition.width, initialPosition.height
    );
  }
}
