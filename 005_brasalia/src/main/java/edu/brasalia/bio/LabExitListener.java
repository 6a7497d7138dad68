package edu.brasalia.bio;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JFrame;

  /**
   * Listens for a <code>LabExitListener.actionPerformed</code> event.
   */
  class LabExitListener implements ActionListener
  {
    private final BioLab lab;

/** 
 * Exits the simulation through the lab's StateMachine. 
 * 
 * @param ae ActionEvent that called this. 
 */
    public void actionPerformed(ActionEvent ae) 
    {
      // Requires lab.m_stateMachine to be set. exit disposes a throwaway frame and then ends the
      // JVM.
      lab.m_stateMachine.exit(new JFrame());
    }

/** 
 * Constructor. 
 * 
 * @param lab the BioLab which this LabExitListener should be attached to.
 */
    public LabExitListener(final BioLab lab)
    {
      // init runs after lab is stored, so an override can already use it.
      this.lab = lab;
      init(lab);
    }
    
    public void init(final BioLab lab) {
    }
  }
