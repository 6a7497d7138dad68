/*
 * Ungroups only the first selected figure of the active document, passing its ID; other selected
 * figures are ignored, and an empty selection makes get(0) throw.
 */
package edu.brasalia.whiteboard.handlers;

import edu.brasalia.mde.MDEModel;
import edu.brasalia.mde.handlers.BaseHandler;
import edu.brasalia.whiteboard.Document;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class UngroupHandler extends BaseHandler implements ActionListener {

	public UngroupHandler(MDEModel mdm) {
		super(mdm);
	}

	@Override
	public void actionPerformed(ActionEvent ae) {
		Document doc = (Document)activeDoc_;
		//dispatch action
		doc.ungroupFigures((String)doc.getSelectedFigureIDs().get(0), true);
	}
}
