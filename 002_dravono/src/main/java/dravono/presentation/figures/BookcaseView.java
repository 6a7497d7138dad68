/*
 * A furniture figure whose shape is a 2 by 0.8 rectangle centred on the origin, labelled
 * "Bookcase" when FurnitureView draws it.
 */
package dravono.presentation.figures;

import dravono.presentation.DravonoDocumentView;

import java.awt.geom.Rectangle2D;

import manifold.domain.Glyph;

// BookcaseView.java - bookcase implementation

public class BookcaseView extends FurnitureView
	{
	public BookcaseView(Glyph model, DravonoDocumentView document)
		{
		super(model, document);
		shape_ = new Rectangle2D.Double(-1.0, -0.4, 2.0, 0.8);
		text_ = "Bookcase";
		}
	}
