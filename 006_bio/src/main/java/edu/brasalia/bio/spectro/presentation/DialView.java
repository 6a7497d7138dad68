/*
 * Gives a Dial model its on-canvas view by handing the shared image view the dial.gif image and
 * the name Dial.
 */
package edu.brasalia.bio.spectro.presentation;

import edu.brasalia.bio.celldiv.presentation.LabObjectImageView;
import edu.brasalia.bio.spectro.domain.Dial;
import edu.brasalia.whiteboard.Document;

public class DialView extends LabObjectImageView {
    public DialView(Document document, Dial dial) {
        super(document, "dial.gif", "Dial", dial);
    }
}
