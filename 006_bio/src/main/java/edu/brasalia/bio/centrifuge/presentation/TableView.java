/*
 * Shows a Table model with a caller-chosen image under the fixed name "table"; drawing is
 * inherited from LabObjectImageView.
 */
package edu.brasalia.bio.centrifuge.presentation;

import edu.brasalia.bio.celldiv.presentation.LabObjectImageView;
import edu.brasalia.bio.centrifuge.domain.Table;
import edu.brasalia.whiteboard.Document;

/**
 * View for a <code>Table</code>.
 */
public class TableView extends LabObjectImageView
{
    public TableView( Document document, Table table, String imageName )
    {
        super( document, imageName, "table", table );
    }
}
