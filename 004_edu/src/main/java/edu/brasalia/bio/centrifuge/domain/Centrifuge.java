package edu.brasalia.bio.centrifuge.domain;

import edu.brasalia.bio.celldiv.domain.LabObject;

import java.awt.geom.AffineTransform;
import java.awt.geom.Rectangle2D;

/**
 * Centrifuge.java
 *
 */

public class Centrifuge extends LabObject {
	
	// Settings in the Centrifuge
	private Preferences m_speed;
	private Preferences m_time;
	private Preferences m_temp;
	
	// The Preference that is currently being editted by the user. 
	private Preferences m_currentlySelectedPreference;
	
	// Background to distinguish settings on Centrifuge.
	private PreferencesBackground m_background;
	
	// The rotor of the Centrifuge.
	private Rotor m_rotor;
	
	
	///////////////////////////////////////////////////////////////////////////
	// CONSTRUCTOR
	///////////////////////////////////////////////////////////////////////////
	
	/**
	 * Default constructor of a Centrifuge.
	 * 
	 * @param r The initial bounds of the object.
	 */
	public Centrifuge(Rectangle2D.Float r) {
		// Must run first, because getBounds2D below reads m_shape. The rotor is 300 by 300, placed
		// 14 right of and 40 below the top-left of these bounds.
		m_shape = new Rectangle2D.Float(r.x, r.y, r.width, r.height);
		
		// Create the rotor inside the centrifuge. 
		m_rotor = new Rotor( new Rectangle2D.Float((float)getBounds2D().getX() + 14.0f, 
		                                           (float)getBounds2D().getY() + 40.0f, 
		                                           300.0f, 
		                                           300.0f
		                                          )
		                    );
		
		// Setup the preferences on the face of the centrifuge and background.
		m_speed = new Preferences(new Rectangle2D.Float(r.x - 90.0f, 
		                                                r.y - 165.0f, 
		                                                30.0f, 
		                                                30.0f
		                                               ), "Speed", "00g", 1000, 0, 1.0f);
		// The three settings share x = r.x - 90 and sit 50 apart vertically, at r.y - 165, - 115
		// and - 65, above and left of the body.
		m_time = new Preferences(new Rectangle2D.Float(r.x - 90.0f, 
		                                               r.y - 115.0f, 
		                                               30.0f, 
		                                               30.0f
		                                              ), "Time", "min", 30, 0, 0.1f);
		m_temp = new Preferences(new Rectangle2D.Float(r.x - 90.0f, 
		                                               r.y - 65.0f, 
		                                               30.0f, 
		                                               30.0f
		                                              ), "Temp", "C", 15, -15, 0.1f);
		// The background starts 39 left of and 13 above the Speed setting (r.x - 129 against r.x -
		// 90, r.y - 178 against r.y - 165), so it frames all three.
		m_background = new PreferencesBackground(new Rectangle2D.Float(r.x - 129.0f, 
		                                                               r.y - 178.0f, 
		                                                               522.0f, 
		                                                               249.0f
		                                                              ));
		// Speed is selected by default, so getCurrentPreference is non-null until
		// setCurrentPreference is called.
		m_currentlySelectedPreference = m_speed;
	}
	
	
	

	/**
	 * Get the currently selected Preference (Setting of 
	 * the Centrifuge.)
	 * 
	 * @return The currently selected Preference.
	 */
	public Preferences getCurrentPreference() {
		return m_currentlySelectedPreference;
	}

	
	/**
	 * Set the currently selected Preference.
	 * 
	 * @param p The Preference to select.
	 */
	public void setCurrentPreference(Preferences p) {
		m_currentlySelectedPreference = p;
	}
	
	/**
	 * Get the speed Preference of the Centrifuge.
	 */
	public Preferences getSpeed() {
		return m_speed;
	}
	
	
	/**
	 * Get the time Preference of the Centrifuge.
	 */
	public Preferences getTime() {
		return m_time;
	}
	
	
	/**
	 * Get the temperature Preference of the Centrifuge.
	 */
	public Preferences getTemp() {
		return m_temp;
	}
	
	
	/**
	 * Get the PreferenceBackground of the Centrifuge.
	 */
	public PreferencesBackground getBackground() {
		return m_background;
	}
	
	
	/**
	 * Get the Rotor of the Centrifuge.
	 */
	public Rotor getRotor() {
		return m_rotor;
	}
	
	
	/**
	 * Transform the contents of the Centrifuge.
	 * 
	 * @param a The AffineTransform to transform by.
	 */
	public void transform(AffineTransform a) {
		// Body, background and rotor move together. The three Preferences are not transformed here
		// and stay where they are.
		super.transform(a);
		m_background.transform(a);
		m_rotor.transform(a);
	}
}
