package edu.brasalia.bio.spectro.presentation;

import edu.brasalia.bio.celldiv.presentation.LabObjectImageView;
import edu.brasalia.bio.spectro.domain.PilotLamp;
import edu.brasalia.whiteboard.Document;

/**
 * A pilot light standing in for an led type light-bulb indicator of the spectro
 */
public class PilotLampView extends LabObjectImageView
{
    /**
     * Create a screen representation for the pilot lamp
     * 
     * @param document The whiteboard where this lamp is positioned
     * @param model The pilot lamp domain or model associated with this representation
     */    
    public PilotLampView(Document document, PilotLamp model)
    {
        // The view is built with the lamp-off image, and this class has no drawing of its own.
        super(document, "lampoff.gif", "PilotLamp", model);
    }
}
