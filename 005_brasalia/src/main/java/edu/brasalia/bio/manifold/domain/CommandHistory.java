/*
 * Keeps a linear undo/redo list of commands, with presentCmdIndex_ marking the last applied one,
 * or -1 when there is none.
 */
package edu.brasalia.bio.manifold.domain;

import java.util.Vector;

public class CommandHistory {
  
  protected Vector commands_;
  protected int presentCmdIndex_;

  public void undo() {
    if (presentCmdIndex_ >= 0) {
      CommandEvent cmd = (CommandEvent)commands_.get(presentCmdIndex_);
      // A non-reversible command blocks undo: the index stays put, so no earlier command can be
      // undone.
      if (cmd.isReversible()) {
        cmd.unexecute();
        presentCmdIndex_--;
      }
    }
  }

  public void redo() {
    if (presentCmdIndex_ + 1 < commands_.size()) {
      presentCmdIndex_++;
      ((CommandEvent)commands_.get(presentCmdIndex_)).execute(DomainControl.glyphsLUT_);
    }
  }

  public void log(CommandEvent cmd) {
    // Drops any undone commands before appending: with [a,b,c] undone back to index 0, logging d
    // leaves [a,d] at index 1.
    commands_.setSize(presentCmdIndex_ + 1);
    commands_.add(cmd);
    presentCmdIndex_++;
  }

  public CommandHistory() {
    commands_ = new Vector();
    presentCmdIndex_ = -1;
  }

}
