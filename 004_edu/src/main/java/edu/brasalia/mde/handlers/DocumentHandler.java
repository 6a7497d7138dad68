/*
 * Handles its action only by printing the event to standard output, without touching the model or
 * the active document.
 */
package edu.brasalia.mde.handlers;

import edu.brasalia.mde.MDEModel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class DocumentHandler extends BaseHandler implements ActionListener {

  public DocumentHandler(MDEModel mdeModel) {
    super(mdeModel);
  }

  public void actionPerformed(ActionEvent e) {
    System.out.println("DocumentHandler.ap(e)  e = " + e);
  }
}
