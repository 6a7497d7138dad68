/*
 * Drives the centrifuge lab one step per "next" command from the toolbar. Each call to next either
 * shows the current step's warning or advances m_state and tells CentrifugeLab what to show and
 * do. Controllers unlock a step with okToGoToNextState(true). States 6, 7, 11, 12 and 8 form a
 * loop run once per settings row, and states 9 and 10 alternate to show thirteen graphs.
 */
package edu.brasalia.bio.centrifuge.domain;

import edu.brasalia.bio.centrifuge.presentation.CentrifugeLab;
import edu.brasalia.bio.gui.BioFunctionToolBar;
import edu.brasalia.bio.handlers.BioControlListener;

import java.util.Vector;

public class StateMachine
implements BioControlListener

{

	private static final int NUMBER_OF_STAGES = 11;
	private int m_state;
	private Vector m_correctSettings;
	private int m_count;
	private boolean m_okToGoToNextState = true;
	private CentrifugeLab m_cl;
	private String m_warning[] = new String[NUMBER_OF_STAGES+1];
	
	public void next()
	{
		// Only cases 1, 2, 4, 6 and 7 leave the flag false, and they end on states 1 to 11, so the
		// index stays inside m_warning.
		if (!m_okToGoToNextState) {
			m_cl.setWarningBox(m_warning[m_state]);
			return;
		}
		++m_state;
		m_okToGoToNextState = false;
   	switch (m_state) {
      // graphical matters
  	  case 0: System.err.println("ILLEGAL STATE"); System.exit(1); break;
      case 1: 	m_cl.setHTML("livertobalance.html"); 
      					m_cl.moveLiverToBalance(); 
      					return;
      case 2: 	m_cl.setHTML("livertochopboard.html"); 
      					m_cl.moveLiverToChopBoard(); 
      					return;
      case 3: 	m_cl.setHTML("chopping.html"); 
      					m_cl.chopLiver(); 
      					m_okToGoToNextState = true;
      					return;
      case 4:		m_cl.setHTML("livertohomogenizer.html"); 
      			m_cl.stopChopping(); 
      			m_cl.moveLiverToHomogenizer(); 
      			return;
      case 5:		m_cl.setHTML("homogenize.html"); 
      			m_cl.homogenize(); 
      			m_okToGoToNextState = true;
      			return;
      case 6:		m_cl.stopHomogenizing();
      			m_cl.setHTML("testtubetorotor.html"); 
      			m_cl.moveTubesToRotor(); 
      			m_cl.initializeCentrifugation(); 
      			return;
      case 7:
      			// The run counter goes 1 to 4 and picks the page and settings row count-1. The
      			// jump to 11 makes the next allowed call reach case 12 (shaking), which resets to
      			// 7 so the call after that reaches case 8.
      			m_cl.setHTML("setpreferences"+(++m_count)+".html"); 
      			m_state = NUMBER_OF_STAGES;
      			m_cl.setPreferences((int[]) m_correctSettings.get(m_count-1)); 
      			return;
      case 8:		m_cl.setHTML("result"+m_count+".html");
      			m_cl.stopCentrifuge();
      			// For runs 1 to 3 the state drops to 6, so the next call repeats case 7; after run
      			// 4 it stays 8 and moves on to the graphs.
      			if (m_count < 4) m_state-=2;
      			m_cl.displayParticle(m_count-1);
      			m_okToGoToNextState = true;
      			return;
      // The counter is reused for graphs: case 10 removes the previous graph, shows the next and
      // steps back to 9 while count < 12; e.g. at count 12 it removes 11, shows 12 and stays at
      // 10.
      case 9:		m_count=0;
      			m_cl.setHTML("graphs.html");
      			m_cl.initializeFinalResult();
	    		m_cl.displayFinalResult(m_count++);
      			m_okToGoToNextState = true;
      			return;
      case 10:	m_cl.setHTML("graphs.html");
      			m_cl.removeResult(m_count-1);
      			if (m_count < 12) m_state--;
      			m_cl.displayFinalResult(m_count++);
      			m_okToGoToNextState = true;
      			return;
	  // This is only reached by advancing from 10; the loop's state 11 is left through case 12.
	  case 11:	System.exit(0);
      case 12:	m_cl.setHTML("shaking.html");
					m_state = 7;
      				m_cl.shakeCentrifuge();
      				m_okToGoToNextState = true;
      			return;
      default: System.err.println("ILLEGAL STATE"); System.exit(1); break;
    }
   	
	}
	
	public void okToGoToNextState(boolean ok)
	{
		m_okToGoToNextState = ok;
	}
	
  public void controlActivated(String command)
  {
    System.out.println("CentrifugeLab.controlActivated("+command+")");
    if (command.equals("next")) next();
  }
  
	public StateMachine(CentrifugeLab cl)
	{
		 BioFunctionToolBar.publisher.subscribe(this);
		 m_cl = cl;
		m_state = 0; m_count = 0;
		for (int i=0; i<m_warning.length; ++i) {
			m_warning[i] = 
				new String("You can't go to stage " + (i+1) + " until this is finished");
		}
		m_warning[0] = new String("this state is illegal!!!!");
		m_warning[1] = new String("You must first place the liver on the balance.");
		m_warning[2] = new String("You must first place the liver on the chopboard.");
		m_warning[4] = new String("You must first place the liver in the homogenizer.");
		m_warning[6] = new String("You must put the tubes in the opposing slots.");
		m_warning[11] = new String("      You must first put in the correct settings.");
		
		// Rows hold {speed, time, temperature} for runs 1 to 4, in the order case 7 reads them.
		m_correctSettings = new Vector();
		int final1[] = new int[3];
		int final2[] = new int[3];
		int final3[] = new int[3];
		int final4[] = new int[3];
		
		//Correct Speed
		final1[0] = 10; 
		final2[0] = 33; 
		final3[0] = 163;
		final4[0] = 300;
		
		//Correct Time
		final1[1] = 10; 
		final2[1] = 10; 
		final3[1] = 20; 
		final4[1] = 30; 
		
		//Correct Temperature
		final1[2] = 0; 
		final2[2] = 0; 
		final3[2] = 0; 
		final4[2] = 0; 
		
		m_correctSettings.add(final1);
		m_correctSettings.add(final2);
		m_correctSettings.add(final3);
		m_correctSettings.add(final4);
	}

}
