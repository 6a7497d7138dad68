package edu.brasalia.bio.centrifuge.domain;

import edu.brasalia.bio.StateMachine;
import edu.brasalia.bio.centrifuge.CentrifugeLab;

import java.util.Vector;

/**
 * Drives the lab steps from m_state. Each case updates the help page and the lab scene for that
 * step. Cases 7, 12 and 8 loop through the four centrifuge runs, and cases 9 and 10 step through
 * the final graphs.
 */
public class CentrifugeMachine extends StateMachine
{

   /**
    * Holds int[3] arrays ordered speed, time, temperature. Index m_count - 1 selects the run being
    * set up.
    */
   private Vector m_correctSettings; //vector of all the correct setPreference settings

   /**
    * Counts runs 1 to 4 during cases 7 and 8, then is reused as the graph index from case 9 on.
    */
   private int m_count;

   public void setNextState()
   {
      switch(m_state)
      {
         //moving liver to balance
         case 1 : m_lab.setHTML("livertobalance.html");
                  ((CentrifugeLab)m_lab).moveLiverToBalance();
                  break;

         //moving liver to chop board
         case 2 : m_lab.setHTML("livertochopboard.html");
                  // here we transform the liver to the chop board
                  ((CentrifugeLab)m_lab).moveLiverToChopBoard();
                  break;

         //chop liver
         case 3 : m_lab.setHTML("chopping.html");
                  ((CentrifugeLab)m_lab).chopLiver();
                  m_okToGoToNextState = true;
                  break;

         //move chopped liver to homogenizer
         case 4: m_lab.setHTML("livertohomogenizer.html");
                 ((CentrifugeLab)m_lab).stopChopping();
                 ((CentrifugeLab)m_lab).moveLiverToHomogenizer();
                 break;

         //homogenize liver
         case 5: m_lab.setHTML("homogenize.html");
        		 ((CentrifugeLab)m_lab).homogenize();
        		 m_okToGoToNextState=true;
        		 break;

         //move test tubes to rotor
         case 6: ((CentrifugeLab)m_lab).stopHomogenizing();
         		 m_lab.setHTML("testtubetorotor.html");
         		 //moving test tubes to rotor slots
         		 ((CentrifugeLab)m_lab).moveTubesToRotor();
        		 break;

         //set preferences
         case 7: m_lab.setHTML("setpreferences" + (++m_count) + ".html");
		 				// m_count was just incremented, so the first pass loads
		 				// setpreferences1.html and settings index 0. A fifth pass would read past
		 				// the four stored settings. State 11 matches m_warning[11], the
		 				// wrong-settings message.
		 				m_state = NUMBER_OF_STAGES;
		 				((CentrifugeLab)m_lab).setPreferences(((int[])m_correctSettings.get(m_count - 1)));
		 				break;

         // Results
         case 8: m_lab.setHTML("result" + m_count + ".html");
         		((CentrifugeLab)m_lab).stopCentrifuge();
                 // Below four runs, stepping back by 2 sends the sequence round to setting
                 // preferences again. After result4 it goes on to the graphs. displayParticle
                 // takes the zero-based run, 0 to 3.
                 if(m_count < 4)
                	//other results is displayed while the same m_state is repeated
                 	m_state-=2;
                 ((CentrifugeLab)m_lab).displayParticle(m_count-1);
                 m_okToGoToNextState = true;
                 break;

         // first display of final result - Interpretation1
         case 9: m_count = 0;
        		 m_lab.setHTML("graphs.html");
                 ((CentrifugeLab)m_lab).initializeFinalResult();
                 ((CentrifugeLab)m_lab).displayFinalResult(m_count++);
                 m_okToGoToNextState = true;
                 break;

         //further interpretations - m_state is repeated until all are shown
         case 10: m_lab.setHTML("graphs.html");
        		 ((CentrifugeLab)m_lab).removeResult(m_count-1);
                 // Repeats this case while m_count < 12, removing the previous graph before
                 // showing the next. Indices 1 through 12 follow the 0 shown by case 9.
                 if (m_count < 12)
                 	m_state--;
                 ((CentrifugeLab)m_lab).displayFinalResult(m_count++);
                 // Only on the last graph does m_state stay at 10 (NUMBER_OF_STAGES - 1).
                 // Advancing is then refused and m_warning[10] tells the user to exit.
                 if(m_state == NUMBER_OF_STAGES - 1)
                 {
                    m_okToGoToNextState = false;
                 }
                 else
                   m_okToGoToNextState = true;
                 break;
         // System.exit does not return, so no break is needed before case 12.
         case 11: System.exit(0);

         case 12: m_lab.setHTML("shaking.html");
	 				// Resets m_state to 7 so the result of this run (case 8) follows.
	 				m_state = 7;
	 				((CentrifugeLab)m_lab).startCentrifuge();
	 				m_okToGoToNextState = true;
	 				break;

         // Any unknown state ends the program with status 1.
         default: System.err.println("ILLEGAL STATE");
                 System.exit(1);
                 break;
      }
   }

   public CentrifugeMachine(CentrifugeLab lab)
   {
      super(lab);
      this.m_lab = lab;
      m_count = 0;
      NUMBER_OF_STAGES = 11;
      // NUMBER_OF_STAGES + 1 entries make index 11 valid. Entries not set below (3, 5, 7, 8, 9)
      // stay null.
      m_warning = new String[NUMBER_OF_STAGES + 1];
      m_warning[0] = new String("this state is illegal!!!!");
      m_warning[1] = new String("You must first place the liver on the balance.");
      m_warning[2] = new String("You must first place the liver on the chopboard.");
      m_warning[4] = new String("You must first place the liver in the homogenizer.");
      m_warning[6] = new String("You must put the tubes in the opposing slots.");
      m_warning[10] = new String("The lab has ended, press exit to end lab.");
      m_warning[11] = new String("      You must first put in the correct settings.");

      //setting correct preference settings
      m_correctSettings = new Vector();
      int[] settings1 = new int[3];  //first correct setPreference settings
      int[] settings2 = new int[3];  //second correct setPreference settings
      int[] settings3 = new int[3];  //third correct setPreference settings
      int[] settings4 = new int[3];  //fourth correct setPreference settings

      // Order is speed, time, temperature, the same order SetPreferenceController reads
      // settings[0..2].
      settings1[0] = 10; settings1[1] = 10; settings1[2] = 0;  	//speed, time, temperature
      settings2[0] = 33; settings2[1] = 10; settings2[2] = 0;
      settings3[0] = 163; settings3[1] = 20; settings3[2] = 0;
      settings4[0] = 300; settings4[1] = 30; settings4[2] = 0;

      //adding setPreference settings in order
      m_correctSettings.add(settings1);
      m_correctSettings.add(settings2);
      m_correctSettings.add(settings3);
      m_correctSettings.add(settings4);
   }
}
