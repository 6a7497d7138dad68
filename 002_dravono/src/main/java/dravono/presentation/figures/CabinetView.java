/*
 * A furniture figure whose shape is a 1 by 1.6 rectangle centred on the origin, labelled "Cabinet"
 * when drawn.
 */
package dravono.presentation.figures;

import dravono.presentation.DravonoDocumentView;

import java.awt.geom.Rectangle2D;

import manifold.domain.Glyph;

// CabinetView.java - cabinet implementation

public class CabinetView extends FurnitureView
	{
	public CabinetView(Glyph model, DravonoDocumentView document)
		{
		super(model, document);
		shape_ = new Rectangle2D.Double(-0.5, -0.8, 1.0, 1.6);
		text_ = "Cabinet";
		}
	}
