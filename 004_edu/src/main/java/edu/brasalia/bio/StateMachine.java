package edu.brasalia.bio;

import edu.brasalia.bio.gui.BioFunctionToolBar;
import edu.brasalia.bio.handlers.BioControlListener;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

/**
 * <p>Title: Simulation</p>
 * <p>Description: This is the Top Level class that uses/defines the Stages </p>
 */

public abstract class StateMachine implements BioControlListener {
  protected int NUMBER_OF_STAGES;
  protected BioLab m_lab;
  protected int m_state;
  protected boolean m_okToGoToNextState=true;
  protected String []m_warning;

  public StateMachine(BioLab lab) {
	// The publisher is static, so every StateMachine, including each restarted one, subscribes to
	// the same toolbar events.
	BioFunctionToolBar.publisher.subscribe(this);
	m_lab=lab;
	m_state=0;
    m_warning=new String[NUMBER_OF_STAGES+1];
    for(int i=(0);i<m_warning.length;i++) {
      // Entry i names stage i+1: m_warning[0] says "stage 1".
      m_warning[i]=new String("You can't go to stage "+(i+1)+" until this is finished");
    }
  }

  //===controlActivated===//
  public void controlActivated(String controlName){
	// Only the "next" control is handled; other names are ignored.
	if(controlName.equals("next")){
		this.next();
	}
  }

  public void okToGoToNextState(boolean ok) {
    m_okToGoToNextState=ok;
  }

  public void displayWarning(int state) {
    //show warning box saying what is needed before leaving stage "state"
    m_lab.setWarningBox(m_warning[state]);
  }

  public int getState() {
    return m_state;
  }

  /**
   * The flag starts true, so the first call always moves from state 0 to 1.
   */
  public void next() {
    if(!m_okToGoToNextState) {
      m_lab.setWarningBox(m_warning[m_state]);
    }
    else {
      // Advancing clears the flag, so each stage must call okToGoToNextState(true) again before
      // the next move.
      m_state++;
      m_okToGoToNextState=false;
      // Runs after the increment, so subclasses see the stage just entered.
      setNextState();
    }
  }
  //restarts the lab in a new frame and disposes the current one
  public void prev(JFrame lab) {
	// The new lab is built on the event dispatch thread after the old frame is disposed.
	Restart r=new Restart(this);
	SwingUtilities.invokeLater(r);
	lab.dispose();
  }

  public void exit(JFrame mfs)
	{mfs.dispose();
  }

  //implemented by each lab to set up the stage just entered
  abstract protected void setNextState();

  private static class Restart extends Thread{
	private final StateMachine machine;

	public Restart(StateMachine machine){
		this.machine=machine;
	}

  	public void run(){
		    final JFrame frame=new JFrame("Bio");
		    frame.setSize(950,650);
		    frame.addWindowListener(
			      new WindowAdapter() {
			        // A restarted frame only disposes on close and does not end the JVM.
			        public void windowClosing(WindowEvent e) {
					  frame.dispose();
			        }
			      }
			      );
		    frame.getContentPane().add(new Bio(frame));//Bio lab
		    frame.setVisible(true);
  	}
  }//end innerclass
}
