package edu.brasalia.whiteboard;

import javax.swing.JApplet;

public class WhiteBoardApplet
	extends JApplet
	{

  //Construct the applet
  public WhiteBoardApplet() {
  }

  //Initialize the applet
  public void init() {
    // Hosts the same WhiteBoard component that main puts in a JFrame.
    WhiteBoard wb = new WhiteBoard();
    getContentPane().add(wb);
}

}
