/*
 * A Glyph2D whose type name is always fixed to the rectangle figure's qualified name.
 */
package edu.brasalia.bio.dravono.domain;

import edu.brasalia.bio.manifold.domain.CreateGlyphCommand;

import java.awt.geom.AffineTransform;

public class RectangleFigure extends Glyph2D {
  public RectangleFigure (CreateGlyphCommand command, AffineTransform transform) {
    super(command, transform, "dravono.domain.RectangleFigure");
  }
}
