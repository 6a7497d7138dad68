/*
 * Builds the whiteboard window inside a root pane of fixed preferred size: a menu bar, a function
 * toolbar at the top, a figure toolbar on the left, the inherited desktop pane in the middle and a
 * south panel that holds at most one property toolbar at a time. buildView must run first, because
 * the later methods use the panels, toolbars and factory it creates. setPropertyEditor and
 * removePropertyEditor swap the property toolbar in and out of the south panel and revalidate the
 * root pane after each change.
 */
package edu.brasalia.whiteboard;

import edu.brasalia.mde.MDEView;
import edu.brasalia.whiteboard.figures.Figure;
import edu.brasalia.whiteboard.gui.PropertyToolBar;
import edu.brasalia.whiteboard.gui.PropertyToolBarFactory;
import edu.brasalia.whiteboard.gui.WBFigureToolBar;
import edu.brasalia.whiteboard.gui.WBFunctionToolBar;
import edu.brasalia.whiteboard.gui.WBMenuBar;
import edu.brasalia.whiteboard.gui.WBPropertyToolBarFactory;

import java.awt.Dimension;
import java.awt.GridLayout;
import java.util.Hashtable;

import javax.swing.JPanel;
import javax.swing.JRootPane;
import javax.swing.UIManager;

/**
 * The WhiteBoardView class is the GUI of WhiteBoEdu.
 */
public class WhiteBoardView extends MDEView {

  private WBMenuBar menuBar_;
  private WBFunctionToolBar functionToolBar_;
  private WBFigureToolBar figureToolBar_;
  private PropertyToolBarFactory ptbf_;
  private PropertyToolBar propertyToolBar_;
  private JPanel southContainer_;
  private JRootPane rp_;

  public WhiteBoardView() {
    // The inherited toolbar table is created here so that buildView can register toolbars under
    // their names.
    toolbarTable_ = new Hashtable();
  }

  public void buildView() {
    // The look and feel is set before any component is created, so every component built below
    // takes on the system look; if setting it fails, the default stays in place.
    String lookAndFeel =
        UIManager.getSystemLookAndFeelClassName();
    if(lookAndFeel != null) {
      try {
        UIManager.setLookAndFeel(lookAndFeel);
      }
      catch(Exception e) {
        e.printStackTrace();
      }
    }

    //Create a rootPane with explicit preferredSize.
    rp_ = new JRootPane() {
      // Always reports 600 by 400 as the preferred size, whatever the contents are.
      public Dimension getPreferredSize() {
        return new Dimension(600, 400);
      }
    };

    menuBar_ = new WBMenuBar(mdeModel_);
    rp_.setJMenuBar(menuBar_);

    functionToolBar_ = new WBFunctionToolBar(mdeModel_);
    rp_.getContentPane().add("North", functionToolBar_);
    // Toolbars are stored under "functionTools" and "figureTools" so other code can reach them
    // through the inherited table.
    toolbarTable_.put("functionTools", functionToolBar_);

    figureToolBar_ = new WBFigureToolBar(mdeModel_);
    rp_.getContentPane().add("West", figureToolBar_);
    toolbarTable_.put("figureTools", figureToolBar_);

    // Create an invisible southComponent as a placeholder for the
    // southComponent to be added for the property editor
    southContainer_ = new JPanel(new GridLayout(1,1));

    // With a 1x1 grid, the single property toolbar added later fills the whole south area, and the
    // empty panel takes up no space.
    rp_.getContentPane().add("South", southContainer_);
    rp_.getContentPane().add("Center", desktopPane_);
    ptbf_ = new WBPropertyToolBarFactory(mdeModel_);
  }

  public JRootPane getRootPane() {
    return rp_;
  }

  public void setPropertyEditor(Object component) {
    // The argument must be a Figure or the cast fails; the factory then picks the toolbar for that
    // figure, and the old editor is removed even when no new one is found.
    Figure figure = (Figure) component;
    PropertyToolBar ptb = ptbf_.getPropertyToolBar(figure);
    removePropertyEditor();
    if(ptb != null) {
      ptb.setPropertyDisplay(figure);
      southContainer_.add(ptb);
      rp_.validate();
      propertyToolBar_ = ptb;
    }
  }

  /**
   * Clears the field in every case, so calling this twice in a row is harmless.
   */
  public void removePropertyEditor() {
      if(propertyToolBar_ != null) {
        southContainer_.remove(propertyToolBar_);
        rp_.validate();
      }
      propertyToolBar_ = null;
  }

  public void setZoomValue(float value) {
    functionToolBar_.setZoomValue(value);
    // The root pane is laid out again after the zoom display changes.
    rp_.doLayout();
  }

}
