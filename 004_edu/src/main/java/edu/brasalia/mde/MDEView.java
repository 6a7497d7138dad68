package edu.brasalia.mde;

import edu.brasalia.mde.exceptions.InvalidToolException;
import edu.brasalia.mde.exceptions.InvalidToolbarException;
import edu.brasalia.mde.gui.ToolBar;

import java.awt.Component;
import java.util.Hashtable;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.SwingConstants;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/** View for the MDE Application. This abstract class is responsible for
 * managing the default behavior of the application view, with functions
 * such as addDocument(), removeDocument(), clickTool(), etc..
 */
public abstract class MDEView
{
  /** Tabbed pane that contains all document's views. */
  protected javax.swing.JTabbedPane desktopPane_;
  /** Width of document. */
  protected int docX_;
  /** Height of document. */
  protected int docY_;

  protected MDEModel mdeModel_;

  protected Hashtable toolbarTable_;


  /** Constructor initializes the JTabbedPane and listens for tab changes.
   */
  public MDEView ()
  {
    desktopPane_ = new JTabbedPane(SwingConstants.BOTTOM);

    desktopPane_.addChangeListener(new JTabbedPaneChangeListener());
  }

  public void setModel (MDEModel mdeModel)
  {
    mdeModel_ = mdeModel;
  }

  /**
   * The panel's tooltip text is both the tab title and the id used to find the document, so it
   * must match the document id. Selecting the tab makes it the active document.
   */
  public void addDocument (JPanel panel)
  {
    desktopPane_.add(panel.getToolTipText(), panel);
    desktopPane_.setSelectedComponent(panel);
  }

  /**
   * A null panel is ignored. Afterwards whatever tab is shown becomes active, or null when no tab
   * remains.
   */
  public void removeDocument (JPanel panel)
  {
    if (panel == null)
    {
      return;
    }
    desktopPane_.remove(panel);
    MDEDocument fd = mdeModel_.getDocument(getShowedDocumentId());
    mdeModel_.setActiveDocument(fd);
  }

  /** Returns the id of the currently displayed document.
   * @return The id of the current displayed document, or an empty string.
   */
  public String getShowedDocumentId ()
  {
    Component panel = desktopPane_.getSelectedComponent();
    if (panel == null)
    {
      return "";
    }
    return ( (JComponent)panel).getToolTipText();
  }

  public abstract void setPropertyEditor (Object bean);
  public abstract void removePropertyEditor ();

  public Hashtable getToolbarTable ()
  {
    return toolbarTable_;
  }

  /**
   * Select the specified tool in the named toolbar.
   * 
   * @param toolbarName Name of the toolbar that contains the tool to select.
   * @param toolName Name of the tool to select.
   */
  public void clickTool (String toolbarName, String toolName) throws
    InvalidToolbarException, InvalidToolException
  {
    // toolbarTable_ is not set in this class. An unknown toolbar name throws
    // InvalidToolbarException.
    ToolBar tb = (ToolBar)toolbarTable_.get(toolbarName);
    if (tb == null)
    {
      throw new InvalidToolbarException();
    }
    tb.clickTool(toolName);
  }

  class JTabbedPaneChangeListener implements ChangeListener
  {

    /**
     * Every tab change, including one caused by removal, resets the model's active document.
     */
    public void stateChanged (ChangeEvent e)
    {
      MDEDocument fd = mdeModel_.getDocument(getShowedDocumentId());
      mdeModel_.setActiveDocument(fd);
    }
  }
}
