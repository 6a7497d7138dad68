/*
 * Builds a toolbar of push buttons by giving the ToolBar base its per-tool button factory. For
 * each tool name it loads a handler class named in the resource file, builds it with the shared
 * model, and attaches it as the button's action listener. A handler that is also an
 * ActiveDocumentListener is registered with the model as well.
 */
package edu.brasalia.mde.gui;

import edu.brasalia.mde.ActiveDocumentListener;
import edu.brasalia.mde.MDEModel;

import java.awt.Insets;
import java.awt.event.ActionListener;
import java.lang.reflect.Constructor;

import javax.swing.AbstractButton;
import javax.swing.ImageIcon;
import javax.swing.JButton;

public class ActionToolBar extends ToolBar {

  /* ************************************************************************* *
   * ***************************** Constructors ****************************** *
   * ************************************************************************* */

  public ActionToolBar (final MDEModel model, final String resourceFile, final String widgetsKey,
    final boolean horizontal) {
    // The base constructor reads the widget list and calls generateAppropriateTool for every
    // entry, so all buttons exist before this constructor returns.
    super(model, resourceFile, widgetsKey, horizontal);
  }

  /* ************************************************************************* *
   * *********************************** Methods ***************************** *
   * ************************************************************************* */

  protected AbstractButton generateAppropriateTool (final String toolName, final ImageIcon imageIcon) {
    AbstractButton newTool = null;
    try {
      /* Create the tool with its given icon. */
      newTool = new JButton(imageIcon) {
        // An alignment of 0 lines the buttons up by their top edges in the toolbar's box layout.
        public float getAlignmentY () {
          return 0.0f; 
        }
      };

      newTool.setActionCommand(toolName);

      /* Set the tools margin. */
      newTool.setMargin(new Insets(0, 0, 0, 0));

      /* Generate the action handler for this tool */
      final String ucToolName = toolName.substring(0, 1).toUpperCase();
      // The first letter is capitalised and "Handler" appended, so "open" becomes the key
      // "OpenHandler", whose resource value is the class name to load.
      final String className = new StringBuffer(ucToolName).append(toolName.substring(1)).append(
        "Handler").toString();
      final Class cls = Class.forName(rl_.getResourceString(className));
      // The handler class needs a public constructor that takes just an MDEModel, and it must
      // implement ActionListener for the cast below.
      final Constructor constructor = cls.getConstructor(new Class [] {
        MDEModel.class
      });
      final Object handlerObj = constructor.newInstance(new Object [] {
        mdeModel_
      });
      newTool.addActionListener((ActionListener)handlerObj);

      if (handlerObj instanceof ActiveDocumentListener) {
        mdeModel_.addActiveDocumentListener((ActiveDocumentListener)handlerObj);
      }

    } catch (final Exception e) {
      // An empty name, a missing key or class, or a handler of the wrong type is printed here, and
      // the button is still returned, possibly without a handler.
      e.printStackTrace();
    }
    /* Return the new tool. */
    return newTool;
  }
}
