/*
 * Shows the table model as the table.gif image labelled "table", with only a constructor.
 */
package edu.brasalia.bio.centrifuge.presentation;

import edu.brasalia.bio.celldiv.presentation.LabObjectImageView;
import edu.brasalia.bio.centrifuge.domain.Table;
import edu.brasalia.whiteboard.Document;

public class TableView extends LabObjectImageView 
{
	public TableView(Document doc, Table table)
	{
		super(doc, "table.gif", "table",  table);
	}
}
