package biology.presentation;

import biology.presentation.tools.ClickManipulator;

import dravono.presentation.DravonoDocumentView;
import dravono.presentation.GlyphViewTraversal2D;
import dravono.presentation.figures.ImageView;

import java.awt.Graphics2D;
import java.awt.event.MouseEvent;
import java.awt.geom.AffineTransform;

import manifold.domain.Glyph;
import manifold.presentation.Manipulator;

/**
 * Image view for a help button that accepts only clicks. Its image is never changed here.
 */
public class HelpButtonView extends ImageView {

  public HelpButtonView(Glyph model, DravonoDocumentView documentView) {
    super(model, documentView);
  }

  public Manipulator createManipulator( MouseEvent event ) {
    // Only "click" gives a manipulator; any other value prints a stack trace and returns null.
    if (((String) model_.getPropertyValue( "glyph.permittedUserTransform" )).equals("click"))
      return new ClickManipulator( documentView_, this );
    else
      new Exception("HelpButtonView.createManipulator: Unknown Transform").printStackTrace();
    return null;
  }

  protected void draw(GlyphViewTraversal2D drawDTO) {
    Graphics2D graphics2D = drawDTO.getPainter();
    if (fillColor_ != null) {
      graphics2D.getColor();
      graphics2D.setColor(fillColor_);
    }
    // Centres the image on the glyph's position by shifting it half its width and height.
    graphics2D.translate(-width_ / 2.0, -height_ / 2.0);
    AffineTransform it = documentView_.getInverseTranslation();
    AffineTransform t = new AffineTransform();
    // Keeps only the view's scale, so the image is not moved by the view's translation.
    t.setToScale(it.getScaleX(), it.getScaleY());
    graphics2D.drawImage(image_, t, null);
  }

}
