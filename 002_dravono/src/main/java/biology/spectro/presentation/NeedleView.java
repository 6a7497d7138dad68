/*
 * A LineView whose constructor replaces shape_ with a new Line2D.Double, which starts with all
 * four coordinates at zero.
 */
package biology.spectro.presentation;

import dravono.presentation.DravonoDocumentView;
import dravono.presentation.figures.LineView;

import java.awt.geom.Line2D;

import manifold.domain.Glyph;

public class NeedleView extends LineView{

  public NeedleView(Glyph model, DravonoDocumentView view){
    super(model,view);
    shape_=new Line2D.Double();
  }
}
