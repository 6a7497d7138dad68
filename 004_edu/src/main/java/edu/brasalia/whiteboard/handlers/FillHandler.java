/*
 * Turns fill on or off for the selected figures of the active document, following the selected
 * state of the radio button that fired the event.
 */
package edu.brasalia.whiteboard.handlers;

import edu.brasalia.mde.MDEModel;
import edu.brasalia.mde.handlers.BaseHandler;
import edu.brasalia.whiteboard.Document;
import edu.brasalia.whiteboard.figures.Style;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JRadioButton;

public class FillHandler extends BaseHandler implements ActionListener {

	public FillHandler(MDEModel mdm) {
		super(mdm);
	}

	@Override
	public void actionPerformed(ActionEvent ae) {
		//obtain the active Document
		Document doc = (Document)activeDoc_;
		//change fill state
		doc.changeFillState(doc.getSelectedFigureIDs(), ((JRadioButton) ae.getSource()).isSelected(), true);
		// The same state becomes the last user style fill; the event source must be a JRadioButton
		// or the cast throws.
		Style.setLUSFill(((JRadioButton) ae.getSource()).isSelected());
	}
}
