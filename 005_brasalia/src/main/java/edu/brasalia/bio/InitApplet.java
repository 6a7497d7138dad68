package edu.brasalia.bio;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JApplet;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.UIManager;

/**
 * This class constructs a JApplet with a button, to initiate the 
 * Bio-Lab simulation.
 */
public class InitApplet extends JApplet {
	
	/**
     * Initializes the Applet by add a JButton to the content pane.
     */
    public void init() {
		// Set before the button is created so the button uses this look and feel; failures are
		// only printed.
		String systemLook =
	        UIManager.getSystemLookAndFeelClassName();
        if (systemLook != null) {
            try {
                UIManager.setLookAndFeel(systemLook);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

	JButton button = new JButton("Begin Simulation");
	
	// add button to contentpane
	getContentPane().add(button);
	
	// add action listener to button
	button.addActionListener(new CommandAdapter());
    }
		
	/**
	 * Listens for the button's ActionEvent and opens a new window
	 * running the Bio-Lab simulation.
	 */
	class CommandAdapter implements ActionListener {
	    public void actionPerformed(ActionEvent ae) {
		// Each click opens another window with its own Bio. Closing the window disposes of it.
		JFrame fw = new JFrame();
		fw.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		fw.getContentPane().add(new Bio());
		fw.setSize(950, 650);
		fw.setVisible(true);
	    }
    
	}
}
