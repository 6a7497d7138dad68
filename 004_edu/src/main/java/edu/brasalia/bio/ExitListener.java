/*
 * Button listener that asks the Bio lab's state machine to exit, passing the lab's frame.
 */
package edu.brasalia.bio;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ExitListener  implements ActionListener {

  final private Bio bio;
  public void actionPerformed(ActionEvent e) {
    bio.getStateMachine().exit(bio.getFrame());
  }
  public ExitListener(Bio bio) {
    this.bio=bio;
    init(bio);
  }
  public void init(Bio bio) {  }
}
