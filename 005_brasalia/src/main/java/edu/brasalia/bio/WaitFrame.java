package edu.brasalia.bio;

import java.awt.FlowLayout;

import javax.swing.JFrame;

/**
 * This class creates an application window
 * to be used by Java applications.
 */
public class WaitFrame extends JFrame {

	/**
	 * Constructs and shows a small "Please Wait" window.
	 */
	public WaitFrame() {
		super("Please Wait");
		getContentPane().setLayout(new FlowLayout());
        
	// Placed at (300,300), 500 wide and 100 high, and shown as soon as it is constructed.
	setBounds(300,300,500,100);
	setVisible(true);
    }
}
