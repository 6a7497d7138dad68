/*
 * Draws a figure glyph's shape through the glyph's transform; subclasses such as RectangleView
 * fill in shape_ and transform_, and every transform-event callback here is a no-op.
 */
package edu.brasalia.bio.dravono.presentation.figures;

import edu.brasalia.bio.dravono.presentation.DravonoDocumentView;
import edu.brasalia.bio.dravono.presentation.GlyphView2D;
import edu.brasalia.bio.dravono.presentation.GlyphViewTraversal2D;
import edu.brasalia.bio.manifold.domain.Glyph;
import edu.brasalia.bio.manifold.domain.TransformEvent;

import java.awt.Graphics2D;

public class FigureView extends GlyphView2D
{
  protected void draw(GlyphViewTraversal2D traversal) {
    Graphics2D painter = traversal.getPainter();
    // Concatenates onto the painter's current transform, so shape_ lands in the glyph's frame; a
    // null transform_ draws shape_ in the painter's own frame.
    if (transform_ != null) 
      painter.transform(transform_);
    painter.draw(shape_);
  }
  protected void updateArea() { }
  public void setSelectOccured(TransformEvent event) { }
  public void graspOccured(TransformEvent event) { }
  public void releaseOccured(TransformEvent event) { }
  public void setConstraintsOccured(TransformEvent event) { }
  public void transformOccured(TransformEvent event) { }
  public FigureView(Glyph glyph, DravonoDocumentView container) {
    super(glyph, container);
  }
}
