/*
 * Asks the user for a target path in a file chooser and saves the active document there. With no
 * active document the dialog still shows, but nothing is saved.
 */
package edu.brasalia.mde.handlers;

import edu.brasalia.mde.MDEModel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.JFileChooser;

public class SaveHandler extends BaseHandler implements ActionListener {

  public SaveHandler(MDEModel mdeModel) {
    super(mdeModel);
  }

  public void actionPerformed(ActionEvent e) {
    JFileChooser fc = new JFileChooser();
    // This is the same start-folder rule as for opening: the "dir" property, then the working
    // directory, used only if it is an existing directory.
    String rootStr = System.getProperty("dir");
    if (rootStr == null) {
      rootStr = System.getProperty("user.dir");
    }
    File root = new File(rootStr);
    if (root.exists() && root.isDirectory()) {
      fc.setCurrentDirectory(root);
    }
    int returnVal = fc.showDialog(null, "Save Document");
    // Cancel saves nothing.
    if (returnVal ==  JFileChooser.APPROVE_OPTION && activeDoc_ != null) {
      activeDoc_.save(fc.getSelectedFile().getPath());
    }
  }
}
