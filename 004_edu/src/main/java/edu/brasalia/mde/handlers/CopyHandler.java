/*
 * Copies nodes from the active document and stores the returned Vector in the model, where
 * PasteHandler reads it back.
 */
package edu.brasalia.mde.handlers;

import edu.brasalia.mde.MDEModel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

public class CopyHandler extends BaseHandler implements ActionListener {

  public CopyHandler(MDEModel mdeModel) {
    super(mdeModel);
  }

  public void actionPerformed(ActionEvent e) {
    Vector copiedNodes = activeDoc_.copy();
    mdeModel_.setCopiedObjects(copiedNodes);
  }
}
