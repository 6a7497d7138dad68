/*
 * Shows a glyph as the unit square from -0.5 to 0.5, so the glyph's transform alone sets size and
 * place: scale 20 with translation (100, 50) draws a 20-wide square centred at (100, 50).
 */
package edu.brasalia.bio.dravono.presentation.figures;

import edu.brasalia.bio.dravono.presentation.DravonoDocumentView;
import edu.brasalia.bio.manifold.domain.Glyph;

import java.awt.geom.AffineTransform;
import java.awt.geom.Rectangle2D;

public class RectangleView extends FigureView
{
  public RectangleView(Glyph glyph, DravonoDocumentView container) {
    super(glyph, container);
    transform_ = (AffineTransform)glyph.getTransform();
    shape_ = new Rectangle2D.Double(-0.5, -0.5, 1.0, 1.0);
  }
}
