package edu.brasalia.bio;

import edu.brasalia.bio.celldiv.presentation.LabObjectImageView;
import edu.brasalia.whiteboard.Document;

/**
 * This class is responsible for creating the visual representation of the 
 * LabBackground model used in the simulation.
 */
public class LabBackgroundView extends LabObjectImageView {

	/**
	 * This class creates the graphical representation of the LabBackground.
	 * @param document Whiteboard Document which will hold this view.
	 * @param model the LabBackground model associated with this view.
	 */
	public LabBackgroundView(Document document, edu.brasalia.bio.spectro.domain.LabBackground model) {
		// The model type is spelled out in full because it shares the simple name LabBackground
		// with the class in this package.
		super(document, "lab-background2.gif", "table", model);
	}

}
