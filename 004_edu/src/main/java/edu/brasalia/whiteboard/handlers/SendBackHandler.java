/*
 * Moves the selected figures of the active document to the back of the drawing order when the
 * action fires, passing their IDs to the document.
 */
package edu.brasalia.whiteboard.handlers;

import edu.brasalia.mde.MDEModel;
import edu.brasalia.mde.handlers.BaseHandler;
import edu.brasalia.whiteboard.Document;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

public class SendBackHandler extends BaseHandler  implements ActionListener {

	public SendBackHandler(MDEModel mdm) {
		super(mdm);
	}

	@Override
	public void actionPerformed(ActionEvent ae) {
		Document doc = (Document)activeDoc_;
		Vector v = doc.getSelectedFigureIDs();
		doc.figureToBack(v, true);
	}
}
