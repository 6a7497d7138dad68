/*
 * Drives the spectrophotometer lab through numbered stages. setNextState switches on the inherited
 * stage number, shows that stage's HTML page and calls the matching SpectroLab setup. Most stages
 * set the ok flag at once; stages 3 and 4 do not set it here.
 */
package edu.brasalia.bio.spectro.domain;

import edu.brasalia.bio.StateMachine;
import edu.brasalia.bio.spectro.SpectroLab;

public class SpectroMachine extends StateMachine {


	/*
	 * (non-Javadoc)
	 * 
	 * @see edu.brasalia.bio.StateMachine#setNextState()
	 */
	public void setNextState() {
		switch (m_state) {
		case 1:
			m_lab.setHTML("begin.html");
			m_okToGoToNextState = true;
			((SpectroLab) m_lab).beginLab();
			break;
		// Stage 2 shows no page and moves straight on by calling next.
		case 2:
			m_okToGoToNextState = true;
			next();
			break;
		case 3:
			m_lab.setHTML("DNS.html");
			((SpectroLab) m_lab).addDNS();
			break;
		case 4:
			((SpectroLab) m_lab).addWater();
			m_lab.setHTML("addwater.html");
			break;
		case 5:
			m_lab.setHTML("step5.html");
			m_okToGoToNextState = true;
			break;
		case 6:
			m_lab.setHTML("wavelength.html");
			((SpectroLab) m_lab).setWavelength();
			m_okToGoToNextState = true;
			break;
		case 7:
			m_lab.setHTML("darkcontrol.html");
			((SpectroLab) m_lab).setDarkControl();
			m_okToGoToNextState = true;
			break;
		case 8:
			m_lab.setHTML("blank.html");
			((SpectroLab) m_lab).selectBlank();
			m_okToGoToNextState = true;
			break;
        case 9:
		    m_lab.setHTML("lightcontrol.html");
		    ((SpectroLab) m_lab).setLightControl();
		    m_okToGoToNextState = true;
		    break;
		// Stage 10 ends the program; any other unlisted number exits with status 1.
		case 10:
			System.exit(0);
		default:
			System.out.println("ILLEGAL STATE");
			System.exit(1);
		}
	}


	public SpectroMachine(SpectroLab lab) {
		super(lab);
		m_lab = lab;
		// Nine stages. The warning array has one extra slot, and entry i names stage i + 1.
		NUMBER_OF_STAGES = 9;
		m_warning = new String[NUMBER_OF_STAGES + 1];
		for (int i = 0; i < m_warning.length; i++)
			m_warning[i] = new String("You can't go to stage " + (i+1) + " until this is finished");
	}

}
