/*
 * Keeps an ellipse centred on the origin whose frame follows the model's glyph.width and
 * glyph.height property events. It starts at 0 by 0 until the first such event arrives. Each size
 * change rebuilds the frame in place and marks the document view damaged.
 */
package dravono.presentation.figures;

import dravono.presentation.DravonoDocumentView;

import java.awt.geom.Ellipse2D;

import manifold.domain.Glyph;
import manifold.domain.PropertyValueChangeEvent;

// EllipseView.java - ellipse representation

public class EllipseView extends FigureView
	{
	protected double width_;
	protected double height_;


	public EllipseView(Glyph model, DravonoDocumentView document)
		{
		super(model, document);

		this.width_ = 0.0;
		this.height_ = 0.0;
		this.shape_ = new Ellipse2D.Double(-this.width_ / 2.0, -this.height_ / 2.0, this.width_, this.height_);
		}
	

	public void propertyValueChanged(PropertyValueChangeEvent event)
		{
		super.propertyValueChanged(event);

 		if(event.key_.equals("glyph.width"))
			this.width_ = ((Double) event.value_).doubleValue();
 		else if(event.key_.equals("glyph.height"))
			this.height_ = ((Double) event.value_).doubleValue();

 		// Either size key rebuilds the frame using the stored other dimension; for example, width
 		// 4 with height 2 gives frame (-2, -1, 4, 2).
 		if(event.key_.equals("glyph.width") || event.key_.equals("glyph.height"))
			{
			((Ellipse2D.Double) this.shape_).setFrame(-this.width_ / 2.0, -this.height_ / 2.0, this.width_, this.height_);
			this.documentView_.getDamage().incur();
			}
		}
	}
