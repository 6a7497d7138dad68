/*
 * Asks the user for a line thickness through a dialog and applies it to the selected figures of
 * the active document, also storing it as the last user style line width.
 */
package edu.brasalia.whiteboard.handlers;

import edu.brasalia.mde.MDEModel;
import edu.brasalia.mde.handlers.BaseHandler;
import edu.brasalia.whiteboard.Document;
import edu.brasalia.whiteboard.figures.Figure;
import edu.brasalia.whiteboard.figures.Style;
import edu.brasalia.whiteboard.gui.ThickPropDlg;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

public class ThicknessHandler extends BaseHandler implements ActionListener {

	public ThicknessHandler(MDEModel mdm) {
		super(mdm);
	}

	@Override
	public void actionPerformed(ActionEvent ae) {
		Document doc = (Document)activeDoc_;
		Vector selection = doc.getSelectedFigures();
		ThickPropDlg thickProperties = new ThickPropDlg();

		if(selection.size() == 1) {
			// With exactly one figure selected, the dialog starts at that figure's stroke width,
			// cut to an int, so 2.7 becomes 2.
			int originalThickness = (int)(((Figure)selection.get(0)).getStyle().getStroke().getLineWidth());
			thickProperties.setThickness(originalThickness);
		}
		// Thickness is read as soon as setVisible returns, and that value is used for both the
		// document and the last user style.
		thickProperties.setVisible(true);
		//change Line Thickness
		doc.changeThickness(doc.getSelectedFigureIDs(), thickProperties.getThickness(), true);
		Style.setLUSLineWidth(thickProperties.getThickness());
	}
}
