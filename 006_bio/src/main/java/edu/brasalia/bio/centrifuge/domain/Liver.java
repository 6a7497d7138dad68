/*
 * A lab object shaped by a new rectangle copied from the given one, taking the given colour and a
 * fixed weight of 4.
 */
package edu.brasalia.bio.centrifuge.domain;

import edu.brasalia.bio.celldiv.domain.LabObject;

import java.awt.Color;
import java.awt.geom.Rectangle2D;

public class Liver
extends LabObject
{
  public Liver(Rectangle2D.Float initialPosition, Color color) 
  {
    m_shape = new Rectangle2D.Float(
        initialPosition.x, initialPosition.y, initialPosition.width, initialPosition.height
    );
    m_color = color; m_weight = 4;
  }
}
