/*
 * A TextGlyph type with no behaviour of its own; its constructor passes both arguments straight to
 * the superclass.
 */
package biology.spectro.presentation;

import dravono.domain.TextGlyph;
import dravono.domain.Transform2D;

import manifold.domain.CreateGlyphCommand;

public class InstructionText extends TextGlyph{
  public InstructionText(CreateGlyphCommand model,Transform2D transform){
    super(model,transform);
  }
}
