package edu.brasalia.bio.centrifuge.domain;

import edu.brasalia.bio.StateMachine;
import edu.brasalia.bio.centrifuge.CentrifugeLab;

import java.util.Vector;

/**
 * CentrifugeMachine.java- The centrifuge lab's state machine
 * model. 
 *
 *
 */

public class CentrifugeMachine extends StateMachine {
	
	// The 4 correct settings that the user must go through. 
	// Speed             Time (mins)		Temperature (C)
	// 10*100g(1K)      10	 		4
	// 33*100g(3K/7K)   10	 		4
	// 163*100g(11K)    20 	 		4
	// 300*100g(25K)    30	 		4
	private Vector m_correctSettings;
	
	// Counter to count the number of runs of the centrifuge. 
	private int m_count;
	
	///////////////////////////////////////////////////////////////////////////
	// CONSTRUCTOR
	///////////////////////////////////////////////////////////////////////////
	
	/**
	 * Default constructor of a centrifuge machine.
	 * 
	 *
	 * @param l The lab that contains this stateMachine model.
	 */
	public CentrifugeMachine(CentrifugeLab l) {
		super(l);
		m_lab = l;
		m_count = 0;
		// Warnings have NUMBER_OF_STAGES + 1 slots, so they can be indexed by states 0 to 9. Slots
		// 3, 5 and 8 stay null.
		NUMBER_OF_STAGES = 9; 
		m_warning = new String[NUMBER_OF_STAGES + 1];
		m_warning[0] = new String("this state is illegal!!!!");
		m_warning[1] = new String("You must first place the liver on the balance.");
		m_warning[2] = new String("You must first place the liver on the chopboard.");
		m_warning[4] = new String("You must first place the liver in the homogenizer.");
		m_warning[6] = new String("You must put the tubes in the opposing slots.");
		m_warning[7] = new String("      You must first put in the correct settings.");
		m_warning[9] = new String("The lab has ended, press exit to end lab.");
		
		m_correctSettings = new Vector();
		
		// Speed             Time (mins)		Temperature (C)
		// 10*100g(1K)      10	 		4
		// 33*100g(3K/7K)   10	 		4
		// 163*100g(11K)    20 	 		4
		// 300*100g(25K)    30	 		4
		int [] settings1 = new int[3];
		int [] settings2 = new int[3];
		int [] settings3 = new int[3];
		int [] settings4 = new int[3];
		
		// Each array is {speed in 100g units, time in minutes, temperature in C}. For example,
		// settings3 is 163*100g, 20 min, 4 C. The order of add below gives runs 1 to 4.
		settings1[0] = 10;
		settings2[0] = 33;
		settings3[0] = 163;
		settings4[0] = 300;
		
		settings1[1] = 10;
		settings2[1] = 10;
		settings3[1] = 20;
		settings4[1] = 30;
		
		settings1[2] = 4;
		settings2[2] = 4;
		settings3[2] = 4;
		settings4[2] = 4;
		
		m_correctSettings.add(settings1);
		m_correctSettings.add(settings2);	
		m_correctSettings.add(settings3);	
		m_correctSettings.add(settings4);	
		
	} 
	
	
	
	/**
	 * Advances to the next state in the state machine.
	 */
	public void setNextState() {
		switch(m_state) {
			case 1:
				m_lab.setHTML("livertobalance.html");
				
				
				((CentrifugeLab)m_lab).moveLiverToBalance(); // Move the liver from the table to the balance. 
				
				break;
			case 2: 
				m_lab.setHTML("livertochopboard.html");
				
				
				((CentrifugeLab)m_lab).moveLiverToChopBoard(); // Move the liver from the balance to the chop board.
				
				break;
			case 3:
				
				m_lab.setHTML("chopping.html");
				

				((CentrifugeLab)m_lab).chopLiver(); // Move the knife back and forth on the liver.
				m_okToGoToNextState = true;
				
				break;
			case 4: 
				m_lab.setHTML("livertohomogenizer.html");
				
				((CentrifugeLab) m_lab).stopChopping(); // Stop moving the knife back and forth. 
				((CentrifugeLab) m_lab).moveLiverToHomogenizer(); // Put the chopped liver into the homogenizer.
				
				break;
			case 5: 
				m_lab.setHTML("homogenize.html");
				
				((CentrifugeLab) m_lab).homogenize(); // Animate the liver with the rod of the homogenizer.
				
				m_okToGoToNextState = true;
				
				break;
			case 6:
				((CentrifugeLab) m_lab).stopHomogenizing(); // Stop animating of the grinding for animating color change.
				m_lab.setHTML("testtubetorotor.html");
				
				((CentrifugeLab) m_lab).moveTubesToRotor(); // Push the liver extract from the bottom into 4 test tubes.
				
				break;

			case 7:
				
				// From the second pass on, the previous run is stopped before new settings are
				// shown.
				if (m_count > 0) {
					((CentrifugeLab) m_lab).stopCentrifuge();
				}
				
				// m_count is incremented first, so the pages run from setpreferences1.html to
				// setpreferences4.html and the settings index m_count - 1 runs from 0 to 3.
				m_lab.setHTML("setpreferences" + (++m_count) + ".html");
				
				// Give the lab the preferences to check against.
				((CentrifugeLab)m_lab).setPreferences((int[])(m_correctSettings.get(m_count - 1)));
				
				break;
				
			case 8:
				m_lab.setHTML("setpreferences" + m_count + ".html");
				
				// Start running the ceentrifuge.
				((CentrifugeLab) m_lab).startCentrifuge(); // Start the rotor turning.
				
				// Setting m_state to 6 sends the user back through stage 7 for the next setting.
				// After the fourth run m_count is reset to 0, so graph indices start at 0.
				if (m_count < 4) { // Allow the user to continue doing this cycle 4 times.  
					m_state = 6;
				}
				else {
					m_count = 0; // Reset the count.
				}
				
				m_okToGoToNextState = true;
				break;
			case 9:
				
				((CentrifugeLab) m_lab).stopCentrifuge();
				m_lab.setHTML("graphs.html");
				
				// Remove the last result if there was one.
				if (m_count > 0) { 
					((CentrifugeLab) m_lab).removeResult(m_count - 1);	
				}
				
				// Back up 1 state so the user can remake the graph again.
				if (m_count < 6) { 
					// While m_count is below 6 the state steps back and stays repeatable. When
					// m_count reaches 6 it stays at NUMBER_OF_STAGES and further advances are
					// blocked. Each pass removes the previous result first.
					m_state--;
				}
				// Display the result's graph. Start at 0.
				((CentrifugeLab) m_lab).displayFinalResult(m_count++);
				
				// block any attempts to move beyond here
				if (m_state == NUMBER_OF_STAGES) {
					m_okToGoToNextState = false;
				}
				else { // allow any number of button presses to make graphs
					m_okToGoToNextState = true;
				}
				
				break;
			case 10:

				// State 10 ends the program. Any other unknown state exits with status 1.
				System.exit(0);	
				
				break;
			default:
				System.err.println("ILLEGAL STATE");
				System.exit(1);
		}
	}
}
