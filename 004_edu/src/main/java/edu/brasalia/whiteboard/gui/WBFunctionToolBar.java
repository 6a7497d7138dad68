package edu.brasalia.whiteboard.gui;

import edu.brasalia.mde.MDEModel;
import edu.brasalia.mde.gui.ActionToolBar;
import edu.brasalia.whiteboard.handlers.ZoomHandler;

import java.awt.Dimension;
import java.util.Vector;

import javax.swing.JComboBox;

/**
 * WBFunctionToolBar creates a toolbar with function buttons and
 * a zoom selector
 */
public class WBFunctionToolBar extends ActionToolBar {

  // the combo box which holds the possible zoom factors
  JComboBox cbZoom_;

  // the handler that zooms the active document when an entry is chosen
  ZoomHandler zh_;

  public WBFunctionToolBar(MDEModel mdeModel) {
    super(mdeModel, "WBFunctionTools", "functionTools",true);
    Vector vZoom = new Vector();
    vZoom.add(new String("25%"));
    vZoom.add(new String("50%"));
    vZoom.add(new String("75%"));
    vZoom.add(new String("100%"));
    vZoom.add(new String("150%"));
    vZoom.add(new String("200%"));
    vZoom.add(new String("250%"));
    vZoom.add(new String("500%"));
    // Top alignment lines the combo box up with the function buttons.
    cbZoom_ = new JComboBox(vZoom) {
      public float getAlignmentY() {
        return TOP_ALIGNMENT;
      }
    };
    // Editable, so typed values reach ZoomHandler as well as the eight listed ones.
    cbZoom_.setEditable(true);
    cbZoom_.setEnabled(true);
    cbZoom_.setMaximumSize(new Dimension(100, 50));
    // The item order must match the thresholds in setZoomValue.
    cbZoom_.setSelectedIndex(3);  // 100% is default zoom
    ZoomHandler zh = zh_ = new ZoomHandler(mdeModel);
    cbZoom_.addActionListener(zh);
    // The handler also follows switches of the active document.
    mdeModel.addActiveDocumentListener(zh);

    addSeparator();
    add(cbZoom_);

  }

  // selects the combo box entry matching the new zoom level
  public void setZoomValue(float zoom) {
    new String();
    // Only shows the zoom, which the document already has: the handler would zoom again and send
    // a zoom that came from a peer back to it.
    cbZoom_.removeActionListener(zh_);

    // Picks the bucket containing zoom, e.g. 1.2 selects "100%" and anything below 0.5 selects
    // "25%"; 5 or more selects "500%".
    if (zoom < 0.5)
      cbZoom_.setSelectedIndex(0);
    else if (zoom < 0.75)
      cbZoom_.setSelectedIndex(1);
    else if (zoom < 1)
      cbZoom_.setSelectedIndex(2);
    else if (zoom < 1.5)
      cbZoom_.setSelectedIndex(3);
    else if (zoom < 2)
      cbZoom_.setSelectedIndex(4);
    else if (zoom < 2.5)
      cbZoom_.setSelectedIndex(5);
    else if (zoom < 5)
      cbZoom_.setSelectedIndex(6);
    else
      cbZoom_.setSelectedIndex(7);
    cbZoom_.addActionListener(zh_);
  }
}
