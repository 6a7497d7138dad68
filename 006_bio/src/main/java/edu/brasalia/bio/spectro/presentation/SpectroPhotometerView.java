/*
 * Gives a SpectroPhotometer model its on-canvas view by passing spectrophotometer.gif and the name
 * SpectroPhotometer to the image view base.
 */
package edu.brasalia.bio.spectro.presentation;

import edu.brasalia.bio.celldiv.presentation.LabObjectImageView;
import edu.brasalia.bio.spectro.domain.SpectroPhotometer;
import edu.brasalia.whiteboard.Document;

public class SpectroPhotometerView extends LabObjectImageView {
    public SpectroPhotometerView(Document document, SpectroPhotometer spectro) {
        super(document, "spectrophotometer.gif", "SpectroPhotometer", spectro);
    }
}
