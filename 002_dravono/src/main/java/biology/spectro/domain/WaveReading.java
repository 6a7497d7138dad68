/*
 * A TextGlyph whose constructor, after the superclass has run, sets the draw.color property to
 * black.
 */
package biology.spectro.domain;

import dravono.domain.TextGlyph;
import dravono.domain.Transform2D;

import java.awt.Color;

import manifold.domain.CreateGlyphCommand;

public class WaveReading extends TextGlyph{
  public WaveReading(CreateGlyphCommand model,Transform2D transform){
    super(model,transform);
    putPropertyValue("draw.color",new Color(0,0,0));
  }
}
