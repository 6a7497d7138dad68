package edu.brasalia.bio.gui;

import edu.brasalia.mde.MDEModel;
import edu.brasalia.mde.gui.MenuBar;

public class BioMenuBar extends MenuBar
{
  /**
   *
   * @param mdeModel MDE application model.
   */
  public BioMenuBar (MDEModel mdeModel)
  {
    // Menu bar for Bio, passing its fixed names to MenuBar.
    super(mdeModel, "BioMenuBar", "mainMenuBar");
  }
} // End of class BioMenuBar
