/*
 * Base for commands that create a glyph, giving each instance a fresh id when it is constructed.
 */
package edu.brasalia.bio.manifold.domain;

import java.util.Random;

public abstract class CreateGlyphCommand extends CommandEvent {

  private static long lastGlyphId_;

  static {
    // The random int fills the upper 32 bits and ids count up from there; a seed of 1 gives
    // 4294967297 first.
    lastGlyphId_ = (new Random()).nextInt();
    lastGlyphId_ <<= 32;
  }

  private long glyphId_;

  Long getGlyphId() {
    return new Long(glyphId_);
  }

  private static long nextGlyphId() {
    return ++lastGlyphId_;
  }

  public CreateGlyphCommand(String userId, Glyph container) {
    super(userId, container);
    glyphId_ = nextGlyphId();
  }

}
