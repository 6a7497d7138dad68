package edu.brasalia.bio.manifold.domain;

import edu.brasalia.bio.manifold.domain.commands.UndoRedoCommand;

import java.util.Hashtable;

public class DomainControl implements CommandListener {

  /**
   * Shared by all instances, mapping each glyph id (Long) to its Glyph.
   */
  static Hashtable glyphsLUT_;

  /**
   * A command is logged only after execute returns, so one that throws is never logged.
   */
  public void processCommand(CommandEvent command) {

    //execute the command, which in turn notifies all observers.
    command.execute(glyphsLUT_);  

    //notify interested objects that command has been executed.
    UndoRedoCommand.logCommand(command);

  }

  /**
   * A glyph with an existing id replaces the older entry. A null id throws, since Hashtable
   * rejects null keys.
   */
  public static void addGlyphToLUT(Glyph canvas) {
    glyphsLUT_.put(canvas.getId(), canvas);
  }
  
  public static void removeCanvasFromLUT(Glyph canvas) {
    glyphsLUT_.remove(canvas.getId());
  }

  public DomainControl() {}

  static { 
    glyphsLUT_ = new Hashtable();
  }

}
