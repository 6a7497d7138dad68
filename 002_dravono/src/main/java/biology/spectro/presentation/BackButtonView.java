/*
 * Shows the back button as an image centred on the glyph origin, picked by the model's
 * button.isActivated flag, and answers clicks with a ClickManipulator.
 */
package biology.spectro.presentation;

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

public class BackButtonView extends ImageView {
    public Manipulator createManipulator(MouseEvent e) {
        // Only the click transform is supported; anything else prints a stack trace and returns
        // null.
        if (((String) model_.getPropertyValue("glyph.permittedUserTransform")).equals("click")) {
            return new ClickManipulator(this.documentView_, this);
        } else {
            (new Exception("BackButtonView.createManipulator: Unknown Transform")).printStackTrace();
            return null;
        }
    }

    protected void draw(GlyphViewTraversal2D traversal) {
        Graphics2D painter = traversal.getPainter();
        if (fillColor_ != null) {
            painter.getColor();
            painter.setColor(fillColor_);
        }

        // Shifting by minus half the width and height centres the image on the origin.
        painter.translate((-width_) / 2, (-height_) / 2);

        AffineTransform worldToScreen = super.documentView_.getInverseTranslation();
        AffineTransform imageToWorld = new AffineTransform();
        // Only the scale factors of the view's inverse translation are kept, so the image is
        // resized by it but not moved.
        imageToWorld.setToScale(worldToScreen.getScaleX(), worldToScreen.getScaleY());
        // The image.location property is written on the model before drawImage runs: back2.gif
        // while the button is activated, back1.gif otherwise.
        if ((((Boolean) super.model_.getPropertyValue("button.isActivated")).booleanValue())) {
            ((BackButton) super.model_).putPropertyValue("image.location", "biology/spectro/resources/back2.gif");

        } else {
            ((BackButton) super.model_).putPropertyValue("image.location", "biology/spectro/resources/back1.gif");
        }
        painter.drawImage(super.image_, imageToWorld, null);
    }

    public BackButtonView(Glyph model, DravonoDocumentView documentView){
        super(model, documentView);
    }
}
