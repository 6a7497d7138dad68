package edu.brasalia.bio;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;

/**
 * Closes a window that a restart opened; the thread that opened it is kept with it.
 */
class RestartWindowListener extends WindowAdapter {

  final private Thread restart;
  final private JFrame frame;

  public void windowClosing(WindowEvent e) {
    frame.dispose();
  }

  public RestartWindowListener(Thread restart, JFrame frame) {
    this.restart=restart;
    this.frame=frame;
  }

}
