/*
 * Gives a WaveLengthScale model its on-canvas view by passing wavelengthscale.gif and the name
 * WaveLengthScale to the image view base.
 */
package edu.brasalia.bio.spectro.presentation;

import edu.brasalia.bio.celldiv.presentation.LabObjectImageView;
import edu.brasalia.bio.spectro.domain.WaveLengthScale;
import edu.brasalia.whiteboard.Document;

public class WaveLengthScaleView extends LabObjectImageView {
    public WaveLengthScaleView(Document document, WaveLengthScale wls) {
        super(document, "wavelengthscale.gif", "WaveLengthScale", wls);
    }
}
