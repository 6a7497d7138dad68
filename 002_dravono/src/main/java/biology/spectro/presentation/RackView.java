/*
 * Draws a rack as five filled black bars: top and bottom rails, a middle shelf and two uprights,
 * all sized from a 150 by 10 base.
 */
package biology.spectro.presentation;

import dravono.presentation.DravonoDocumentView;
import dravono.presentation.GlyphViewTraversal2D;
import dravono.presentation.figures.RectangleView;

import java.awt.Color;
import java.awt.Graphics;

import manifold.domain.Glyph;

public class RackView extends RectangleView{

  protected double width_=150;
  protected double height_=10;

  public RackView(Glyph model,DravonoDocumentView view){
    super(model,view);
  }

  protected void draw(GlyphViewTraversal2D traversal) {
    Graphics painter = traversal.getPainter();
    painter.setColor(Color.black);
    // With 150 and 10: the top rail is 300x5 at (-75,-5) and the shelf is 243x5 at (-50,40). The
    // uprights are 10x90 at x -50 and 187, and the bottom rail is 300x5 at y 80.
    painter.fillRect((int)-width_/2,(int)-height_/2,(int)width_*2,(int)height_/2);
    painter.fillRect((int)-width_/3,(int)height_*4,(int)width_*13/8,(int)height_/2);
    painter.fillRect((int)-width_/3,(int)-height_/2,(int)width_/15,(int)height_*9);
    painter.fillRect((int)width_*5/4,(int)-height_/2,(int)width_/15,(int)height_*9);
    painter.fillRect((int)-width_/2,(int)height_*8,(int)width_*2,(int)height_/2);
  }
}
