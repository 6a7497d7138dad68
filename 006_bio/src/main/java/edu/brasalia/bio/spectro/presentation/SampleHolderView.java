/*
 * Gives a SampleHolder model its on-canvas view by passing sampleholder.gif and the name
 * SampleHolder to the shared image view base class.
 */
package edu.brasalia.bio.spectro.presentation;

import edu.brasalia.bio.celldiv.presentation.LabObjectImageView;
import edu.brasalia.bio.spectro.domain.SampleHolder;
import edu.brasalia.whiteboard.Document;

public class SampleHolderView extends LabObjectImageView {
    public SampleHolderView(Document document, SampleHolder sh) {
        super(document, "sampleholder.gif", "SampleHolder", sh);
    }
}
