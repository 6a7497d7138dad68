/*
 * Opens the spectroscopy lab on the first action event, built from the model that BaseHandler
 * holds.
 */
package edu.brasalia.bio.handlers;

import edu.brasalia.bio.spectro.SpectroLab;
import edu.brasalia.mde.MDEModel;
import edu.brasalia.mde.handlers.BaseHandler;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class SpectroHandler extends BaseHandler implements ActionListener {

	SpectroLab sl = null;
	/* (non-Javadoc)
	 * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
	 */
	public void actionPerformed(ActionEvent evt) {		
          // The null check keeps a single lab per handler; later events find sl set and create
          // nothing.
          if (sl == null)
            sl = new SpectroLab(mdeModel_);
	}

	public SpectroHandler(MDEModel mdeModel) {
		super(mdeModel);
	}
}
