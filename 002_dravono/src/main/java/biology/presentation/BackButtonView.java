package biology.presentation;

import biology.domain.BackButton;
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
 * Image view for a back button. It accepts only clicks and chooses its image from the model's
 * activation flag.
 */
public class BackButtonView extends ImageView {

  public BackButtonView(Glyph model, DravonoDocumentView documentView) {
    super(model, documentView);
  }

  public Manipulator createManipulator( MouseEvent event ) {
    // Only "click" gives a manipulator; any other value prints a stack trace and returns null. A
    // missing value throws NullPointerException here.
    if (((String) model_.getPropertyValue( "glyph.permittedUserTransform" )).equals("click"))
      return new ClickManipulator( documentView_, this );
    else
      new Exception("BackButtonView.createManipulator: Unknown Transform").printStackTrace();
    return null;
  }

  protected void draw(GlyphViewTraversal2D drawDTO) {
    Graphics2D graphics2D = drawDTO.getPainter();
    if (fillColor_ != null) {
      graphics2D.getColor();
      graphics2D.setColor(fillColor_);
    }
    // Centres the image on the glyph's position. For example, a 40 by 20 image is drawn from (-20,
    // -10).
    graphics2D.translate(-width_ / 2.0, -height_ / 2.0);
    AffineTransform it = documentView_.getInverseTranslation();
    AffineTransform t = new AffineTransform();
    // Only the scale of the inverse translation is kept, so the image scales with the view but is
    // not shifted by it.
    t.setToScale(it.getScaleX(), it.getScaleY());
	// The image location is set on every draw from backButton.isActivated, which must hold a
	// Boolean.
	if (((Boolean)model_.getPropertyValue("backButton.isActivated")).booleanValue())
	((BackButton) model_).putPropertyValue("image.location", "biology/spectro/resources/backActive.gif");
    else
	((BackButton) model_).putPropertyValue("image.location", "biology/spectro/resources/backInActive.gif");
    graphics2D.drawImage(image_, t, null);
  }

}
