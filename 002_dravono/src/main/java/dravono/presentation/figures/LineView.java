package dravono.presentation.figures;

import dravono.presentation.DravonoDocumentView;
import dravono.presentation.PickTraversal2D;

import java.awt.BasicStroke;
import java.awt.Shape;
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
		// Starts with the model's length (0 where it has none), then follows its events.
		this.length_ = this.model_.hasGlyphProperty("glyph.length") ? ((Double) this.model_.getPropertyValue("glyph.length")).doubleValue() : 0.0;
		this.shape_ = new Line2D.Double(-this.length_ / 2.0, 0.0, this.length_ / 2.0, 0.0);
		}
	

	protected void pick(PickTraversal2D traversal)
		{
		// A line has no inside: it is hit within 3 pixels of it.
		Shape line = traversal.getTransform().createTransformedShape(this.shape_);
		if(isPickable() && new BasicStroke((float) (6 * this.documentView_.getInverseScale().getScaleX())).createStrokedShape(line).contains(traversal.getPickPoint()))
			traversal.hit();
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
