package edu.brasalia.bio.handlers;

import edu.brasalia.bio.centrifuge.CentrifugeLab;
import edu.brasalia.mde.MDEModel;
import edu.brasalia.mde.handlers.BaseHandler;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class CentrifugeHandler extends BaseHandler
                               implements ActionListener
{
  CentrifugeLab centrifugeLab = null;
  /** Constructor
   *
   * @param mdeModel MDE application model.
   */
  public CentrifugeHandler (MDEModel mdeModel)
  {
    super(mdeModel);
  }

  /** Invoked when an action occurs. Creates the centrifuge lab once.
   * 
   */
  public void actionPerformed (ActionEvent ae)
  {
    // The lab is created on the first action only. Later actions do nothing while this handler
    // holds it.
    if (centrifugeLab == null)
    centrifugeLab = new CentrifugeLab(mdeModel_);
  }
}
