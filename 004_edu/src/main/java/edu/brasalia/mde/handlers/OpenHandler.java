/*
 * Lets the user pick a file in a chooser and opens it in the model as a document under a fresh ID.
 * Cancelling or closing the dialog opens nothing.
 */
package edu.brasalia.mde.handlers;

import edu.brasalia.mde.MDEModel;
import edu.brasalia.mde.collaboration.IDTable;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.JFileChooser;

public class OpenHandler extends BaseHandler implements ActionListener {

  public OpenHandler(MDEModel mdeModel) {
    super(mdeModel);
  }

  public void actionPerformed(final ActionEvent e) {
    String newId = IDTable.getNewID("document");
    JFileChooser fc = new JFileChooser();
    // The start folder comes from the "dir" system property, else the working directory. A path
    // that is missing or not a directory leaves the chooser's own default.
    String rootStr = System.getProperty("dir");
    if (rootStr == null) {
      rootStr = System.getProperty("user.dir");
    }
    File root = new File(rootStr);
    if (root.exists() && root.isDirectory()) {
      fc.setCurrentDirectory(root);
    }
    int returnVal = fc.showDialog(null, "Open Document");
    String fname = null;
    if (returnVal ==  JFileChooser.APPROVE_OPTION) {
      fname = fc.getSelectedFile().getPath();
    }
    if (fname == null) {
      return;
    }
    mdeModel_.openDocument(newId, fname, true);
  }
}
