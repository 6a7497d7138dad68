/*
 * Window listener that disposes the given frame while it is closing and then ends the whole JVM.
 */
package edu.brasalia.bio;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;

class FrameCloseListener extends WindowAdapter {

  final private JFrame frame;

  public void windowClosing(WindowEvent e) {
    frame.dispose();
    System.exit(0);
  }

  public FrameCloseListener(JFrame frame) {
    this.frame=frame;
    init();
  }

  public void init() {  }

}
