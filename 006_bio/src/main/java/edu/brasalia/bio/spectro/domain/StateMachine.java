/*
 * Steps the lab through numbered stages when the toolbar's "next" control fires or next() is
 * called. Each advance moves up one stage, shows that stage's page and calls the lab's setup for
 * it. Stages 2 to 4 leave the advance lock closed until other code calls okToGoToNextState. An
 * attempt while locked shows the current stage's warning instead. Stage 10 ends the program.
 */
package edu.brasalia.bio.spectro.domain;

import edu.brasalia.bio.gui.BioFunctionToolBar;
import edu.brasalia.bio.handlers.BioControlListener;
import edu.brasalia.bio.spectro.presentation.SpectroLab;

public class StateMachine implements BioControlListener {
	private static final int NUMBER_OF_STAGES = 9;

	private int        m_state;
	private boolean    m_okToGoToNextState = true;
	private SpectroLab m_sl;
	/**
	 * One warning for each stage 0 to 9. Warning i names stage i+1, the stage being blocked.
	 */
	private String[]   m_warning = new String[NUMBER_OF_STAGES+1];

	public void okToGoToNextState() {
		m_okToGoToNextState = true;
	}

	//
	// BioControlListener interface
	//
    public void controlActivated(String controlName) {
		System.out.println("SpectroLab.controlActivated(" + controlName + ")");
		if (controlName.equals("next"))
			next();
	}

	public void next() {
		if (!m_okToGoToNextState)
			m_sl.setWarningBox(m_warning[m_state]);
		else {
			m_state++;
			// The lock closes before the switch; stages that need nothing finished reopen it
			// themselves.
			m_okToGoToNextState = false;
			switch (m_state) {
			case 1:
				m_sl.setHTML("begin.html");
				m_okToGoToNextState = true;
				m_sl.beginLab();
				break;
			case 2:
				m_sl.setHTML("addsamples.html");
				m_sl.displayTestTubes();
				m_sl.addSamples();
				break;
			case 3:
				m_sl.setHTML("DNS.html");
				m_sl.addDNS();
				break;
			case 4:
				m_sl.addWater();
				m_sl.setHTML("addwater.html");
				break;
			case 5:
				m_sl.setHTML("step5.html");
				m_okToGoToNextState = true;
				break;
			case 6:
				m_sl.setHTML("wavelength.html");
				m_sl.setWavelength();
				m_okToGoToNextState = true;
				break;
			case 7:
				m_sl.setHTML("darkcontrol.html");
				m_sl.setDarkControl();
				m_okToGoToNextState = true;
				break;
			case 8:
				m_sl.setHTML("blank.html");
				m_sl.selectBlank();
				m_okToGoToNextState = true;
				break;
			case 9:
				m_sl.setHTML("lightcontrol.html");
				m_sl.setLightControl();
				m_okToGoToNextState = true;
				break;
			// Stage 10 exits with status 0. Any other unexpected stage prints a message and exits
			// with status 1.
			case 10:
				System.exit(0);
			default:
				System.out.println("ILLEGAL STATE");
				System.exit(1);
			}
		}
	}

	public StateMachine(SpectroLab sl) {
		// Subscribes to the toolbar's publisher so that "next" control events arrive at
		// controlActivated.
		BioFunctionToolBar.publisher.subscribe(this);
		m_sl = sl;
		m_state = 0;
		for (int i = 0; i < m_warning.length; i++)
			m_warning[i] = new String("You can't go to " + "stage " + (i+1) + " until this is finished");
	}
}
