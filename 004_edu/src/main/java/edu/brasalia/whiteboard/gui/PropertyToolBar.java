package edu.brasalia.whiteboard.gui;

import edu.brasalia.mde.ActiveDocumentListener;
import edu.brasalia.mde.MDEModel;
import edu.brasalia.mde.gui.ToolBar;
import edu.brasalia.whiteboard.figures.Figure;

import java.awt.event.ActionListener;

import javax.swing.AbstractButton;
import javax.swing.ImageIcon;
import javax.swing.JButton;

/**
 * PropertyToolBar creates a toolbar with buttons for display and manipulation
 * of figure properties
 */
public abstract class PropertyToolBar extends ToolBar {

  public PropertyToolBar(MDEModel mdeModel, boolean useIconsOnly) {
    super(mdeModel, useIconsOnly);
  }

  public PropertyToolBar(MDEModel mdeModel, String tipsResource,
                         String buttonsResource,boolean useIconsOnly) {
    super(mdeModel, tipsResource, buttonsResource, useIconsOnly);
  }

  /**
   * Instantiates a toolbar component which executes the command described
   * by <code>command</code>.
   * The capitalized <code>command</code> + "Handler" must be a resource key
   * naming the handler class.
   * @param  command   the name of the toolbar entry
   * @param  icon      the toolbar icon
   * @return           the toolbar component (a button)
   */
  protected AbstractButton generateAppropriateTool(String command, ImageIcon icon) {
    // If the handler cannot be looked up or built, the button is still returned, only without a
    // listener; null comes back only when creating the button itself fails.
    JButton book = null;
    try {
      book = new JButton(icon) {
        // Top alignment keeps the buttons lined up along the upper edge of the bar.
        public float getAlignmentY() {
          return TOP_ALIGNMENT;
        }
      };
      book.setActionCommand(command);
      // For example "font" becomes the key "FontHandler". An empty command throws here and ends in
      // the catch.
      String addCmdText = command.substring(0,1).toUpperCase();
      addCmdText += command.substring(1) + "Handler";
      // The handler class needs a public constructor taking an MDEModel; it is built with this
      // toolbar's model.
      ActionListener command_handler = (ActionListener) Class.forName(rl_.getResourceString(addCmdText)).
          getConstructor(new Class[] {
                         MDEModel.class
          }).newInstance(new Object[]{mdeModel_});

      book.addActionListener(command_handler);
      // Handlers that follow the active document are registered with the model as well.
      if (command_handler instanceof ActiveDocumentListener) {
        mdeModel_.addActiveDocumentListener((ActiveDocumentListener) command_handler);
      }
    }
    catch (Exception e) {
      System.out.println("Tool resource not found for " + command);
    }
    return book;
  }
  public abstract void setPropertyDisplay(Figure figure);
}
