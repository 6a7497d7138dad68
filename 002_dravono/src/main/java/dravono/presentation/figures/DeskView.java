/*
 * A furniture figure whose shape is a 3 by 1.5 rectangle centred on the origin, labelled "Desk"
 * when drawn.
 */
package dravono.presentation.figures;

import dravono.presentation.DravonoDocumentView;

import java.awt.geom.Rectangle2D;

import manifold.domain.Glyph;

// DeskView.java - desk implementation

public class DeskView extends FurnitureView
	{
	public DeskView(Glyph model, DravonoDocumentView document)
		{
		super(model, document);
		shape_ = new Rectangle2D.Double(-1.5, -0.75, 3.0, 1.5);
		text_ = "Desk";
		}
	}
