package edu.brasalia.bio.gui;

import java.util.Vector;

import javax.swing.JComboBox;

/**
 * Combo box for the toolbar with a fixed vertical alignment.
 */
final class BioFunctionToolBar$1 extends JComboBox {
	BioFunctionToolBar$1(Vector vector) {
		super(vector);
	}

	/**
	 * Zero aligns the combo box's top edge within the toolbar's layout.
	 */
	public float getAlignmentY() {
		return 0.0f;
	}
}
