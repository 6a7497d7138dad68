package edu.brasalia.bio;

import edu.brasalia.bio.gui.BioFigureToolBar;
import edu.brasalia.bio.gui.BioFunctionToolBar;
import edu.brasalia.bio.gui.BioMenuBar;
import edu.brasalia.bio.gui.BioPropertyToolBarFactory;
import edu.brasalia.bio.gui.BrowserJPanel;
import edu.brasalia.mde.MDEView;
import edu.brasalia.whiteboard.figures.Figure;
import edu.brasalia.whiteboard.gui.PropertyToolBar;

import java.util.Hashtable;

import javax.swing.JRootPane;
import javax.swing.JSplitPane;
import javax.swing.UIManager;

public class BioView extends MDEView {
	/**
	 * Browser used to interact with pages on the World Wide Web.
	 */
	private BrowserJPanel browser_;
	/**
	 * The MenuBar that will be used to control the Bio-Lab application.
	 */
	private BioMenuBar menuBar_;
    /**
     * {@link BioFunctionToolBar} that will be use in the Bio-Lab Experiment.
     */
	private BioFunctionToolBar functionToolBar_;
	/**
	 * {@link BioFigureToolBar} that will be use in the Bio-Lab Experiment.
	 */
	private BioFigureToolBar figureToolBar_;
	/**
	 * Custom factory used to create the custom property tool bars for
	 * Bio Figure's.
	 */
	private BioPropertyToolBarFactory ptbf_;
	/**
	 * The custom {@link PropertyToolBar} which is currently focused on
	 * an instance of a {@link Figure}.
	 */
	private PropertyToolBar propertyToolBar_;
	/**
	 * The RootPane which will contain the menu bar, {@link BioFunctionToolBar},
	 * {@link BioFigureToolBar}, {@link BrowserJPanel} and {@link PropertyToolBar}
	 * components.
	 */
	private JRootPane rp_;
	
	/**
	 * This {@link JSplitPane} component will be used to contain the 
     * desktop pane and the 
     * {@link BrowserJPanel} components.
	 */
	private JSplitPane sp_;
	
	/**
	 * This method is used to initialize and contruct the Bio-Laboratory 
	 * user interface. 
	 */
	public void buildView() {
		// The look and feel is set before any component is created so they all pick it up. On
		// failure the default stays and the error is only printed.
		String systemLook =
		        UIManager.getSystemLookAndFeelClassName();

      if (systemLook != null) {
          try {
              UIManager.setLookAndFeel(systemLook);
          } catch (Exception ex) {
              ex.printStackTrace();
          }
      }
	
		// Each part below has its own try, so one failure does not stop the rest. A part that
		// fails stays null and is missing from toolbarTable_.
		rp_ = new MyJRootPane();
 
		toolbarTable_ = new Hashtable<>();
		// Create the BioMenuBar
		try {
			menuBar_ = new BioMenuBar(mdeModel_);
			rp_.setJMenuBar(menuBar_);
		} catch (Exception e) {System.out.println("No menubar available.");}

		// Create the BioFunctionToolBar
		try {
			functionToolBar_ = new BioFunctionToolBar(mdeModel_);
			toolbarTable_.put("functionTools", functionToolBar_);
		} catch (Exception e) {System.out.println("No functiontoolbar available");}

		// Create the BioFigureToolBar
		try {
			figureToolBar_ =
				new BioFigureToolBar(mdeModel_);
			toolbarTable_.put(
				"figureTools", 
				figureToolBar_);
			// On the left, as in the whiteboard: rotate turns the lab objects that permit it.
			rp_.getContentPane().add("West", figureToolBar_);
			// Runs after the toolbar is registered, so the table already holds it when "select" is
			// clicked.
			figureToolBar_.clickTool("select");
		} catch (Exception e) {System.out.println("No figuretoolbar available");}

		// Add the desktop pane and the browser to the rootPane
		try {
			browser_ = new BrowserJPanel();
			// Fails if desktopPane_ is not yet set. The divider starts 720 pixels from the left
			// edge.
			sp_ = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, desktopPane_, browser_);
			sp_.setDividerLocation(720);
			rp_.getContentPane().add("Center", sp_);
			// BioLab reads this pane back through getJSplitPane, so buildView must run before a
			// BioLab is built on this model.
			mdeModel_.setJSplitPane(sp_);
		} catch (Exception e) {
			System.out.println("Error adding the desktopPane_");
			e.printStackTrace();
		}
		
		// Create the BioPropertyToolBarFactory
		try {
			ptbf_ = new BioPropertyToolBarFactory(mdeModel_);
		} catch (Exception e) {System.out.println("Propertytoolbar is not avalible");}
	}

	/**
	 * @return JRootPane that contains all of the other user interface components
	 */
	public JRootPane getRootPane() {
		return(rp_);
	}
	
	/**
	 * @return a reference to the Browser component of the Bio-Lab
     * simulation's user interface.
	 */
	public BrowserJPanel getBrowser() {
		return browser_;
	}
	
	/**
	 * @return a reference to the functiontoolbar component of the Bio-Lab 
	 * simulation's user interface.
	 */
	public BioFunctionToolBar getFunctionToolBar() {
		return functionToolBar_;
	}

	/**
	 * Shows the property toolbar for the given figure, replacing the
	 * current one.
	 */
	public void setPropertyEditor(Object propertiedObj) {
		// Throws if propertiedObj is not a Figure. Requires ptbf_ from buildView.
		Figure fig = (Figure)propertiedObj;
		PropertyToolBar newPTB = ptbf_.getPropertyToolBar(fig);
		// The old toolbar is removed even when the figure has none, leaving no property toolbar
		// shown.
		removePropertyEditor();
		if (newPTB == null)
			return;
		newPTB.setPropertyDisplay(fig);
		rp_.getContentPane().add("South", newPTB);
		rp_.getContentPane().validate();
		propertyToolBar_ = newPTB;
	}

	/**
	 * Removes the current {@link edu.brasalia.whiteboard.gui.PropertyToolBar}
	 * from the Bio-Lab user interface.
	 */
	public void removePropertyEditor() {
		if (propertyToolBar_ != null) {
			rp_.getContentPane().remove(propertyToolBar_);
			// validate re-lays out the content pane after the removal.
			rp_.getContentPane().validate();
		}
		// Cleared in every case, so a second call does nothing.
		propertyToolBar_ = null;
	}
	
	public void setZoomValue(float iValue){
		// Requires functionToolBar_, which stays null if buildView failed to create it.
		functionToolBar_.setZoomValue(iValue); 
	}
}
