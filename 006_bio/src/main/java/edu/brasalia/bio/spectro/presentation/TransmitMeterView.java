/*
 * Gives a TransmitMeter model its on-canvas view by passing transmitmeter2.gif and the name
 * TransmitMeter to the image view base.
 */
package edu.brasalia.bio.spectro.presentation;

import edu.brasalia.bio.celldiv.presentation.LabObjectImageView;
import edu.brasalia.bio.spectro.domain.TransmitMeter;
import edu.brasalia.whiteboard.Document;

public class TransmitMeterView extends LabObjectImageView {
    public TransmitMeterView(Document document, TransmitMeter transmeter) {
        super(document, "transmitmeter2.gif", "TransmitMeter", transmeter);
    }
}
