package edu.brasalia.bio;

import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;

/**
 * Closes a window that a restart opened; the thread that opened it is kept with it. When no other
 * window shows (no applet page, no other Bio window), closing it ends the program, as closing the
 * window it replaced did.
 */
class RestartWindowListener extends WindowAdapter {

  final private Thread restart;
  final private JFrame frame;

  public void windowClosing(WindowEvent e) {
    frame.dispose();
    for (Frame other : Frame.getFrames())
      if (other.isShowing()) return;
    System.exit(0);
  }

  public RestartWindowListener(Thread restart, JFrame frame) {
    this.restart=restart;
    this.frame=frame;
  }

}
