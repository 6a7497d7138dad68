/*
 * Pastes into the active document the Vector that a copy or cut last stored in the model through
 * setCopiedObjects.
 */
package edu.brasalia.mde.handlers;

import edu.brasalia.mde.MDEModel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

public class PasteHandler extends BaseHandler implements ActionListener {

  public PasteHandler(MDEModel mdeModel) {
    super(mdeModel);
  }

  public void actionPerformed(ActionEvent e) {
    Vector copiedNodes = mdeModel_.getCopiedObjects();
    activeDoc_.paste(copiedNodes);
  }
}
