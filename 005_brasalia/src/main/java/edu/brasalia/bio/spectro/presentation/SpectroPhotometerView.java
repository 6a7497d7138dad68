package edu.brasalia.bio.spectro.presentation;

import edu.brasalia.bio.celldiv.presentation.LabObjectImageView;
import edu.brasalia.bio.spectro.domain.SpectroPhotometer;
import edu.brasalia.whiteboard.Document;

/**
 * Represents the visual details of representing a spectro physically on the screen
 * 
 */
public class SpectroPhotometerView extends LabObjectImageView
{
    /**
     * Constructs an image view model for the spectro, along with representations
     * for the component parts of the spectro
     * 
     * @param document The whiteboard where this spectro is displayed
     * @param model The spectro represented on the whiteboard
     */
    public SpectroPhotometerView(Document document, SpectroPhotometer model)
    {
        // The spectro's own image view is built first, then one view per component, all on the
        // same document. The component view objects are not kept in any field.
        super(document, "spectro-front.gif", "SpectroPhotometer", model);
        new DialView(document, model.getDarkDial());
        new DialView(document, model.getLightDial());
        new SampleHolderView(document, model.getSampleHolder());
        new PowerSwitchView(document, model.getPowerSwitch());
        new PilotLampView(document, model.getPilotLamp());
    }
}
