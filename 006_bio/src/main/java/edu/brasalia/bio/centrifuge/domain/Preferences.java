/*
 * A horizontal slider that turns a drag into an integer setting. transform keeps only the x part
 * of a move, clamps the centre to a 300-unit track starting at the initial centre and publishes
 * the resulting attribute to PreferencesViews. drop hands this slider to every transform
 * subscriber, so a controller can read getAttribute after each release.
 */
package edu.brasalia.bio.centrifuge.domain;

import edu.brasalia.bio.celldiv.domain.Content;
import edu.brasalia.bio.celldiv.domain.LabObject;
import edu.brasalia.bio.celldiv.domain.TransformSubscriber;
import edu.brasalia.bio.celldiv.domain.ViewSubscriber;
import edu.brasalia.bio.centrifuge.presentation.PreferencesView;

import java.awt.geom.AffineTransform;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

public class Preferences 
extends LabObject
{
  private String m_label;
  private String m_unit;
  private int m_attribute;
  private int m_max;
  private int m_min;
  private float m_step;
  private float m_startX;
  private boolean m_initialized;
  private float resultX;
  
  /**
   * Returns the last clamped centre x from transform, truncated, or 0 before any move with an x
   * component; it also prints a line.
   */
  public int getFinalCoord()
  {
  	System.out.println("The final co-ord is:");
  	return (int) resultX;
  }
  
  public String getLabel()
  {
    return(m_label);
  }

  public String getUnit()
  {
    return (m_unit);
  }

  public void transform(AffineTransform transformation)
  {
  	float currentX  = (float) getCenter().getX();
  	float dx  = (float) transformation.getTranslateX();
  	// A move with no x component is ignored, so a purely vertical drag leaves the slider and
  	// attribute unchanged.
  	if (dx == 0){
  		return;
  	}
  	resultX  = currentX + dx;
  	
  	// the slider moves horizontally within 300 pixels of its start
  	if (resultX < m_startX) {
  		resultX = m_startX;
  		m_attribute = m_min;
  	}
  	else if ((resultX) > (m_startX+300)) {
  		resultX = m_startX+300;
  		m_attribute = m_max;
  	}
  	// The caller's transformation is overwritten with the clamped x-only move; e.g. centre 150,
  	// start 100 and dx 300 give 450, clamped to 400, so the move becomes 250.
  	transformation.setToTranslation(resultX-(float) getCenter().getX() ,0);
  	super.transform(transformation);
    for (int i=0; i<m_viewSubscribers.size(); ++i) {
      ViewSubscriber viewSubscriber = (ViewSubscriber) m_viewSubscribers.elementAt(i);
      if (viewSubscriber instanceof PreferencesView) {
  			// The attribute is recomputed from the new centre, replacing the min or max set while
  			// clamping, and truncated; e.g. min 0, step 1 and centre 50 past the start give 50.
  			// With no PreferencesView subscribed, it is not recomputed.
  			m_attribute = (int) (m_min + ((getCenter().getX()-m_startX )*m_step));
        ((PreferencesView) viewSubscriber).publishAttribute(m_attribute);
      }
    }
  }

  public int getAttribute()
  {
    return(m_attribute);
  }

  /**
   * The drop point is not read; each transform subscriber receives a Content wrapping this slider
   * and an identity transform.
   */
  public void drop(Point2D.Float dropPoint)
  {

    AffineTransform notUsed = new AffineTransform();
    Content content = new Content(this, notUsed);
    for (int i=0; i<m_transformSubscribers.size(); ++i) {
      TransformSubscriber transformSubscriber = (TransformSubscriber) m_transformSubscribers.elementAt(i);
      transformSubscriber.publishDrop(content);
    }
    m_selected = false;
  }

  public Preferences(Rectangle2D.Float initialPosition, String label, String unit, int max, int min, float step)
  {
    m_shape = new Rectangle2D.Float(
        initialPosition.x, initialPosition.y, initialPosition.width, initialPosition.height
    );
    m_label = label;
    m_unit = unit;
    m_attribute = min;
    m_max = max;
    m_min = min;
    m_step = step;
    m_initialized = false;
    // The track starts at the initial centre, so the attribute reads m_min at the starting
    // position.
    m_startX = (float) getCenter().getX();
  }

}
