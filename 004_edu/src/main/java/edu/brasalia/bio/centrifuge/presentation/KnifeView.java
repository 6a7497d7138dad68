/*
 * Shows the knife model as the knife.gif image labelled "knife", with only a constructor.
 */
package edu.brasalia.bio.centrifuge.presentation;

import edu.brasalia.bio.celldiv.presentation.LabObjectImageView;
import edu.brasalia.bio.centrifuge.domain.Knife;
import edu.brasalia.whiteboard.Document;

public class KnifeView extends LabObjectImageView 
{
	public KnifeView(Document doc, Knife knife)
	{
		super(doc, "knife.gif", "knife",  knife);
	}
}
