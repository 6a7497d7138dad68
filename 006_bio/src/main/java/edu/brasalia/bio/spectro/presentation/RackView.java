/*
 * Gives a Rack model its on-canvas view by passing the next.gif image and the name Rack to the
 * image view base.
 */
package edu.brasalia.bio.spectro.presentation;

import edu.brasalia.bio.celldiv.presentation.LabObjectImageView;
import edu.brasalia.bio.spectro.domain.Rack;
import edu.brasalia.whiteboard.Document;

public class RackView extends LabObjectImageView {
    public RackView(Document document, Rack rack) {
        super(document, "next.gif", "Rack", rack);
    }
}
