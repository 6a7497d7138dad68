/*
 * Creates a SpectroLab from the model held by the base handler when an action event arrives.
 */
package edu.brasalia.bio.handlers;

import edu.brasalia.bio.spectro.presentation.SpectroLab;
import edu.brasalia.mde.MDEModel;
import edu.brasalia.mde.handlers.BaseHandler;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class SpectroHandler extends BaseHandler implements ActionListener
{
    SpectroLab sl = null;

    public void actionPerformed(ActionEvent e)
    {
        // Only the first event builds the lab; later events find the field set and do nothing.
        if (sl == null)
            sl = new SpectroLab(mdeModel_);
    }

    public SpectroHandler(MDEModel mdeModel)
    {
        super(mdeModel);
    }
}
