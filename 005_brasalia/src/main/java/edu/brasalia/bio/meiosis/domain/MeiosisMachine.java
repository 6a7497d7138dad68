/*
 * Drives the meiosis lab through its numbered stages. For the current stage, setNextState reloads
 * the same page and calls the lab step for that stage, from building and duplicating chromosomes
 * through spindle fibers, anaphase and telophase to the final animation. Stages whose step needs
 * no waiting or user action set m_okToGoToNextState at once, and the others leave it unchanged
 * here. The constructor stores a warning text for each stage in the second group. Stage 16 ends
 * the program, and any other number outside 1 to 16 ends it with status 1.
 */
package edu.brasalia.bio.meiosis.domain;

import edu.brasalia.bio.StateMachine;
import edu.brasalia.bio.meiosis.MeiosisLab;

public class MeiosisMachine extends StateMachine {

    /**
     * Every stage step casts m_lab to MeiosisLab, so the lab given to the constructor must stay
     * the one stored in m_lab.
     */
    public void setNextState() {
        switch(m_state) {
            case 1:
                m_lab.setHTML("meiosis.html");
                ((MeiosisLab)m_lab).createParts(); ((MeiosisLab)m_lab).autoBuild();
                break;
            case 2:
                // Stages 2 and 4 only reload the page and allow advancing straight away.
                m_lab.setHTML("meiosis.html"); m_okToGoToNextState = true;
                break;
            case 3:
                m_lab.setHTML("meiosis.html");
                ((MeiosisLab)m_lab).duplicateChromosome(); m_okToGoToNextState = true;
                break;
            case 4:
                m_lab.setHTML("meiosis.html"); m_okToGoToNextState = true;
                break;
            case 5:
                m_lab.setHTML("meiosis.html");
                ((MeiosisLab)m_lab).positionChromosomes();
                break;
            case 6:
                m_lab.setHTML("meiosis.html");
                ((MeiosisLab)m_lab).zipChromosomes();
                break;
            case 7:
                m_lab.setHTML("meiosis.html");
                ((MeiosisLab)m_lab).exchangeInfo();
                break;
            case 8:
                m_lab.setHTML("meiosis.html");
                ((MeiosisLab)m_lab).showSpindleFibers(); m_okToGoToNextState = true;
                break;
            case 9:
                m_lab.setHTML("meiosis.html");
                ((MeiosisLab)m_lab).makeCentromeresMobile();
                break;
            case 10:
                m_lab.setHTML("meiosis.html");
                ((MeiosisLab)m_lab).finishAnaphase(); m_okToGoToNextState = true;
                break;
            case 11:
                m_lab.setHTML("meiosis.html");
                ((MeiosisLab)m_lab).startTelophase();
                break;
            case 12:
                m_lab.setHTML("meiosis.html");
                ((MeiosisLab)m_lab).positionCells();
                break;
            case 13:
                m_lab.setHTML("meiosis.html");
                ((MeiosisLab)m_lab).drag_chromosomes_apart();
                break;
            case 14:
                m_lab.setHTML("meiosis.html");
                ((MeiosisLab)m_lab).drag_chromosomes_apart_2();
                break;
            case 15:
                m_lab.setHTML("meiosis.html");
                ((MeiosisLab)m_lab).run_final_animation();
                break;
            case 16:
                // Stage 16 terminates the whole JVM with status 0, so nothing after the last
                // animation runs.
                System.exit(0);
                break;
            default:
                // Any stage number without a case is reported on standard error and ends the JVM
                // with status 1.
                System.err.println("ILLEGAL STATE");
                System.exit(1);
        }
    }


    public MeiosisMachine(MeiosisLab lab) {
        super(lab);
        // Sets the inherited stage count, which also sizes the warning array below.
        NUMBER_OF_STAGES = 21;
        // The extra slot lets warnings be indexed by stage number 1 through NUMBER_OF_STAGES. Each
        // stage that does not set m_okToGoToNextState itself has its warning.
        m_warning = new String[NUMBER_OF_STAGES + 1];
        m_warning[1] = new String("Chromosomes must first be properly built");
        m_warning[5] = new String("Chromosomes must first be properly placed");
        m_warning[6] = new String("Please wait for animation to complete");
        m_warning[7] = new String("Please wait for animation to complete");
        m_warning[9] = new String("Chromosomes must first be dragged into proper position");
        m_warning[11] = new String("Please wait for animation to complete");
        m_warning[12] = new String("Please wait for animation to complete");
        m_warning[13] = new String("Please wait for animation to complete");
        m_warning[14] = new String("Chromosomes must first be dragged into proper position");
        m_warning[15] = new String("Please wait for animation to complete");
        m_lab = lab;
    }
}
