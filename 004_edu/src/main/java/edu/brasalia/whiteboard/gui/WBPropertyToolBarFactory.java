/*
 * Builds one WBPropertyToolBar and returns that same instance for every figure except images,
 * which get no toolbar. The constructor searches the toolbar's components for the button whose
 * action command is "font" and keeps it, so getPropertyToolBar can show it for text figures and
 * hide it for all others.
 */
package edu.brasalia.whiteboard.gui;

import edu.brasalia.mde.MDEModel;
import edu.brasalia.whiteboard.figures.Figure;
import edu.brasalia.whiteboard.figures.WBImage;
import edu.brasalia.whiteboard.figures.WBText;

import javax.swing.JButton;

public class WBPropertyToolBarFactory implements PropertyToolBarFactory {
  public WBPropertyToolBarFactory(MDEModel mdeModel) {
    propertyToolBar_ = new WBPropertyToolBar(mdeModel); 
    // A non-null start value lets the loop begin; the search ends at the first index that yields
    // no JButton (null or another component type), after 50 entries, or once the font button is
    // found.
    JButton extractedTextHandler=new JButton("Haloej");
    for (int i = 0; extractedTextHandler != null && i < 50 ; i++) {
      try {
	extractedTextHandler= (JButton) propertyToolBar_.getComponentAtIndex(i);	
      }
      catch (Exception e) {
	extractedTextHandler=null;
      }
      if (extractedTextHandler!=null && extractedTextHandler.getActionCommand().equals("font")) {
	fontHandler_=extractedTextHandler;
	extractedTextHandler=null;
      }
      
    }  
  }
  private PropertyToolBar propertyToolBar_;
  private JButton fontHandler_;


  public PropertyToolBar getPropertyToolBar(Figure figure) {
    PropertyToolBar pToolBar = null;
    if (figure instanceof WBImage) {
      // no toolbar
    } else {
      // Base class property tool bar
      pToolBar = propertyToolBar_;
      // show the font button only for text figures
      if (fontHandler_ != null) {
	// Visibility is reset on every call because the one shared toolbar serves all figures.
	if (figure instanceof WBText) {
          fontHandler_.setVisible(true);
        } else {
          fontHandler_.setVisible(false);
        }
      }
    }
    return pToolBar;
  }

}
