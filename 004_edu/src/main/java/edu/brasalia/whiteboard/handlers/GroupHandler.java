/*
 * Groups the selected figures of the active document under a new WBPolyFigure created afresh for
 * each action, handing the document both the group and the selected figure IDs.
 */
package edu.brasalia.whiteboard.handlers;

import edu.brasalia.mde.MDEModel;
import edu.brasalia.mde.handlers.BaseHandler;
import edu.brasalia.whiteboard.Document;
import edu.brasalia.whiteboard.figures.WBPolyFigure;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class GroupHandler extends BaseHandler implements ActionListener {

	public GroupHandler(MDEModel mdm) {
		super(mdm);
	}

	@Override
	public void actionPerformed(ActionEvent ae) {
		Document doc = (Document)activeDoc_;
		//create a new poly figure as the group
		WBPolyFigure group = new WBPolyFigure();
		//dispatch the action
		doc.groupFigures(group, doc.getSelectedFigureIDs(), true);
	}
}
