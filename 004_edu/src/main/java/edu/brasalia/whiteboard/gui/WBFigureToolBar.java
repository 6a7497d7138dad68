package edu.brasalia.whiteboard.gui;

import edu.brasalia.mde.MDEModel;
import edu.brasalia.mde.gui.MouseToolBar;

import javax.swing.Box;

/**
 * WBFigureToolBar creates a toolbar with buttons for creation of various
 * figures
 */
public class WBFigureToolBar extends MouseToolBar {

  public WBFigureToolBar(MDEModel mdeModel) {
    super(mdeModel, "WBFigureTools", "figureTools",false);
    // A vertical bar ends with 60 pixels of fixed space after the figure buttons.
    if(!horizontal_) {
      add(Box.createVerticalStrut(60));
    }
  }
}
