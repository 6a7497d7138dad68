package edu.brasalia.bio.spectro.presentation;

import edu.brasalia.bio.celldiv.presentation.LabObjectImageView;
import edu.brasalia.bio.spectro.domain.LabBackground;
import edu.brasalia.whiteboard.Document;

public class LabBackgroundView extends LabObjectImageView
{
    /**
     * Constructs an image view object of the laboratory background
     * 
     * @param document The whiteboard location where this window will be displayed
     * @param model The model associated with the background
     */
    public LabBackgroundView(Document document, LabBackground model)
    {
        // The background is only the lab-background2.gif image, with no custom drawing added.
        super(document, "lab-background2.gif", "LabBackground", model);
    }
}
