package edu.brasalia.bio.spectro.presentation;

import edu.brasalia.bio.celldiv.presentation.LabObjectImageView;
import edu.brasalia.bio.spectro.domain.Rack;
import edu.brasalia.whiteboard.Document;

/**
 * A rack where test tubes can be placed
 */
public class RackView extends LabObjectImageView
{
    /**
    * Creates a rack view object associated with a whiteboard and an actual rack object
    *
    * @param document The whiteboard where this rack is positioned
    * @param model The rack associated with this view
    */
    public RackView(Document document, Rack model)
    {
        // The rack is drawn from rack.gif alone. This class adds no drawing.
        super(document, "rack.gif", "Rack", model);
    }
}
