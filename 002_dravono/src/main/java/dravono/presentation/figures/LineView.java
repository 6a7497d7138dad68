package dravono.presentation.figures;

import dravono.presentation.DravonoDocumentView;

import java.awt.geom.Line2D;

import manifold.domain.Glyph;
import manifold.domain.PropertyValueChangeEvent;

// LineView.java - line primitive representation

public class LineView extends FigureView
	{
	protected double length_;


	public LineView(Glyph model, DravonoDocumentView document)
		{
		super(model, document);
		// An empty line until a glyph.length event arrives.
		this.shape_ = new Line2D.Double();
		}
	

	public void propertyValueChanged(PropertyValueChangeEvent event)
		{
		super.propertyValueChanged(event);
		
		if(event.key_.equals("glyph.length"))
			{
			this.length_ = ((Double) event.value_).doubleValue();
			((Line2D.Double) this.shape_).setLine(-this.length_ / 2.0, 0.0, this.length_ / 2.0, 0.0);
			this.documentView_.getDamage().incur();
			}
		}
	}
