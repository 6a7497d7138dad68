package edu.brasalia.bio.spectro.presentation;

import edu.brasalia.bio.celldiv.presentation.LabObjectImageView;
import edu.brasalia.bio.spectro.domain.PowerSwitch;
import edu.brasalia.whiteboard.Document;

/**
 * An basic on-off power switch
 */
public class PowerSwitchView extends LabObjectImageView
{
    /**
     * Constructs an instance of a switch view object
     * @param document The whiteboard where the switch can be found
     * @param ps The power switch associated with this view
     */
    public PowerSwitchView(Document document, PowerSwitch ps)
    {
        // The switch view is built with its off image. This class adds no drawing.
        super(document, "powerswitchoff.gif", "PowerSwitch", ps);
    }
}
