package edu.brasalia.bio.spectro.domain;

import edu.brasalia.bio.celldiv.domain.LabObject;

import java.awt.geom.Rectangle2D;

public class Heater extends LabObject {

	/** Is the heater on? */
	private boolean m_on;

	private PilotLamp m_lamp;

	/**
	 * Flip switch
	 */
	public void flipSwitch() {
		// Each call toggles the heater between on and off.
		if (m_on) {
			m_on = false;
		} else
			m_on = true;
	}

	public boolean isOn() {
		return m_on;
	}

	/** Desired temperature */
	private float m_temperature;

	/**
	 * Set the temperature
	 * 
	 * @param temperature
	 */
	public void setTemperature(float temperature) {
		m_temperature = temperature;
	}

	/**
	 * Get desired temperature
	 * 
	 * @return
	 */
	public float getTemperature() {
		return m_temperature;
	}

	/**
	 * Heat an object
	 * 
	 * @param labObject
	 */
	public void heatObject(LabObject labObject) {
		// An off heater leaves the object untouched. The set temperature applies only while the
		// heater is on.
		if (m_on)
		    labObject.heat(m_temperature);
	}

	/**
	 * Starts off. The temperature stays 0 until setTemperature is called.
	 */
	public Heater(Rectangle2D.Float bounds) {
		m_shape = new Rectangle2D.Float(bounds.x, bounds.y, bounds.width,
				bounds.height);
		m_on = false;
	}

}
