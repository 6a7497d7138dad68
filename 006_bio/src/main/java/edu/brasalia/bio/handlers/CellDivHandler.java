/*
 * Creates a CellDivLab from the model held by the base handler when an action event arrives.
 */
package edu.brasalia.bio.handlers;

import edu.brasalia.bio.celldiv.presentation.CellDivLab;
import edu.brasalia.mde.MDEModel;
import edu.brasalia.mde.handlers.BaseHandler;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class CellDivHandler extends BaseHandler implements ActionListener
{
    CellDivLab cdl_ = null;

    public void actionPerformed(ActionEvent e)
    {
        // Only the first event builds the lab; later events find the field set and do nothing.
        if (cdl_ == null)
            cdl_ = new CellDivLab(mdeModel_);
    }

    public CellDivHandler(MDEModel mdeModel)
    {
        super(mdeModel);
    }
}
