/*
 * Gives a Needle model its on-canvas view by passing needle.gif and the name Needle to the shared
 * image view base.
 */
package edu.brasalia.bio.spectro.presentation;

import edu.brasalia.bio.celldiv.presentation.LabObjectImageView;
import edu.brasalia.bio.spectro.domain.Needle;
import edu.brasalia.whiteboard.Document;

public class NeedleView extends LabObjectImageView {
    public NeedleView(Document document, Needle needle) {
        super(document, "needle.gif", "Needle", needle);
    }
}
