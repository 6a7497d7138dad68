/*
 * Creates a CentrifugeLab from the model held by the base handler when an action event arrives.
 */
package edu.brasalia.bio.handlers;

import edu.brasalia.bio.centrifuge.presentation.CentrifugeLab;
import edu.brasalia.mde.MDEModel;
import edu.brasalia.mde.handlers.BaseHandler;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class CentrifugeHandler extends BaseHandler implements ActionListener
{
    CentrifugeLab cl = null;

    public void actionPerformed(ActionEvent e)
    {
        // Only the first event builds the lab; later events find the field set and do nothing.
        if (cl == null)
            cl = new CentrifugeLab(mdeModel_);
    }

    public CentrifugeHandler(MDEModel mdeModel)
    {
        super(mdeModel);
    }
}
