/*
 * Draws the next button image centred on the glyph origin and passes clicks to a ClickManipulator.
 * Each draw also sets the model's image.location from its button.isActivated flag.
 */
package biology.spectro.presentation;

import biology.domain.NextButton;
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
public class NextButtonView extends ImageView {

    public NextButtonView(Glyph model, DravonoDocumentView view) {
        super(model, view);
    }

    public Manipulator createManipulator(MouseEvent e) {
        // Permitted transforms other than click print a stack trace and return null.
        if (((String) model_.getPropertyValue("glyph.permittedUserTransform")).equals("click")) {
            return new ClickManipulator(documentView_, this);
        } else {
            (new Exception("NextButtonView.createManipulator: Unknown Transform")).printStackTrace();
            return null;
        }
    }

    protected void draw(GlyphViewTraversal2D traversal) {
        Graphics2D painter = traversal.getPainter();
        if (fillColor_ != null) {
            painter.getColor();
            painter.setColor(fillColor_);
        }

        // The half-size offset centres the image on the origin before it is scaled by the view's
        // inverse-translation scale factors.
        painter.translate(-width_ / 2, -height_ / 2);

        AffineTransform worldToScreen = super.documentView_.getInverseTranslation();
        AffineTransform imageToWorld = new AffineTransform();
        imageToWorld.setToScale(worldToScreen.getScaleX(), worldToScreen.getScaleY());
        painter.drawImage(super.image_, imageToWorld, null);
        // The location is written after drawImage, so this pass draws the image_ already held.
        // nextActive.gif is chosen while the button is activated, nextInActive.gif otherwise.
        if (((Boolean) super.model_.getPropertyValue("button.isActivated")).booleanValue()) {
            ((NextButton) super.model_).putPropertyValue("image.location", "biology/spectro/resources/nextActive.gif");

        } else {
            ((NextButton) super.model_).putPropertyValue("image.location", "biology/spectro/resources/nextInActive.gif");
        }
    }
}
