/*
 * Shows the chop board model as the chopboard.gif image labelled "Chop Board"; the class adds
 * nothing beyond its constructor.
 */
package edu.brasalia.bio.centrifuge.presentation;

import edu.brasalia.bio.celldiv.presentation.LabObjectImageView;
import edu.brasalia.bio.centrifuge.domain.ChopBoard;
import edu.brasalia.whiteboard.Document;

public class ChopBoardView extends LabObjectImageView 
{
	public ChopBoardView(Document doc, ChopBoard chopBoard)
	{
		super(doc, "chopboard.gif", "Chop Board",  chopBoard);
	}
}
