/*
 * Base for undoable edits: a subclass applies itself in execute, reverses itself in unexecute, and
 * reports through isReversible whether undo may step back over it.
 */
package edu.brasalia.bio.manifold.domain;

import java.awt.datatransfer.Clipboard;
import java.io.Serializable;
import java.util.Hashtable;

public abstract class CommandEvent implements Serializable{
  
  protected String userId_;
  protected Long targetId_;
  protected Glyph target_;
  protected Clipboard clipboard_; //serializable? nope. //need to implement custom serialization.

  public abstract void execute(Hashtable glyphsLUT);
  public abstract void unexecute();
  public abstract boolean isReversible();

  public String getUserId() {
    return userId_;
  }
  
  public void setClipboard(Clipboard clipboard) {
    clipboard_ = clipboard;
  }

  public Clipboard getClipboard() {
    return clipboard_;
  }

  /**
   * Only the target's id is kept and target_ stays null; a null target gives a null id.
   */
  public CommandEvent(String userId, Glyph target) {
    userId_ = userId;
    targetId_ = (target != null) ? target.getId() : null;
    target_ = null;
  }
  
}
