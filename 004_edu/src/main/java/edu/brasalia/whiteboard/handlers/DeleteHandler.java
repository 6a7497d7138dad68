/*
 * Removes the selected figures from the active document when the action fires, sending the
 * document the list of their IDs; activeDoc_ must be a whiteboard Document or the cast fails.
 */
package edu.brasalia.whiteboard.handlers;

import edu.brasalia.mde.MDEModel;
import edu.brasalia.mde.handlers.BaseHandler;
import edu.brasalia.whiteboard.Document;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

public class DeleteHandler extends BaseHandler implements ActionListener {

	public DeleteHandler(MDEModel mdm) {
		super(mdm);
	}
	
	@Override
	public void actionPerformed(ActionEvent ae) {
		Document doc = (Document)activeDoc_;
		//get id's of selected figures
		Vector v = doc.getSelectedFigureIDs();
		//dispatch action to delete them
		doc.removeFigures(v, true);
	}
}
