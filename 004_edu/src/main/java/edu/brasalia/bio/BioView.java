/*
 * Swing view for the lab. buildView sets the system look and feel, then creates the menu bar, the
 * function and figure toolbars, a split pane with the desktop on the left and the browser on the
 * right, and a property toolbar factory. All of these go into a root pane that Bio adds to itself.
 * The model must be set before buildView runs, since each builder receives it.
 */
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

/**
 * <p>Title: Bio</p>
 */

public class BioView extends MDEView{

    private BrowserJPanel browser_;
    private BioMenuBar menuBar_;
    private BioFunctionToolBar functionToolBar_;
    private BioFigureToolBar figureToolBar_;
    private BioPropertyToolBarFactory ptbf_;
    private PropertyToolBar propertyToolBar_;
    private JRootPane rp_;
    private JSplitPane sp_;




    public BioView(){

    }

    public void buildView(){

	 String lfName = UIManager.getSystemLookAndFeelClassName();

	   if (lfName != null) {
	      try {
		UIManager.setLookAndFeel(lfName);
	      }
	      catch (Exception e) {
		e.printStackTrace();
	      }
	   }

	   rp_ = new MyJRootPane();
	   this.toolbarTable_ = new Hashtable();

	 // Each part is built in its own try block; if one fails, its field stays null and the
	 // remaining parts are still built.
	 try{
	   this.menuBar_ = new BioMenuBar(this.mdeModel_);
       }
	 catch(Exception e){
	   System.out.println("No menubar available.");
	 }

	 try{
	   this.functionToolBar_ = new BioFunctionToolBar(this.mdeModel_);
	   this.toolbarTable_.put("functionTools",(BioFunctionToolBar)this.functionToolBar_);
       }
	 catch(Exception e){
	   System.out.println("No functiontoolbar available");
	 }

	 try{
	   this.figureToolBar_  = new BioFigureToolBar(this.mdeModel_);
	   this.toolbarTable_.put("figureTools",(BioFigureToolBar)this.figureToolBar_);
	   // The select tool becomes active as soon as the figure toolbar exists.
	   this.figureToolBar_.clickTool("select");
       }
	 catch(Exception e){
	   System.out.println("No figuretoolbar available");
	 }

	 try
	     {
    browser_ = new BrowserJPanel();
    sp_ = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT,this.desktopPane_,browser_);
    sp_.setDividerLocation(620);
    rp_.getContentPane().add(sp_, "Center");
    // Stored in the model so that labs can place their warning dialog relative to it.
    this.mdeModel_.setJSplitPane(sp_);
  }
  catch (Exception e) {
    System.out.println("Error adding the desktopPane_");
    e.printStackTrace();
  }

    try{
	this.ptbf_ = new BioPropertyToolBarFactory(this.mdeModel_);
    }
    catch(Exception e){
	  System.out.println("Propertytoolbar is not avalible");
    }


  }

  public JRootPane getRootPane(){
    return this.rp_;
  }

  public BrowserJPanel getBrowser()
  {
    return this.browser_;
  }

  public BioFunctionToolBar getFunctionToolBar(){
    return this.functionToolBar_;
  }



  public void setPropertyEditor(Object object){

    // The argument must be a Figure, or this cast fails.
    Figure selectedFigure = (Figure) object;
    PropertyToolBar pptb = this.ptbf_.getPropertyToolBar(selectedFigure);
    // The old property toolbar is removed first, so at most one sits in the south region; if the
    // factory has none for this figure, nothing takes its place.
    this.removePropertyEditor();
    if(pptb != null){
      pptb.setPropertyDisplay(selectedFigure);//subclass behaviour
      this.rp_.getContentPane().add(pptb, "South");
      this.rp_.getContentPane().validate();
      this.propertyToolBar_ = pptb;
    }
  }

  public void removePropertyEditor(){
    // Leaves the pane untouched when no toolbar is shown; the field is cleared either way.
    if(this.propertyToolBar_ != null){ // if in pallet
      this.rp_.getContentPane().remove(this.propertyToolBar_);
      this.rp_.getContentPane().validate();
    }
    this.propertyToolBar_=null;
  }

  //////////////////////////////////////////////////////////////
  // Specific methods for this View
  //////////////////////////////////////////////////////////////



  public void setZoomValue(float zoom){
    this.functionToolBar_.setZoomValue(zoom);
  }

}
