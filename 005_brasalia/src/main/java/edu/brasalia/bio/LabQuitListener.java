package edu.brasalia.bio;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JFrame;

/**
 * Listens for a <code>LabQuitListener.actionPerformed</code> event.
 */
class LabQuitListener implements ActionListener
{
  private final BioLab lab;

/** 
 * Quits from the application. 
 * 
 * @param ae The ActionEvent that generated this function call. 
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
 * @param lab the BioLab to which this LabQuitListener will be attached.
 */
    public LabQuitListener(final BioLab lab)
    {
      // init runs after lab is stored, so an override can already use it.
      this.lab = lab;
      init(lab);
    }
    
    public void init(final BioLab lab) {
    }
  }
