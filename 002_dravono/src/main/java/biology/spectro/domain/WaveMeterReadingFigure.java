/*
 * A RectangleFigure subtype that adds nothing, and is only passed through the superclass
 * constructor.
 */
package biology.spectro.domain;

import dravono.domain.RectangleFigure;
import dravono.domain.Transform2D;

import manifold.domain.CreateGlyphCommand;

public class WaveMeterReadingFigure extends RectangleFigure{
  public WaveMeterReadingFigure (CreateGlyphCommand model, Transform2D transform){
    super(model,transform);
  }
}
