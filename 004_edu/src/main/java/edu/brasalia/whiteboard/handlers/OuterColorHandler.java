/*
 * Lets the user pick a new outer color for the selected figures of the active document. The
 * chooser opens on white, or on the figure's current outer color when exactly one is selected. A
 * confirmed color goes to the document by figure ID and is kept as the last user style outer
 * color.
 */
package edu.brasalia.whiteboard.handlers;

import edu.brasalia.mde.MDEModel;
import edu.brasalia.mde.handlers.BaseHandler;
import edu.brasalia.whiteboard.Document;
import edu.brasalia.whiteboard.figures.Figure;
import edu.brasalia.whiteboard.figures.Style;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JColorChooser;

public class OuterColorHandler extends BaseHandler implements ActionListener {

	public OuterColorHandler(MDEModel mdm) {
		super(mdm);
	}
	
	@Override
	public void actionPerformed(ActionEvent ae) {
		Document doc = (Document)activeDoc_;
		Vector selection = doc.getSelectedFigures();
		JColorChooser colorChooser = new JColorChooser();
		Color initialColor = Color.white;
		if(selection.size() == 1) {
			//start from the outer color of the single selected figure
			Color curColor = ((Figure)selection.get(0)).getStyle().getOuterColor();
			initialColor = curColor;
		}
		Color newColor = JColorChooser.showDialog(null, "Colors", initialColor);
		// A cancelled dialog yields null, so neither the figures nor the last user style change.
		if(newColor != null) {
			//get the list of figure ids
			Vector figureIDs = doc.getSelectedFigureIDs();
			//change Color
			doc.changeOuterColor(figureIDs, newColor, true);
			//set the last user style
			Style.setLUSOuterColor(newColor);
		}
	}
}
