/*
 * Steps the cell division lab through ten stages each time the toolbar sends "next", showing each
 * stage's page and starting its action. A stage can be left only once m_okToGoToNextState is true;
 * some stages set it at once, others wait for okToGoToNextState() and meanwhile answer "next" with
 * that stage's warning.
 */
package edu.brasalia.bio.celldiv.domain;

import edu.brasalia.bio.celldiv.presentation.CellDivLab;
import edu.brasalia.bio.gui.BioFunctionToolBar;
import edu.brasalia.bio.handlers.BioControlListener;

public class StateMachine implements BioControlListener {
    private CellDivLab m_cdl;  // the lab driven by this state machine
    private static final int NUMBER_OF_STAGES = 10;
    private int m_state;
    private boolean m_okToGoToNextState=true;
    private String m_warning[]=new String[NUMBER_OF_STAGES+1]; 

    public void controlActivated(String action) {
	if (action.equals("next")) {
	    next();
	}
    }

    public int getState() {
	return m_state;
    }

    public void okToGoToNextState() {
	m_okToGoToNextState=true;
    }

    public void next() {
	if (!m_okToGoToNextState) {
            // The warning is for the current, unfinished stage; in stage 1 it asks for properly
            // built chromosomes.
            m_cdl.setWarningBox(m_warning[m_state]);
	    return;
	}		
	  
	m_state++;
	// Cleared before the switch; stages 2, 3, 4, 7 and 9 set it again at once, while 1, 5, 6, 8
	// and 10 wait for okToGoToNextState().
	m_okToGoToNextState=false;
	
	switch (m_state) { 
        case 1:  // build chromosomes
	    m_cdl.setHTML("build.html");
	    m_cdl.build();
	    break;
	case 2:  // Interphase1
	    m_cdl.setHTML("interphase1.html");
	    m_okToGoToNextState=true;
	    break;
	case 3:  // Interphase2: duplicate chromosomes
	    m_cdl.setHTML("interphase2.html");
	    m_cdl.duplicateChromosome();
	    m_okToGoToNextState=true;
	    break;
	case 4:	 // Prophase1
	    m_cdl.setHTML("prophase1.html");
	    m_okToGoToNextState=true;
	    break;
	case 5: // Prophase2: dissolve nuclear membrane
	    m_cdl.setHTML("prophase2.html");
	    m_cdl.removeNucleus();
	    break;
	case 6: //Metaphase1: position chromosomes
	    m_cdl.setHTML("metaphase1.html");
	    m_cdl.positionChromosomes();
	    break;
        case 7: //Metaphase2: show spindle fibers
	    m_cdl.setHTML("metaphase2.html");
            m_cdl.showSpindleFibers();
	    m_okToGoToNextState=true;
            break;
	case 8: //Anaphase: mobilize centromeres
	    m_cdl.setHTML("anaphase.html");
	    m_cdl.makeCentromeresMobile();
	    break;
	case 9: //Telophase1
	    m_cdl.setHTML("telophase1.html");
	    m_okToGoToNextState=true;
	    break;
	case 10: //Telophase2
	    m_cdl.startTelophase();
	    break;
	// A "next" after stage 10 ends the program; System.exit does not return, so control never
	// falls through to default.
	case NUMBER_OF_STAGES+1:
	    System.exit(0);
	default: System.err.println("ILLEGAL STATE");
	    System.exit(1);
	}
    }
    public StateMachine(CellDivLab cdl) {
	edu.brasalia.bio.gui.BioFunctionToolBar.publisher.subscribe(this);
	m_cdl=cdl;
	m_state=0;
	for (int i=0; i<m_warning.length; i++) {
	    // The default text names the following stage; entries 1, 5, 6, 8 and 10 are then replaced
	    // for the stages that wait.
	    m_warning[i]=new String("You can't go to stage "+(i+1)+" until this is finished");
	}
	m_warning[1]=new String("Chromosomes must first be properly built");
	m_warning[5]=new String("Please wait for animation to complete");
	m_warning[6]=new String("Chromosomes must first be properly placed");
	m_warning[8]=new String("Chromosomes must first be dragged into proper position");
	m_warning[10]=new String("Please wait for animation to complete");
    }
}
