package edu.brasalia.bio.spectro.presentation;

import edu.brasalia.bio.celldiv.presentation.LabObjectImageView;
import edu.brasalia.bio.spectro.domain.Heater;
import edu.brasalia.whiteboard.Document;

/**
 * Represents a view adaptor for an instrument that heats other laboratory instruments
 */
public class HeaterView extends LabObjectImageView
{
    /**
     * Constructs a representation for the heater on the laboratory whiteboard
     * 
     * @param document The whiteboard where the image is added
     * @param model The heater domain, or model object of this screen representation
     */
    public HeaterView(Document document, Heater model)
    {
        // The heater is shown only by heater.gif. There is no draw override, so LabObjectImageView
        // does all the painting.
        super(document, "heater.gif", "Heater", model);
    }
}
