/*
 * Cuts nodes from the active document and stores the returned Vector in the model, so a later
 * paste reuses them like copied ones.
 */
package edu.brasalia.mde.handlers;

import edu.brasalia.mde.MDEModel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

public class CutHandler extends BaseHandler implements ActionListener {

  public CutHandler(MDEModel mdeModel) {
    super(mdeModel);
  }

  public void actionPerformed(ActionEvent e) {
    Vector cutNodes = activeDoc_.cut();
    mdeModel_.setCopiedObjects(cutNodes);
  }
}
