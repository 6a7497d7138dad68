/*
 * Creates a document in the model under a fresh ID, which IDTable.getNewID issues for "document",
 * and passes true to createDocument.
 */
package edu.brasalia.mde.handlers;

import edu.brasalia.mde.MDEModel;
import edu.brasalia.mde.collaboration.IDTable;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class NewHandler extends BaseHandler implements ActionListener {

  public NewHandler(MDEModel mdeModel) {
    super(mdeModel);
  }

  public void actionPerformed(ActionEvent e) {
    String newId = IDTable.getNewID("document");
    mdeModel_.createDocument(newId, true);
  }
}
