/*
 * Closes the active document through the model when the action fires, and does nothing if there is
 * no document or its ID is null or empty.
 */
package edu.brasalia.mde.handlers;

import edu.brasalia.mde.MDEModel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class CloseHandler extends BaseHandler implements ActionListener {

	public CloseHandler(MDEModel mdeModel) {
		super(mdeModel);
	}

	public void actionPerformed(ActionEvent e) {
		String id = null;
		// A null activeDoc_ before the first activation throws here and ends the action quietly.
		try {
			id = activeDoc_.getID();
		} catch (Exception ex) {
			// no active document
			return;
		}
		if ((id == null) || (id.compareTo("") == 0)) {
			return;
		}
		mdeModel_.closeDocument(id, true);
	}

}
