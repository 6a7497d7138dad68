/*
 * Keeps a rectangle figure whose size comes from the model's glyph.width and glyph.height, read
 * from the model at construction and then updated by property events. Each event rebuilds the
 * shape centred on the origin and marks the document view damaged. The second constructor instead
 * centres the rectangle on a given point with a given size.
 */
package dravono.presentation.figures;

import dravono.presentation.DravonoDocumentView;

import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

import manifold.domain.Glyph;
import manifold.domain.PropertyValueChangeEvent;

// RectangleView.java - rectangle primitive representation

public class RectangleView extends FigureView
	{	// origin is middle center
	protected double width_;
	protected double height_;


	public RectangleView(Glyph model, DravonoDocumentView document)
		{
		super(model, document);

		// Starts with the model's width and height (0 where it has none), then follows their events.
		this.width_ = this.model_.hasGlyphProperty("glyph.width") ? ((Double) this.model_.getPropertyValue("glyph.width")).doubleValue() : 0.0;
		this.height_ = this.model_.hasGlyphProperty("glyph.height") ? ((Double) this.model_.getPropertyValue("glyph.height")).doubleValue() : 0.0;
		this.shape_ = new Rectangle2D.Double(-this.width_ / 2.0, -this.height_ / 2.0, this.width_, this.height_);
		}
	

	public RectangleView(Glyph model, DravonoDocumentView document, Point2D point, double width, double height)
		{
		super(model, document);

		this.width_ = width;
		this.height_ = height;
		// The rectangle is centred on point, so point (5, 5) with size 4 by 2 gives corner (3, 4).
		this.shape_ = new Rectangle2D.Double(point.getX() - this.width_ / 2.0, point.getY() - this.height_ / 2.0, this.width_, this.height_);
		}
	

	public void propertyValueChanged(PropertyValueChangeEvent event)
		{
		super.propertyValueChanged(event);

 		if(event.key_.equals("glyph.width"))
			this.width_ = ((Double) event.value_).doubleValue();
 		else if(event.key_.equals("glyph.height"))
			this.height_ = ((Double) event.value_).doubleValue();

 		// A size event recentres the shape on the origin, dropping any point passed to the second
 		// constructor.
 		if(event.key_.equals("glyph.width") || event.key_.equals("glyph.height"))
			{
			((Rectangle2D.Double) this.shape_).setRect(-this.width_ / 2.0, -this.height_ / 2.0, this.width_, this.height_);
			this.documentView_.getDamage().incur();
			}
		}
	}
