package edu.brasalia.bio.celldiv.domain;

import edu.brasalia.bio.StateMachine;
import edu.brasalia.bio.celldiv.CellDivLab;

/**
 * Stages run 1 to 11. States 1, 5, 6, 8 and 10 never set m_okToGoToNextState, and those are
 * exactly the states given a warning in the constructor.
 */
public class CellDivMachine extends StateMachine {

  public void setNextState() {
    switch (m_state) {
      case 1:	// build	-- prepare chromosomes
        m_lab.setHTML("build.html");
        ((CellDivLab) m_lab).createParts(400);
        ((CellDivLab) m_lab).autoBuild();
        break;
      case 2:	// interphase 1
        m_lab.setHTML("interphase1.html");
        m_okToGoToNextState = true;
        break;
      case 3:	// interphase 2	-- prepare chromosomes for mitosis
        m_lab.setHTML("interphase2.html");
        ((CellDivLab) m_lab).duplicateChromosome();
        m_okToGoToNextState = true;
        break;
      case 4:	// prophase 1	-- prophase, when chromosomes begin to look physiological
        m_lab.setHTML("prophase1.html");
        m_okToGoToNextState = true;
        break;
      case 5:	// prophase 2	-- prophase, when nuclear membrane begins to break up
        m_lab.setHTML("prophase2.html");
        ((CellDivLab) m_lab).removeLeftNucleus();
        break;
      case 6:	// metaphase 1	-- metaphase, when chromosomes align on the two guide lines
        m_lab.setHTML("metaphase1.html");
        ((CellDivLab) m_lab).positionChromosomes();
        break;
      case 7:	// metaphase 2	--  metaphase, after the question on metaphase is answered,
        // 			--  now chromosomes can split into two sister chromatides
        // 			--  spindle fibers grow
        m_lab.setHTML("metaphase2.html");
        ((CellDivLab) m_lab).showSpindleFibers();
        m_okToGoToNextState = true;
        break;
      case 8:	// anaphase
        m_lab.setHTML("anaphase.html");
        ((CellDivLab) m_lab).makeCentromeresMobile();
        break;
      case 9:	// telophase 1	-- separate chromatids have been positioned
        m_lab.setHTML("telophase1.html");
        m_okToGoToNextState = true;
        break;
      case 10:	// telophase 2
        ((CellDivLab) m_lab).startTelophase();
        break;
      case 11:	// finish
        // No break is needed here, since System.exit does not return and the default branch is
        // never reached.
        System.exit(0);
      default:
        System.err.println("ILLEGAL STATE");
        System.exit(1);
    }
  }

  public CellDivMachine(CellDivLab lab) {
    super(lab);
    NUMBER_OF_STAGES = 11;
    m_lab = lab;
    // The array has one extra slot so it can be indexed directly by state number 1..11. Slot 0 and
    // states that need no warning stay null.
    m_warning = new String[NUMBER_OF_STAGES + 1];
    m_warning[1] = new String("Chromosomes must first be properly built");
    m_warning[5] = new String("Please wait for animation to complete");
    m_warning[6] =
      new String("Chromosomes must first be properly placed");
    m_warning[8] =
      new String(
        "Chromosomes must first be dragged into proper position");
    m_warning[10] = new String("Please wait for animation to complete");
  }

}
