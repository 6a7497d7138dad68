/*
 * Switches helplines on or off in the active document's view according to the action command.
 */
package edu.brasalia.whiteboard.handlers;

import edu.brasalia.mde.MDEModel;
import edu.brasalia.mde.handlers.BaseHandler;
import edu.brasalia.whiteboard.Document;
import edu.brasalia.whiteboard.gui.DocumentView;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class HelplinesHandler extends BaseHandler implements ActionListener {

	public HelplinesHandler(MDEModel mdm) {
		super(mdm);
	}

	@Override
	public void actionPerformed(ActionEvent ae) {
	
		// Only the exact commands Helplines and Nohelplines act; any other command does nothing,
		// and the view must be a DocumentView.
		if (ae.getActionCommand().equals("Helplines"))
			((DocumentView)((Document)activeDoc_).getView()).setHelplines(true);
			
		if (ae.getActionCommand().equals("Nohelplines"))
			((DocumentView)((Document)activeDoc_).getView()).setHelplines(false);
	}


}
