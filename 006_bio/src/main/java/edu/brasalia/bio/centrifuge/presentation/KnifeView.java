/*
 * Shows a Knife model with a caller-chosen image under the fixed name "knife"; all drawing is
 * inherited from LabObjectImageView.
 */
package edu.brasalia.bio.centrifuge.presentation;

import edu.brasalia.bio.celldiv.presentation.LabObjectImageView;
import edu.brasalia.bio.centrifuge.domain.Knife;
import edu.brasalia.whiteboard.Document;

/**
 * View for a <code>Knife</code>.
 */
public class KnifeView extends LabObjectImageView
{
    public KnifeView( Document document, Knife knife, String imageName )
    {
        super( document, imageName, "knife", knife );
    }
}
