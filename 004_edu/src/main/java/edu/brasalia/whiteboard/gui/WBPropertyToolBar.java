package edu.brasalia.whiteboard.gui;

import edu.brasalia.mde.ActiveDocumentListener;
import edu.brasalia.mde.MDEModel;
import edu.brasalia.whiteboard.figures.Figure;
import edu.brasalia.whiteboard.handlers.FillHandler;

import java.awt.Insets;

import javax.swing.JRadioButton;
import javax.swing.SwingConstants;

/**
 * WBPropertyToolBar creates a toolbar with buttons for display and manipulation
 * of figure properties
 */
public class WBPropertyToolBar extends PropertyToolBar {

  private JRadioButton jrbFilled_ = new JRadioButton("Filled",false);

  public WBPropertyToolBar(MDEModel mdeModel) {
    // Buttons come from the "propertyTools" resources and are shown as icons only.
    super(mdeModel, "WBPropertyTools", "propertyTools",true);

    jrbFilled_.setMargin(new Insets(0,0,0,0));
    jrbFilled_.setVerticalAlignment(SwingConstants.BOTTOM);

    addSeparator();
    add(jrbFilled_);

    // The Filled button gets its own handler instead of a resource-named one; it follows the
    // active document when it implements the listener.
    FillHandler fillHandler = new FillHandler(mdeModel);
    jrbFilled_.addActionListener(fillHandler);
    if (fillHandler instanceof ActiveDocumentListener) {
      mdeModel.addActiveDocumentListener((ActiveDocumentListener) fillHandler);
    }
  }

  /**
   * Updates the "Filled" radio button to reflect the selected figure's style.
   * @param  figure    the selected figure
   */
  public void setPropertyDisplay(Figure figure) {
    // The figure and its style must be non-null. setSelected fires no action event, so FillHandler
    // is not triggered by this display update.
    jrbFilled_.setSelected(figure.getStyle().isFilled());
  }

}
