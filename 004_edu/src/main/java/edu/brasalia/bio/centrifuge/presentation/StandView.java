/*
 * Shows the stand model as the stand.gif image labelled "stand", with only a constructor.
 */
package edu.brasalia.bio.centrifuge.presentation;

import edu.brasalia.bio.celldiv.presentation.LabObjectImageView;
import edu.brasalia.bio.centrifuge.domain.Stand;
import edu.brasalia.whiteboard.Document;

public class StandView extends LabObjectImageView {
	public StandView(Document doc, Stand stand) {
		super(doc, "stand.gif", "stand", stand);
	}
}
