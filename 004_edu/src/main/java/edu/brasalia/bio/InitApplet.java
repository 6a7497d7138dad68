package edu.brasalia.bio;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JApplet;
import javax.swing.JButton;
import javax.swing.JFrame;

public class InitApplet extends JApplet {

  /**Construct the applet*/
  public InitApplet() {
  }
  /**Initialize the applet*/
  public void init() {
    // Each click opens another independent lab window; nothing stops several at once.
    JButton btn=new JButton("Begin Simulation");
    this.getContentPane().add(btn);
    btn.addActionListener(new CommandAdapter());
  }

  class CommandAdapter implements ActionListener {
    public void actionPerformed(ActionEvent e) {
      // It has no window listener, so closing it disposes only this frame, and the applet
      // stays.
      JFrame historyPreviewFrame=new JFrame();
      historyPreviewFrame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
	  historyPreviewFrame.getContentPane().add(new Bio(historyPreviewFrame));
      historyPreviewFrame.setSize(950,650);
      historyPreviewFrame.setVisible(true);
    }
  }

}
