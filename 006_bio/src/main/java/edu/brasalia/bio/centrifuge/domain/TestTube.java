/*
 * A coloured test tube whose height value shrinks from 80 to 0 as it nears the rotor;
 * setTransition recomputes the height from the distance between the tube's centre and the given
 * rotor position.
 */
package edu.brasalia.bio.centrifuge.domain;

import edu.brasalia.bio.celldiv.domain.LabObject;

import java.awt.Color;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

public class TestTube 
extends LabObject
{
  private float m_currentHeight;
  private Color m_color;

  public void setTransition(Point2D.Float rotorPosition, float rotorRadius)
  {
    float currentDistance = (float) getCenter().distance(rotorPosition);
    float closeEnough = rotorRadius +10.0f;
    // With rotor radius 150, closeEnough is 160: beyond 320 the height is 80, inside 160 it is 0,
    // and at 240 it is (240-160)/2 = 40, so the height rises linearly and reaches 80 at twice
    // closeEnough.
    if (currentDistance > 2.0f*closeEnough) m_currentHeight = 80.0f;
    else if (currentDistance < closeEnough) m_currentHeight = 0.0f;
    else m_currentHeight = (currentDistance - closeEnough)/2.0f;
  }

  public float getCurrentHeight()
  {
    return (m_currentHeight);
  }

  public Color getColor()
  {
		return (m_color);
	}

  public TestTube(Rectangle2D.Float initialPosition, Color color)
  {
    m_shape = new Rectangle2D.Float(
        initialPosition.x, initialPosition.y, initialPosition.width, initialPosition.height
    );
    m_currentHeight = 80.0f; m_color = color;
  }
}
