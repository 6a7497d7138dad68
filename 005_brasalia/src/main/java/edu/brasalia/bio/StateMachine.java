package edu.brasalia.bio;

import edu.brasalia.bio.gui.BioFunctionToolBar;
import edu.brasalia.bio.handlers.BioControlListener;

import java.awt.event.HierarchyEvent;
import java.awt.event.HierarchyListener;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

/**
 * This is where all of your variables used in multiple states 
 * should be defined. In addition, a method for each state 
 * should be defined which will be called if that state is requested.
 */
public abstract class StateMachine implements BioControlListener {
	
	private static class Restart extends Thread {
		private final StateMachine machine;
		
		public void run() {
			// Builds a fresh Bio window; prev runs it on the event dispatch thread.
			// RestartWindowListener receives this thread and the frame.
			JFrame fw = new JFrame("Bio");
			fw.setSize(950, 650);
			fw.addWindowListener(new RestartWindowListener(this, fw));
			fw.getContentPane().add(new Bio());
			fw.setVisible(true);
		}
		
		public Restart(StateMachine machine) {
			this.machine = machine;
		}
	}

	
	/**
	 * current state.
	 */
	protected int m_state;

	/**
	 * The BioLab simulation to which this state machine is attached to.
	 */
	protected BioLab m_lab;

	/**
	 * number of experiment stages.
	 */
	protected int NUMBER_OF_STAGES;

	/**
	 * boolean indicates whether or not it is ok to go to the
	 * next state.
	 */
	protected boolean m_okToGoToNextState = true;

	/**
	 * variable specifying string to be displayed if conditions are not met
	 * for going to the next stage.
	 */
	protected String m_warning[];

	/**
	 * This method is called when a control is activated; "next" advances
	 * to the next state.
	 * @param command a string of the users response.
	 */
	public void controlActivated (String command) {
		// Only "next" acts; other commands are ignored, and a null command throws.
		if (command.equals   ("next")) {
			next();
	   } 
	}

	/**
	 * This method is called in the action listeners for the JButton if 
	 * they are labobjects that will advance to the next state.
	 * @param okToGo true if the labobject is finished with its state.
	 */
	public void okToGoToNextState (boolean okToGo) {
		m_okToGoToNextState = okToGo;
	}

	/**
	 * Method used to display warning if needed information is not
	 * completed for the current view of the simulation.
	 * @param state the state of the simulation.
	 */
	public void displayWarning(int state) {
		m_lab.setWarningBox(m_warning[state]);
	}

	/**
	 * @return the state of the Simulation, ie the current stage.
	 */
	public int getState() {
		return (m_state);
	}

	/**
	 * Advances to the next view(state) of the simulation.
	 */
	public void next() {
		if (!m_okToGoToNextState) {
			// The state is left unchanged, and the warning for the current state is shown.
			m_lab.setWarningBox(m_warning[m_state]);
		} else {
			m_state++;
			// Cleared on every advance, so each stage must call okToGoToNextState(true) first. The
			// flag starts true, so the first next moves 0 to 1 unchecked.
			m_okToGoToNextState = false;
			// setNextState sees the state that has already been incremented.
			setNextState();
		}
	}

	/**
	 * Starts the lab program over in a fresh window and disposes the given one; this machine
	 * leaves the publisher with it.
	 */
	public void prev (JFrame fw) {
		BioFunctionToolBar.publisher.unSubscribe(this);
		SwingUtilities.invokeLater(new Restart(this));
		fw.dispose();
	}

	/**
	 * exits the current Bio-Lab simulation.
	 */
	public void exit(JFrame frame) {
		frame.dispose();
		// Ends the whole JVM, not just this window.
		System.exit(0);
	}

	/**
	 * This is a template for each of the states.
	 * State 0 is the intro html page with the concentration text box.
	 */
	protected abstract void setNextState();

	/**
	 * Constructor for a StateMachine
	 *
	 */
	public StateMachine(BioLab lab) {
		// Subscribes before m_lab is set, so controlActivated can reach this object during
		// construction.
		BioFunctionToolBar.publisher.subscribe (this);
		m_lab = lab;
		// A lab that stops showing (its window closed, or it left the applet page) answers no more.
		lab.m_sp.addHierarchyListener(new HierarchyListener() {
			public void hierarchyChanged(HierarchyEvent e) {
				if ((e.getChangeFlags() & HierarchyEvent.SHOWING_CHANGED) != 0 && !m_lab.m_sp.isShowing())
					BioFunctionToolBar.publisher.unSubscribe(StateMachine.this);
			}});
		m_state = 0;
		// NUMBER_OF_STAGES is read before any subclass constructor body runs, so a value assigned
		// there does not change this length.
		m_warning = new String[NUMBER_OF_STAGES+1];
		for (int i=0; i<m_warning.length; i++) {
			// m_warning[i] names stage i+1; for example, m_warning[0] reads "stage 1".
			m_warning[i] = new String("You can't go to stage " + (i+1) + " until this is finished");
		}
	}
}
