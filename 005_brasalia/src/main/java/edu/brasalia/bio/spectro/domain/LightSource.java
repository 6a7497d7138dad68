package edu.brasalia.bio.spectro.domain;

public class LightSource {

	/** On or Off */
	private boolean m_on;
	
	/** Visible */
	private boolean m_visible;

	/**
	 * Set on
	 */
	protected void setOn() {
		// Only switches on. This class has no call that switches the source back off.
		m_on = true;
	}
	
	/**
	 * Set visiblle
	 * @param visible
	 */
	public void setVisible(boolean visible) {
		m_visible = visible;
	}

	/** Wave length (nanometers) */
	private float m_waveLength;

	/** 
	 * @return the waveLength
	 */
	public float getWaveLength() {
		// In nanometers, and 0 until setWaveLength is called.
		return m_waveLength;
	}

	/**
	 * @param waveLength the waveLength to set
	 */
	public void setWaveLength(float waveLength) {
		m_waveLength = waveLength;
	}
	
}
