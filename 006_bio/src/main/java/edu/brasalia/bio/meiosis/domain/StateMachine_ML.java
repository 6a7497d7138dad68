/*
 * Advances the meiosis lab through numbered stages when the toolbar's "next" control fires. Each
 * step first checks a gate flag: if it is closed, the warning for the current state is shown and
 * the state stays put. Otherwise the state rises by one, the gate closes, and the new stage's lab
 * action runs. Most stages reopen the gate at once, while stages 1, 5 and 6 wait for
 * okToGoToNextState to be called from elsewhere.
 */
package edu.brasalia.bio.meiosis.domain;

import edu.brasalia.bio.gui.BioFunctionToolBar;
import edu.brasalia.bio.handlers.BioControlListener;
import edu.brasalia.bio.meiosis.presentation.MeiosisLab;

/**
 * State machine stepping the meiosis lab through its stages.
 */
public class StateMachine_ML implements BioControlListener
{
    /**
     * Sized so the warning array covers states 0 through 10, the states in which next can be
     * refused.
     */
    private static final int NUMBER_OF_STAGES = 10;
    private MeiosisLab m_ml;
    private int m_state;           // state variable for the state machine
    /**
     * Starts open so the first next moves from state 0 to stage 1 without a warning.
     */
    private boolean m_okToGoToNextState = true;
    private String[] m_warning = new String[NUMBER_OF_STAGES + 1];

    /**
     * Only the control named "next" has an effect; any other name is ignored.
     */
    public void controlActivated(String controlName)
    {
        if (controlName.equals("next"))
            next();
    }

    public int getState()
    {
        return m_state;
    }

    public void okToGoToNextState()
    {
        m_okToGoToNextState = true;
    }

    public void next()
    {
        if (! m_okToGoToNextState)
        {
            m_ml.setWarningBox(m_warning[m_state]);
            return;
        }

        // Closing the gate here means a stage that does not reopen it blocks progress until
        // okToGoToNextState is called.
        m_state++;
        m_okToGoToNextState = false;

        switch (m_state)
        {
            case 1:                        // in a state to build the chromosome
                m_ml.setHTML("meiosis.html"); // got to next stage
                m_ml.build();
                return;

            case 2:
                m_ml.setHTML("meiosis.html");
                m_okToGoToNextState = true;
                return;

            case 3:                         // in a state to duplicate the chromosome
                m_ml.setHTML("meiosis.html");
                m_ml.duplicateChromosome();
                m_okToGoToNextState = true;
                return;

            case 4:
                m_ml.setHTML("meiosis.html");
                m_okToGoToNextState = true;
                return;

            case 5:                         // in a state to remove the nucleus
                m_ml.setHTML("meiosis.html");
                m_ml.removeNucleus();
                return;

            case 6:
                m_ml.setHTML("meiosis.html");
                m_ml.positionChromosomes();
                return;

            case 7:                         // in a state to exchange information
                m_ml.setHTML("meiosis.html");
                m_ml.exchangeInfo();
                m_okToGoToNextState = true;
                return;

            case 8:
                m_ml.setHTML("meiosis.html");
                m_okToGoToNextState = true;
                return;

            case 9:
                m_ml.setHTML("meiosis.html");
                m_okToGoToNextState = true;
                return;

            case 10:
                m_okToGoToNextState = true;
                return;

            // Advancing past the last stage ends the program; System.exit does not return, so this
            // case does not fall into the default.
            case 11:
                System.exit(0);

            default:
                break;
        }

        // Reached only for a state outside 1 to 11, which ends the program with status 1.
        System.err.println("ILLEGAL STATE");
        System.exit(1);
    }

    public StateMachine_ML(MeiosisLab ml)
    {
        super();
        BioFunctionToolBar.publisher.subscribe(this);
        m_ml = ml;
        m_state = 0;    // start in put centromere state

        // Message w names stage w+1: at state 1 with the gate closed, next shows "You can't go to
        // stage 2 until this is finished".
        for (int w=0; w < m_warning.length; w++)
            m_warning[w] = new String("You can't go to stage " + (w+1) + " until this is finished");
    }


}
