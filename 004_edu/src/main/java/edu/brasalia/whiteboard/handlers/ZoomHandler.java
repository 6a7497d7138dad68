/*
 * Sets the active document's zoom factor from the item chosen in the combo box that fired the
 * event, showing errors in message dialogs placed over that combo box.
 */
package edu.brasalia.whiteboard.handlers;

import edu.brasalia.mde.MDEModel;
import edu.brasalia.mde.handlers.BaseHandler;
import edu.brasalia.whiteboard.Document;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComboBox;
import javax.swing.JOptionPane;

public class ZoomHandler extends BaseHandler implements ActionListener {

	public ZoomHandler(MDEModel mdm) {
		super(mdm);
	}

	@Override
	public void actionPerformed(ActionEvent ae) {

		try {

			//obtain selected value
			String s = (String)( ((JComboBox)(ae.getSource())).getSelectedItem() );
			//remove last character
			int value = Integer.parseInt(s.substring(0, s.length() - 1));
			// Values under 25 are raised to 25 and the combo box jumps back to index 0; for
			// example, a parsed 10 yields a zoom of 25.
			if(value < 25){
				((JComboBox)(ae.getSource())).setSelectedIndex(0);
				value = 25;
			}
			((Document)activeDoc_).setZoomFactor(value, true);

		} catch(NullPointerException ex) {
			// Raised when activeDoc_ is null, and also when the selected item is null.
			JOptionPane.showMessageDialog( (Component) ae.getSource(), "No active document !", "Error !", JOptionPane.ERROR_MESSAGE );
		} catch(NumberFormatException nfex) {
			// Reached when the text left after dropping the last character is not an integer.
			JOptionPane.showMessageDialog( (Component) ae.getSource(), "Incorrect value selected for zoom !", "Error !", JOptionPane.ERROR_MESSAGE );
		}
	}
}
