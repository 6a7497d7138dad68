package edu.brasalia.mde.gui;

import edu.brasalia.mde.MDEModel;
import edu.brasalia.mde.exceptions.InvalidToolException;
import edu.brasalia.mde.util.ResourceLoader;

import java.awt.Image;
import java.awt.Insets;
import java.net.URL;
import java.util.Hashtable;

import javax.swing.AbstractButton;
import javax.swing.Box;
import javax.swing.ImageIcon;
import javax.swing.JToolBar;

/**
 * Base for resource-driven toolbars. Subclasses choose the button type and the listener for each
 * tool.
 */
public abstract class ToolBar extends JToolBar {

  /* ************************************************************************* *
   * **************************** Instance Variables ************************* *
   * ************************************************************************* */

  protected MDEModel mdeModel_;
  protected ResourceLoader rl_;
  protected boolean horizontal_;
  protected static final String imageSuffix = "Image";
  protected static final String tipSuffix = "Tooltip";
  private String strName_;
  private Hashtable toolTable_;

  /* ************************************************************************* *
   * ***************************** Constructors ****************************** *
   * ************************************************************************* */

  public ToolBar (final MDEModel mdeModel, final boolean horizontal) {
    mdeModel_ = mdeModel;
    horizontal_ = horizontal;
    toolTable_ = new Hashtable();
    strName_ = new String();
  }

  public ToolBar (final MDEModel mdeModel, final String resourceFile,
    final String toolbarName, final boolean horizontal) {
    // The fields are set before createToolBar because the subclass's generateAppropriateTool uses
    // rl_ and mdeModel_. That call runs before any subclass field initializers.
    toolTable_ = new Hashtable();
    strName_ = toolbarName;
    rl_ = new ResourceLoader(resourceFile);
    horizontal_ = horizontal;
    mdeModel_ = mdeModel;

    setMargin(new Insets(0, 0, 0, 0));
    setBorderPainted(true);
    setFloatable(false);

    createToolBar(toolbarName);
  }

  /* ************************************************************************* *
   * *********************************** Methods ***************************** *
   * ************************************************************************* */

  private void createToolBar (final String widgetsKey) {
    // widgetsKey lists the tool names, and a "-" entry becomes a 10-pixel strut along the bar.
    final String[] widgetKeys = rl_.tokenize(rl_.getResourceString(widgetsKey));
    final int iLen = widgetKeys.length;

    /* Set the orientation for this toolbar. */
    if (!horizontal_) {
      setOrientation(JToolBar.VERTICAL);
    }

    for (int i = 0; i < iLen; ++i) {
      /* Check to see if this tool is a separator. */
      if (widgetKeys[i].equals("-")) {
        /* Add a strut matching the toolbar's orientation. */
        if (horizontal_) {
          add(Box.createHorizontalStrut(10));
        } else {
          add(Box.createVerticalStrut(10));
        }
      } else {
        /* Get the correct type of tool and add it to the toolbar. */
        final AbstractButton newTool = createButton(widgetKeys[i]);
        // Tools that failed to build are left out of the bar.
        if (newTool != null) {
          add(newTool);
        }
      }
    }

    if (horizontal_) {
      /* Add a glue to fill the remaining space. */
      add(Box.createVerticalGlue());
    } else {
      /* Add a glue to fill the remaining space. */
      add(Box.createHorizontalGlue());
    }
  }

  protected AbstractButton createButton (final String toolName) {
    AbstractButton newTool = null;
    try {
      // The image path comes from the key toolName plus "Image" and is resolved against the class
      // URLRoot.
      final URL imageURL = (urlRootClass != null
        ? urlRootClass : (urlRootClass = classForName("URLRoot"))).getResource(
          rl_.getResourceString(new StringBuffer(toolName).append(imageSuffix).toString()));

      final Image image = (new ImageIcon(imageURL)).getImage();

      /* Scale the icon in a smooth manner. */
      Image scaledImage = null;
      if (image.getWidth(this) > image.getHeight(this)) {
        // Both branches scale to 16x16 whatever the source aspect ratio.
        scaledImage = image.getScaledInstance(16, 16, Image.SCALE_SMOOTH);
      } else {
        scaledImage = image.getScaledInstance(16, 16, Image.SCALE_SMOOTH);
      }

      final ImageIcon imageIcon = new ImageIcon(scaledImage);

      newTool = generateAppropriateTool(toolName, imageIcon);
      // Hashtable rejects a null button with NullPointerException, caught below, so a tool whose
      // button is null is never entered.
      toolTable_.put(toolName, newTool);
      // Keeps a click from taking keyboard focus.
      newTool.setRequestFocusEnabled(false); 
      newTool.setMargin(new Insets(0, 0, 0, 0));

      /* Get the appropriate tooltip. If there isn't one, just use the toolName. */
      final String toolTip = rl_.getResourceString(new StringBuffer(toolName).append(tipSuffix).toString());
      // Falls back to the tool name when no toolName plus "Tooltip" entry exists.
      if (toolTip != null) {
        newTool.setToolTipText(toolTip);
      } else {
        newTool.setToolTipText(toolName);
      }

    } catch (final NullPointerException exception) {
      exception.printStackTrace();
    }

    return newTool;
  }

  protected abstract AbstractButton generateAppropriateTool (String toolName, ImageIcon imageIcon);

  public String getName () { 
    return strName_; 
  }

  public Hashtable getToolTable () {
    return toolTable_;
  }

  /**
   * Returns null for an unknown tool name.
   */
  public AbstractButton getTool (final String toolName) {
    return (AbstractButton)toolTable_.get(toolName);
  }

  /**
   * Throws InvalidToolException for a null or unregistered name. Otherwise it fires the button's
   * listeners as a real click would.
   */
  public void clickTool (final String toolName) throws InvalidToolException {
    /* Variable used to determine if a tool was clicked. If not, throw an exception. */
    boolean toolClicked = false;

    if (toolName != null) {
      /* Get the button associated with the tool name. */
      final AbstractButton button = (AbstractButton)toolTable_.get(toolName);
      if (button != null) {
        button.doClick();
        toolClicked = true;
      }
    }

    /* Throw an exception if the tool was not clicked. */
    if (!toolClicked) {
      throw new InvalidToolException(toolName);
    }
  }

  /**
   * Filled lazily on first use. classForName turns a missing class into NoClassDefFoundError.
   */
  static Class urlRootClass;

  static Class classForName (final String className) {
    try {
      return Class.forName(className);
    } catch (final ClassNotFoundException exception) {
      throw new NoClassDefFoundError(exception.getMessage());
    }
  }

}
