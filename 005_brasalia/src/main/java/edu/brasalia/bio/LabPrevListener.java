package edu.brasalia.bio;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JFrame;

/**
 * Listens for a LabPrevListener.actionPerformed event.
 */
class LabPrevListener implements ActionListener
{
  private final BioLab lab;

/** 
 * Calls prev() on the lab's StateMachine.
 * 
 * @param ae ActionEvent that called this method. 
 */
    public void actionPerformed(ActionEvent ae) 
    {
      // Requires lab.m_stateMachine to be set. prev starts over in a fresh window and disposes
      // this throwaway frame.
      lab.m_stateMachine.prev(new JFrame());
    }
  
/** 
 * Constructor. 
 * 
 * @param lab The simulation(BioLab) to which this LabPrevListener is attached to.
 */
    public LabPrevListener(final BioLab lab)
    {
      // init runs after lab is stored, so an override can already use it.
      this.lab = lab;
      init(lab);
    }
    
    public void init(final BioLab lab) {
    }
}
