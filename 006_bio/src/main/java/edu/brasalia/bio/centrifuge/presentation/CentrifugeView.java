/*
 * Shows the centrifuge lab object on a whiteboard document as the centrifuge.gif image labelled
 * "Centrifuge", with all display behaviour coming from LabObjectImageView.
 */
package edu.brasalia.bio.centrifuge.presentation;

import edu.brasalia.bio.celldiv.presentation.LabObjectImageView;
import edu.brasalia.bio.centrifuge.domain.Centrifuge;
import edu.brasalia.whiteboard.Document;

public class CentrifugeView extends LabObjectImageView {

    // -------------------------------------------------------------------------
    // Initialization Methods
    // -------------------------------------------------------------------------

    /**
     * Constructor
     */
    public CentrifugeView(Document doc,
                          Centrifuge centrifuge) {
        super(doc, "centrifuge.gif", "Centrifuge", centrifuge);
    }
}
