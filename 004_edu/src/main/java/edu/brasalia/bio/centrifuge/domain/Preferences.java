package edu.brasalia.bio.centrifuge.domain;

import edu.brasalia.bio.celldiv.domain.Content;
import edu.brasalia.bio.celldiv.domain.LabObject;
import edu.brasalia.bio.celldiv.domain.TransformSubscriber;
import edu.brasalia.bio.celldiv.domain.ViewSubscriber;
import edu.brasalia.bio.centrifuge.presentation.PreferencesView;

import java.awt.geom.AffineTransform;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

/**
 * Draggable Sliders 
 */
public class Preferences extends LabObject {
	private String m_label;
	private String m_unit;
	private int m_attribute;
	private int m_max;
	private int m_min;
	private float m_step;
	private float m_startX;
	private float resultX;
	private boolean m_initialized;

	/**
	 * The initial value is also the minimum; the maximum is reached at the right end of the 300 px
	 * track.
	 */
	public Preferences(Rectangle2D.Float baseRect, String label, String unit,
			int max, int initialValue, float step) {
		m_shape = new Rectangle2D.Float(baseRect.x, baseRect.y, baseRect.width,
				baseRect.height);
		m_label = label;
		m_unit = unit;
		m_attribute = initialValue;
		m_max = max;
		m_min = initialValue;
		m_step = step;
		m_initialized = false;
		//Record initial x-coord
		m_startX = (float) getCenter().getX();
	}

	/**
	 * Once the slider has moved to its final location, return the x-coordinate
	 * of that location.
	 */

	public int getFinalCoord() {
		System.out.println("The final co-ord is:");
		// Truncates to int; stays 0 until the first horizontal move.
		return ((int) resultX);
	}

	public String getLabel() {
		return m_label;
	}

	public String getUnit() {
		return m_unit;
	}

	/**
	 * Moves the slider horizontally within its track; the attribute is
	 * derived from the distance of the center from the start position.
	 */

	public void transform(AffineTransform transform) {
		//Ensure user can only slide in rectangular track
		float currentX = (float) (getCenter().getX());
		float xTranslate = (float) transform.getTranslateX();
		// Vertical-only drags are ignored, so the slider never leaves its row.
		if(xTranslate == 0f)
			return;
		resultX = currentX + xTranslate;
		
		// A move past either end of the track stops the slider at that end.
		if(resultX < m_startX){
			resultX = m_startX;
			m_attribute = m_min;
		}
		else if(resultX > (m_startX + 300)){
			resultX = m_startX + 300;
			m_attribute = m_max;
		}
		// Only the x move is applied; y is forced to 0.
		transform.setToTranslation(resultX - (float)getCenter().getX(), 0);
		super.transform(transform);
		
		for (int i = 0; i < m_viewSubscribers.size(); i++) {
			ViewSubscriber viewSubscriber = (ViewSubscriber) m_viewSubscribers
					.elementAt(i);
			if (viewSubscriber instanceof PreferencesView) {
				// The attribute is recomputed only when a PreferencesView listens. For example,
				// step 0.5, min 10 and a center 100 px right of the start give 60.
				m_attribute = (int)(((getCenter().getX() - m_startX))*m_step + m_min);
				((PreferencesView) viewSubscriber).publishAttribute(m_attribute);
			}
		}

	}

	public int getAttribute() {
		return m_attribute;
	}

	public float getStep() {
		return m_step;
	}

	/**
	 * Called when mouse is released
	 */

	public void drop(Point2D.Float p) {
		AffineTransform transform = new AffineTransform();
		Content content = new Content(this, transform);
		for (int i = 0; i < m_transformSubscribers.size(); i++) {
			TransformSubscriber subscriber = (TransformSubscriber) m_transformSubscribers
					.elementAt(i);
			subscriber.publishDrop(content);
		}
		m_selected = false;
	}

}
