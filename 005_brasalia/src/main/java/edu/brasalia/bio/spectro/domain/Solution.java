package edu.brasalia.bio.spectro.domain;

import java.awt.Color;

public class Solution {
	
	/** Color of solution */
	private Color m_color;
	
	/** Amount of solution */
	private float m_amount;
	
	/** Amount */
	public float amount() {
		return m_amount;
	}
	
	/** Set amount */
	public void setAmount(float amount) {
		m_amount = amount;
	}
	
	/** Color */
	public Color color() {
		return m_color;
	}
	
	/** Set color */
	public void setColor(Color color) {
		m_color = color;
	}
	
	/** Dilute */
	public void dilute(int alphaLoss) {
		// Changes alpha only. Color needs the result within 0..255, so with alpha 200 the loss may
		// be at most 200.
		setColor(new Color(m_color.getRed(), m_color.getGreen(), m_color.getBlue(), m_color.getAlpha()-alphaLoss));
	}
	
	/** Heat solution */
	public void heat(float temperature) {
		
	}
    
	public Solution(Color color, float amount) {
		m_color = color;
		m_amount = amount;
		
	}
	
}
