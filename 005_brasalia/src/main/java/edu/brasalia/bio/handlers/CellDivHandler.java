/*
 * Opens the cell division lab on the first action event, built from the model that BaseHandler
 * holds.
 */
package edu.brasalia.bio.handlers;

import edu.brasalia.bio.celldiv.CellDivLab;
import edu.brasalia.mde.MDEModel;
import edu.brasalia.mde.handlers.BaseHandler;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class CellDivHandler extends BaseHandler implements ActionListener {

	CellDivLab cdl_ = null;
	/* (non-Javadoc)
	 * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
	 */
	public void actionPerformed(ActionEvent evt) {
          // The null check keeps one lab per handler; later events find cdl_ set and create
          // nothing.
          if (cdl_ == null) 
            cdl_ = new CellDivLab(mdeModel_);
	}

	public CellDivHandler(MDEModel mdeModel) {
		super(mdeModel);
	}
}
