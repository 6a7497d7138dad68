/*
 * Draws the help button image centred on the glyph origin and hands clicks to a ClickManipulator.
 * It prints a trace line to standard output on every draw.
 */
package biology.spectro.presentation;

import biology.presentation.tools.ClickManipulator;

import dravono.presentation.DravonoDocumentView;
import dravono.presentation.GlyphViewTraversal2D;
import dravono.presentation.figures.ImageView;

import java.awt.Graphics2D;
import java.awt.event.MouseEvent;
import java.awt.geom.AffineTransform;

import manifold.domain.Glyph;
import manifold.presentation.Manipulator;

/** Center on origin */
public class HelpButtonView extends ImageView{

  public Manipulator createManipulator(MouseEvent e) {
    String transform =
      (String) model_.getPropertyValue("glyph.permittedUserTransform");
    
    // Any other permitted transform prints a stack trace and returns null, so the caller gets no
    // manipulator.
    if (transform.equals("click")){
      return new ClickManipulator(documentView_,this);
    }else{
      (new Exception("HelpButtonView.createManipulator: Unknown Transform")).printStackTrace();
      return null;
    }
  }

  protected void draw(GlyphViewTraversal2D traversal) {
    System.out.println("In here..");
    Graphics2D painter = traversal.getPainter();
    if (fillColor_ != null) {
      painter.getColor();
      painter.setColor(fillColor_);
    }

          // The half-size offset centres the image on the origin.
          painter.translate(-width_ / 2, -height_ / 2);

        AffineTransform worldToScreen = super.documentView_.getInverseTranslation();
        AffineTransform imageToWorld = new AffineTransform();
        // The image is scaled by the scale factors taken from the view's inverse translation,
        // without its translation part.
        imageToWorld.setToScale(worldToScreen.getScaleX(), worldToScreen.getScaleY());
        painter.drawImage(super.image_, imageToWorld, null);
  }

   public HelpButtonView(Glyph model, DravonoDocumentView view) {
    super(model, view);
  }
   
}
