/*
 * Opens the meiosis lab on the first action event, built from the model held by BaseHandler.
 */
package edu.brasalia.bio.handlers;

import edu.brasalia.bio.meiosis.MeiosisLab;
import edu.brasalia.mde.MDEModel;
import edu.brasalia.mde.handlers.BaseHandler;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class MeiosisHandler extends BaseHandler implements ActionListener {

	MeiosisLab ml = null;
	/* (non-Javadoc)
	 * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
	 */
	public void actionPerformed(ActionEvent evt) {
		// Only the first event creates a lab; once ml is set, further events leave it as is.
		if (ml == null)
			ml = new MeiosisLab(mdeModel_);
	}

	public MeiosisHandler(MDEModel mdeModel) {
		super(mdeModel);
	}
}
