/*
 * Drives the lab through its 11 stages: setNextState acts on the current m_state, loading that
 * stage's page and asking the lab to do the stage's work. Stages 2, 3, 4, 7 and 9 allow moving on
 * at once; stages 1, 5, 6, 8 and 10 leave that to the lab, and each of them has a warning text
 * indexed by its state.
 */
package edu.brasalia.bio.celldiv.domain;

import edu.brasalia.bio.StateMachine;
import edu.brasalia.bio.celldiv.CellDivLab;

public class CellDivMachine extends StateMachine {

    public CellDivMachine(CellDivLab lab) {
        super(lab);
        NUMBER_OF_STAGES = 11;
        m_lab = lab;
        // Sized NUMBER_OF_STAGES + 1 so that the state number itself, 1 to 11, can index it;
        // unused entries stay null.
        m_warning = new String[NUMBER_OF_STAGES + 1];
        m_warning[1] = new String(
                "Chromosomes must first be properly built");
        m_warning[5] = new String(
                "Please wait for animation to complete");
        m_warning[6] = new String(
                "Chromosomes must first be properly placed"); 
        m_warning[8] = new String(
                "Chromosomes must first be dragged into proper position");
        m_warning[10] = new String(
                "Please wait for animation to complete");
    }

    public void setNextState() {
        switch(m_state) {
            case 1:
                m_lab.setHTML("build.html");
		((CellDivLab) m_lab).createParts();
                ((CellDivLab) m_lab).autoBuild();
                // moving to next stage must be okayed by completion of animation
                break;
            case 2:
                m_lab.setHTML("interphase1.html");
                // nothing to do
                m_okToGoToNextState = true; 
                break;
            case 3:
                m_lab.setHTML("interphase2.html");
                // duplicate one of the chromosomes
                ((CellDivLab) m_lab).duplicateChromosome();
                m_okToGoToNextState = true; 
                break;
            case 4:
                m_lab.setHTML("prophase1.html");
                m_okToGoToNextState = true;
                break;
            case 5:
                m_lab.setHTML("prophase2.html");
                ((CellDivLab) m_lab).removeNucleus();
                break;
            case 6:
                m_lab.setHTML("metaphase1.html");
                ((CellDivLab) m_lab).positionChromosomes();
                break;
            case 7:
                m_lab.setHTML("metaphase2.html");
                ((CellDivLab) m_lab).showSpindleFibers();
                m_okToGoToNextState = true;
                break;
            case 8:
                m_lab.setHTML("anaphase.html");
                ((CellDivLab) m_lab).makeCentromeresMobile();
                break;
            case 9:
                m_lab.setHTML("telophase1.html");
                m_okToGoToNextState = true;
                break;
            // Stage 10 loads no page here; the lab's startTelophase does the work.
            case 10:
                ((CellDivLab) m_lab).startTelophase();
                break;
	    case 11:
		// Stage 11 ends the program with status 0; any other state prints to standard error and
		// ends it with status 1. System.exit does not return, so case 11 never falls into the
		// default branch.
		System.exit(0);
            default:
                System.err.println("ILLEGAL STATE");
                System.exit(1);
        }
    }
}
