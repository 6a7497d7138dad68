package edu.brasalia.bio.dravono.presentation.gui;

import java.awt.event.ActionListener;
import java.lang.reflect.Constructor;

import javax.swing.AbstractButton;
import javax.swing.ImageIcon;
import javax.swing.JButton;

/**
 * Toolbar with flat to tool buttons action handler
 *
 * @see DravonoFunctionToolBar
 * @see ToolBar
 */
public class ActionToolBar extends ToolBar
{
  /**
   * Dynamically create and place tool buttons
   *
   * This method is responsible for creating an generic button with an
   * icon. It reads the correct handler to call when there is an
   * activation of this button from a resources file. It creates an
   * instance of this handler to take responsibility for what will
   * happen when this button is activated
   *
   * @param name The command to associate with this button
   * @param icon The actual image icon to place on the button
   * @return An instance of the specific type of button
   */
  protected AbstractButton generateAppropriateTool(String name, ImageIcon icon) 
  {
    AbstractButton tool = null;
    try {
      tool = new JButton(icon);
      tool.setActionCommand(name);

      // The resource key is the command with its first letter upper-cased plus "Handler", e.g.
      // "copy" gives "CopyHandler". An empty name throws here, so the button is returned with no
      // listener.
      String cn = name.substring(0, 1).toUpperCase() + name.substring(1) +
        "Handler";
      // The resource value names the handler class, which needs a public constructor taking
      // exactly one DravonoEditor.
      Constructor c =
        Class.forName(super.rl_.getResourceString(cn)).getConstructor(new Class[] {
          DravonoEditor.class
        });
      Object actionHandler = c.newInstance(new Object[] {
        super.dravonoEditor_
      });

      // The handler is both the map key and the button's listener, so it must implement
      // ActionListener.
      super.tools_.put(actionHandler, tool);
      ((JButton)tool).addActionListener((ActionListener)actionHandler);
    } catch (Exception e) {
      // Failures are only printed. The button is still returned, without a handler, or null if the
      // JButton itself could not be made.
      e.printStackTrace();
    }
    return(tool);
  }

  /**
   * Constructor which delegates to base class
   *
   * @param dravonoEditor The container in which to place this bar
   * @param position Constant indicating the position for placement
   * @param name The toolbar's name
   */
  public ActionToolBar(DravonoEditor dravonoEditor, 
                       String position,
                       String name,
                       boolean resourceName)
  {
    super(dravonoEditor, position, name, resourceName);
  }

  /**
   * Constructor
   * @param dravonoEditor Reference to owner
   */
  public ActionToolBar(DravonoEditor dravonoEditor, boolean name)
  {
    super(dravonoEditor, name);
  }
}
