/*
 * Routes an action event to the Bio's state machine, whose exit disposes the Bio's frame and then
 * ends the JVM with status 0.
 */
package edu.brasalia.bio;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class BioExitListener implements ActionListener{
  private final Bio bio;

    public void actionPerformed(ActionEvent ae) {
	bio.m_view.getStateMachine().exit(bio.m_frame);
    }
    
    public BioExitListener(final Bio bio) {
      this.bio = bio;
      init(bio);
    }
    
    public void init(final Bio bio) {
    }
}
