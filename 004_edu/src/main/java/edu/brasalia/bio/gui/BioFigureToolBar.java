package edu.brasalia.bio.gui;

import edu.brasalia.mde.MDEModel;
import edu.brasalia.mde.gui.MouseToolBar;

import javax.swing.Box;

/** This is the toolbar for the figure editor. The users can select a tool
 * for which mouse or key actions will be translated according to the tool
 * selected.
 */ 
public class BioFigureToolBar extends MouseToolBar
{
  
  /** @param mdeModel Reference to the underlining MDE model.
   */
  public BioFigureToolBar (MDEModel mdeModel)
    {
      // horizontal_ is set by the superclass, and the spacer below is added only for a vertical
      // layout.
      super(mdeModel, "BioFigureTools", "figureTools", false);
      
      // if vertical, we need to align the tools better
      if (!horizontal_)
        add(Box.createVerticalStrut(60));
    }
}
