package edu.brasalia.bio;

import javax.swing.JApplet;

/**
 * This class describes the behavior of the BioApplet which basically
 * runs the Bio-Lab simulation.
 */
public class BioApplet extends JApplet {
	/**
	 * creates and adds the Bio object to the applet's contentpane.
	 */
	public void init() {
		// Every call builds a new Bio and adds it; nothing removes an earlier one.
		System.out.println("init()");
		// create an instance of a bio-lab simulation
		Bio bio = new Bio();
	
		// add the object to the applet's contentpane
		getContentPane().add(bio);
	}
		
}
