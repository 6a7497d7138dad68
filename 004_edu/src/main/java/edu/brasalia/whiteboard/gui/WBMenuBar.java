package edu.brasalia.whiteboard.gui;

import edu.brasalia.mde.MDEModel;
import edu.brasalia.mde.gui.MenuBar;

/**
 * WBMenuBar creates the main menu bar for the whiteboard application
 */
public class WBMenuBar extends MenuBar {
  public WBMenuBar(MDEModel mdeModel) {
    // The menu is read through the two resource names passed to MenuBar.
    super(mdeModel,"WBMenuBar", "mainMenuBar");
  }
}
