/*
 * Shows a Rod model with a caller-chosen image under the fixed name "rod"; drawing is inherited
 * from LabObjectImageView.
 */
package edu.brasalia.bio.centrifuge.presentation;

import edu.brasalia.bio.celldiv.presentation.LabObjectImageView;
import edu.brasalia.bio.centrifuge.domain.Rod;
import edu.brasalia.whiteboard.Document;

/**
 * View for a <code>Rod</code>.
 */
public class RodView extends LabObjectImageView
{
    public RodView( Document document, Rod rod, String imageName )
    {
        super( document, imageName, "rod", rod );
    }
}
