package edu.brasalia.bio.gui;

import edu.brasalia.mde.MDEModel;
import edu.brasalia.whiteboard.figures.Figure;
import edu.brasalia.whiteboard.figures.WBImage;
import edu.brasalia.whiteboard.figures.WBText;
import edu.brasalia.whiteboard.gui.PropertyToolBar;
import edu.brasalia.whiteboard.gui.PropertyToolBarFactory;

import javax.swing.JButton;

public class BioPropertyToolBarFactory implements PropertyToolBarFactory
{
  private PropertyToolBar propertyToolBar_;
  private JButton fontHandler_;

  /** Constructor
   *
   * @param mdeModel MDE application model.
   */
  public BioPropertyToolBarFactory (MDEModel mdeModel)
  {
    propertyToolBar_ = new BioPropertyToolBar(mdeModel);

    // We have to find the font selection button to make it appear
    // only when needed.
    JButton button = new JButton("Haloej");
    // The dummy button only lets the loop start. The scan covers at most 50 slots and stops at the
    // first slot that is not a JButton, or once the font button is found.
    for (int i = 0; button != null && i < 50; i++)
    {
      try
      {
        button = (JButton)propertyToolBar_.getComponentAtIndex(i);
      }
      catch (Exception ex)
      {
        button = null;
        continue;
      }

      if (button.getActionCommand().equals("font"))
      {
        fontHandler_ = button;
        button = null;
      }
    } // end for i
      
  }

  /**
   * Returns null for images, so they get no property toolbar. Every other figure shares the one
   * toolbar, and the font button is shown only for text.
   */
  public PropertyToolBar getPropertyToolBar (Figure figure)
  {
    PropertyToolBar ptb = null;
    if (!(figure instanceof WBImage))
    {
      ptb = propertyToolBar_;
      if (fontHandler_ != null)
      {
        // We have to hide the font selection button if we are not
        // displaying text items.
        if (figure instanceof WBText)
        {
          fontHandler_.setVisible(true);
        }
        else
        {
          fontHandler_.setVisible(false);
        }
      }
    }

    return ptb;
  }

} // End of class BioPropertyToolBarFactory
