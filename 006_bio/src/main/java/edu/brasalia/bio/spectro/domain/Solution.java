/*
 * Mutable pair of a colour and an amount, read and written by fill animations.
 */
package edu.brasalia.bio.spectro.domain;

import java.awt.Color;

public class Solution {
	private Color         m_color;
	private float         m_amount;

	//
	// Solution interface
	//
	public float amount() {
		return m_amount;
	}

	public void setAmount(float amount) {
		m_amount = amount;
	}

	public Color color() {
		return m_color;
	}

	public void setColor(Color color) {
		m_color = color;
	}

	public void dilute(int a) {
		// Dilute lowers only alpha. If alpha drops below 0, for example alpha 20 diluted by 30,
		// the Color constructor throws IllegalArgumentException.
		setColor(new Color(m_color.getRed(), m_color.getGreen(), m_color.getBlue(), m_color.getAlpha() - a));
	}

	public Solution(Color color, float amount) {
		m_color = color;
		m_amount = amount;
	}
}
