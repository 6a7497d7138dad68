package edu.brasalia.bio.gui;

import edu.brasalia.bio.handlers.BioControlPublisher;
import edu.brasalia.mde.MDEModel;
import edu.brasalia.mde.gui.ActionToolBar;

/** Toolbar for the function button management. Contains control buttons 
 * for different virtual labs. 
 */
public class BioFunctionToolBar extends ActionToolBar
{
  
  /** Publishes the calls made in this buttons.
   */
  public static final BioControlPublisher publisher = 
    new BioControlPublisher();

  /** Constructor.
   * @param mdeModel MDE application model.
   */
  public BioFunctionToolBar (MDEModel mdeModel)
    {
      // The static publisher is shared by every instance, and NextHandler publishes button
      // commands through it.
      super(mdeModel, "BioFunctionTools", "functionTools", true);
    }
  
  /** Zooming is not supported here; only reports the call.
   * @param zoomFactor Zoom factor percentage.
   */
  public void setZoomValue (float zoomFactor)
    {
      // Only prints a notice. The zoom factor is ignored.
      System.out.println("The setZoomValue in BioFunctionToolBar has ben " +
                         "called from somewhere. This is not supported in Bio.");
    }
}
