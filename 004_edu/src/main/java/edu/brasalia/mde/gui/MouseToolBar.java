/*
 * Builds a toolbar of toggle buttons, each driving a MouseTool made by reflection, and puts them
 * in one button group so that at most one is selected. The base constructor calls
 * generateAppropriateTool for every entry before this constructor's body runs. For that reason the
 * button list and the default tool class are set up lazily on the first call. They have no field
 * initialisers, so those early values survive. After grouping, the button whose tool class matches
 * the "DefaultTool" resource is clicked.
 */
package edu.brasalia.mde.gui;

import edu.brasalia.mde.ActiveDocumentListener;
import edu.brasalia.mde.MDEModel;
import edu.brasalia.mde.tools.MouseTool;

import java.lang.reflect.Constructor;
import java.util.Vector;

import javax.swing.AbstractButton;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JToggleButton;

public class MouseToolBar extends ToolBar {

  /* ************************************************************************* *
   * **************************** Instance Variables ************************* *
   * ************************************************************************* */

  protected Vector buttonList_;
  protected JToggleButton defaultTool_;
  protected Class defaultToolClass_;

  /* ************************************************************************* *
   * ***************************** Constructors ****************************** *
   * ************************************************************************* */

  public MouseToolBar (final MDEModel mdeModel, final String resourceFile, final String widgetsKey,
    final boolean horizontal) {
    // This call creates every button through generateAppropriateTool and fills buttonList_.
    super(mdeModel, resourceFile, widgetsKey, horizontal);

    /* Create the button group and add all of the tools to it. */
    final ButtonGroup group = new ButtonGroup();
    // Grouping the toggles makes selecting one deselect the others.
    for (int i = 0; i < buttonList_.size(); ++i) {
      /* Add the button to the button group. */
      group.add((JToggleButton)buttonList_.get(i));
    }
    // The default tool is active from the start.
    reset();
  }

  /* ************************************************************************* *
   * *********************************** Methods ***************************** *
   * ************************************************************************* */

  protected AbstractButton generateAppropriateTool (final String toolName, final ImageIcon imageIcon) {
    AbstractButton newTool = null;
    String qualifiedToolName = null;

    /* Create the buttonList if not created yet. */
    if (buttonList_ == null) {
      buttonList_ = new Vector();

      // The value must be a fully qualified class name; if it cannot be loaded, defaultToolClass_
      // stays null, no button becomes default and reset does nothing.
      final String defaultToolString = rl_.getResourceString("DefaultTool");
      try {
        /* Turn the defaultTool String into a class object. */
        defaultToolClass_ = Class.forName(defaultToolString);
      } catch (final ClassNotFoundException exception) {
        System.out.println("Exception occurred while trying to find/set the default tool");
        exception.printStackTrace();
      }
    }

    try {
      /* Create the tool with its given icon. */
      newTool = new JToggleButton(imageIcon) {
        // An alignment of 0 lines the buttons up on their left edges in a vertical layout.
        public float getAlignmentX () {
          return 0.0f; 
        }
      };
      /* Generate the MouseTool for this button */
      final String ucToolName = toolName.substring(0, 1).toUpperCase();
      // The first letter is capitalised and "Tool" appended, so "select" reads the key
      // "SelectTool", whose value is the class to load.
      qualifiedToolName = new StringBuffer(ucToolName).append(toolName.substring(1)).append("Tool").toString();
      final Class cls = Class.forName(rl_.getResourceString(qualifiedToolName));
      // The tool class needs a public constructor taking the model and this toolbar, and must be a
      // MouseTool, which then serves as the button's action listener.
      final Constructor constructor = cls.getConstructor(new Class [] {
        MDEModel.class,
        MouseToolBar.class
      });
      final MouseTool toolObj = (MouseTool)constructor.newInstance(new Object [] {
        mdeModel_, this
      });
      newTool.addActionListener(toolObj);
      // The loaded class objects are compared by identity, so the default resource must name the
      // same class as this tool's resource; if several tools share it, the last one wins.
      if (cls == defaultToolClass_) {
        defaultTool_ = (JToggleButton)newTool;
      }
      // Only buttons whose tool was built reach the list and so the group; a failed button is
      // still returned to the toolbar, ungrouped.
      buttonList_.add(newTool);

      if (toolObj instanceof ActiveDocumentListener) {
        mdeModel_.addActiveDocumentListener((ActiveDocumentListener)toolObj);
      }
    } catch (final Exception exception) {
      // qualifiedToolName is still null here if the failure came before it was built, for example
      // with an empty tool name.
      System.out.println("Exception occurred while loading tool:  " + qualifiedToolName);
      exception.printStackTrace();
    }

    /* Return the new tool. */
    return newTool;
  }

  /**
   * Clicking the default toggle selects it in the group and fires its MouseTool's action listener,
   * just as a user click would.
   */
  public void reset () {
    if (defaultTool_ != null) {
      defaultTool_.doClick();
    }
  }

}
