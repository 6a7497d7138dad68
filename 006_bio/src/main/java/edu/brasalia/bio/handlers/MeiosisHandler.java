/*
 * Creates a MeiosisLab from the model held by the base handler when an action event arrives.
 */
package edu.brasalia.bio.handlers;

import edu.brasalia.bio.meiosis.presentation.MeiosisLab;
import edu.brasalia.mde.MDEModel;
import edu.brasalia.mde.handlers.BaseHandler;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class MeiosisHandler extends BaseHandler implements ActionListener
{
    MeiosisLab ml = null;

    public void actionPerformed(ActionEvent e)
    {
        // Only the first event builds the lab; later events find the field set and do nothing.
        if (ml == null)
            ml = new MeiosisLab(mdeModel_);
    }

    public MeiosisHandler(MDEModel mdeModel)
    {
        super(mdeModel);
    }
}
