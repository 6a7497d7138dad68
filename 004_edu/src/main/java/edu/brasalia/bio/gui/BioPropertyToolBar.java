package edu.brasalia.bio.gui;

import edu.brasalia.mde.ActiveDocumentListener;
import edu.brasalia.mde.MDEModel;
import edu.brasalia.whiteboard.figures.Figure;
import edu.brasalia.whiteboard.gui.PropertyToolBar;
import edu.brasalia.whiteboard.handlers.FillHandler;

import java.awt.Insets;

import javax.swing.JRadioButton;
import javax.swing.SwingConstants;

/** This class is the attribute panel. It collects the user's input.
 * Here there will be colors, line and fill style and thickness,
 * font name and size, etc.
 */
public class BioPropertyToolBar extends PropertyToolBar
{
  private JRadioButton jrbFilled_;

  /** Constructor
   *
   * @param mdeModel MDE application model.
   */
  public BioPropertyToolBar (MDEModel mdeModel)
  {
    super(mdeModel, "BioPropertyTools", "propertyTools", true);
    
    // Starts unselected until setPropertyDisplay shows a figure's style.
    jrbFilled_ = new JRadioButton("Filled", false);
    jrbFilled_.setMargin(new Insets(0, 0, 0, 0));
    jrbFilled_.setVerticalAlignment(SwingConstants.BOTTOM);

    addSeparator();
    add(jrbFilled_);
    
    FillHandler fillHandler = new FillHandler(mdeModel);
    jrbFilled_.addActionListener(fillHandler);
    // The handler follows document activation only if it implements ActiveDocumentListener.
    if (fillHandler instanceof ActiveDocumentListener)
      mdeModel.addActiveDocumentListener(fillHandler);
  }

  /**
   * Mirrors the figure's fill flag on the radio button. A null figure or style throws
   * NullPointerException.
   */
  public void setPropertyDisplay (Figure figure_in)
  {
    jrbFilled_.setSelected(figure_in.getStyle().isFilled());
  }
}
