/*
 * Draws a fixed arrow pointing along positive x, with its tip at the origin, a head 0.3 long and a
 * shaft reaching back to -1. Its pick method does nothing, so picking never reports a hit on this
 * pointer.
 */
package dravono.presentation.figures;

import dravono.presentation.DravonoDocumentView;
import dravono.presentation.PickTraversal2D;

import java.awt.geom.GeneralPath;

import manifold.domain.Glyph;

// TelepointerView.java - telepointer representation

public class TelepointerView extends FigureView
	{
	public TelepointerView(Glyph model, DravonoDocumentView document)
		{
		super(model, document);
		GeneralPath path = new GeneralPath();

		path.moveTo(0.0f, 0.0f);
		path.lineTo(-0.3f, 0.2f);
		path.lineTo(-0.3f, 0.08f);
		path.lineTo(-1.0f, 0.08f);
		path.lineTo(-1.0f, -0.08f);
		path.lineTo(-0.3f, -0.08f);
		path.lineTo(-0.3f, -0.2f);
		path.closePath();

		this.shape_ = path;
		}
	

	protected void pick(PickTraversal2D traversal)
		{
		}
	}
