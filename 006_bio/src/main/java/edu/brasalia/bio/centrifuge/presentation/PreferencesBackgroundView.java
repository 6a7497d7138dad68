/*
 * Shows a PreferencesBackground model with the image the caller names, under the fixed name
 * "preferencesBackground"; all drawing and behaviour are inherited from LabObjectImageView.
 */
package edu.brasalia.bio.centrifuge.presentation;

import edu.brasalia.bio.celldiv.presentation.LabObjectImageView;
import edu.brasalia.bio.centrifuge.domain.PreferencesBackground;
import edu.brasalia.whiteboard.Document;

/**
 * View for a <code>PreferencesBackground</code>.
 */
public class PreferencesBackgroundView extends LabObjectImageView
{
    public PreferencesBackgroundView( Document document, PreferencesBackground model,
            String imageName )
    {
        super( document, imageName, "preferencesBackground", model );
    }
}
