/*
 * Button listener that asks the Bio lab's state machine to restart, passing the lab's frame.
 */
package edu.brasalia.bio;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PrevListener  implements ActionListener {

  final private Bio bio;
  public void actionPerformed(ActionEvent e) {
    bio.getStateMachine().prev(bio.getFrame());
  }
  public PrevListener(Bio bio) {
    this.bio=bio;
    init(bio);
  }
  public void init(Bio bio) {  }

}
