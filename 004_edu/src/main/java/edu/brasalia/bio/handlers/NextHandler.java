/*
 * Forwards each button action to every subscriber of the publisher on the function toolbar,
 * passing the action command as the control name.
 */
package edu.brasalia.bio.handlers;

import edu.brasalia.bio.gui.BioFunctionToolBar;
import edu.brasalia.mde.MDEModel;
import edu.brasalia.mde.handlers.BaseHandler;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Listens for actions for the next button in the browser panel.
 */
public class NextHandler extends BaseHandler implements ActionListener
{
  public NextHandler (MDEModel mdeModel)
    {
      super(mdeModel);
    }
  public void actionPerformed (ActionEvent ae)
    {
      String actionName = ae.getActionCommand();
      // The publisher is static, so every NextHandler shares one subscriber list.
      BioFunctionToolBar.publisher.publishControl(actionName);
     }
}
