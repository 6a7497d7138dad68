package edu.brasalia.bio.spectro.presentation;

import edu.brasalia.bio.celldiv.presentation.LabObjectImageView;
import edu.brasalia.bio.spectro.domain.SampleHolder;
import edu.brasalia.whiteboard.Document;

/**
 * View for the test tube holder portion of the spectro
 */
public class SampleHolderView extends LabObjectImageView
{
    /**
     * Creates the holder view from which a test tube can be placed on the spectro
     *
     * @param document The whiteboard where this holder is situated
     * @param model The holder associated with this view
     */
    public SampleHolderView(Document document, SampleHolder model)
    {
        // The holder view is built with the "down" image, and this class adds no drawing.
        super(document, "sampleholder-down.gif", "SampleHolder", model);
    }
}
