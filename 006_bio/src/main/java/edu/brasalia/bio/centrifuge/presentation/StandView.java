/*
 * Shows a Stand model with a caller-chosen image under the fixed name "stand"; drawing is
 * inherited from LabObjectImageView.
 */
package edu.brasalia.bio.centrifuge.presentation;

import edu.brasalia.bio.celldiv.presentation.LabObjectImageView;
import edu.brasalia.bio.centrifuge.domain.Stand;
import edu.brasalia.whiteboard.Document;

/**
 * View for a <code>Stand</code>.
 */
public class StandView extends LabObjectImageView
{
    public StandView( Document document, Stand stand, String imageName )
    {
        super( document, imageName, "stand", stand );
    }
}
