/*
 * Shows the liver model as the liver.gif image labelled "Liver", with only a constructor.
 */
package edu.brasalia.bio.centrifuge.presentation;

import edu.brasalia.bio.celldiv.presentation.LabObjectImageView;
import edu.brasalia.bio.centrifuge.domain.Liver;
import edu.brasalia.whiteboard.Document;

public class LiverView extends LabObjectImageView {
	public LiverView(Document doc, Liver liver) {
		super(doc, "liver.gif", "Liver", liver);
	}

}
