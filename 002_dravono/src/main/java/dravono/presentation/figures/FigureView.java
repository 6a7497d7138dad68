/*
 * Base view for drawn figures. When built, it reads stroke width, fill colour, line colour and
 * tool tip from the model into fields, and property events then update them, marking the document
 * view damaged after each visual change. draw fills the shape when a fill colour exists, then
 * outlines it with the stroke and line colour, and restores the painter's colour and stroke
 * afterwards. Subclasses set shape_ and may override setProperties, which runs inside this
 * constructor before any subclass constructor body.
 */
package dravono.presentation.figures;

import dravono.presentation.DravonoDocumentView;
import dravono.presentation.GlyphView2D;
import dravono.presentation.GlyphViewTraversal2D;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Stroke;

import manifold.domain.Glyph;
import manifold.domain.PropertyValueChangeEvent;
import manifold.domain.TransformEvent;

// FigureView.java - abstract shape representation

public class FigureView extends GlyphView2D
	{
	protected Stroke stroke_;
	protected Color fillColor_;
	protected Color lineColor_;
	protected String toolTip_;


	public FigureView(Glyph model, DravonoDocumentView document)
		{
		super(model, document);
		setProperties();
		}


	/**
	 * A property the model lacks leaves its field null, and draw then skips that setting.
	 */
	protected void setProperties()
		{
		if(this.model_.hasGlyphProperty("stroke.width"))
			{
			Float strokeValue = (Float) this.model_.getPropertyValue("stroke.width");
			this.stroke_ = new BasicStroke(strokeValue.floatValue());
			}

		if(this.model_.hasGlyphProperty("fill.color"))
			this.fillColor_ = (Color) this.model_.getPropertyValue("fill.color");

		if(this.model_.hasGlyphProperty("line.color"))
			this.lineColor_ = (Color) this.model_.getPropertyValue("line.color");

		if(this.model_.hasGlyphProperty("glyph.toolTip"))
			this.toolTip_ = (String) this.model_.getPropertyValue("glyph.toolTip");
		}


	protected void draw(GlyphViewTraversal2D traversal)
		{
		Graphics2D painter = traversal.getPainter();
		// Saved so the painter's colour and stroke are restored after drawing.
		Color color = painter.getColor();
		Stroke stroke = painter.getStroke();

		// Filling comes before the outline, so the border stays visible over the fill.
		if(this.fillColor_ != null)
			{
			painter.setColor(this.fillColor_);
			painter.fill(this.shape_);
			}

		if(this.stroke_ != null)
			painter.setStroke(this.stroke_);

		if(this.lineColor_ != null)
			painter.setColor(this.lineColor_);
		
		// The outline is always drawn, using the painter's current colour and stroke when none is
		// set.
		painter.draw(this.shape_);
		painter.setColor(color);
		painter.setStroke(stroke);
		}


	public void graspOccured(TransformEvent event)
		{
		}


	public void releaseOccured(TransformEvent event)
		{
		}


	public void setConstraintsOccured(TransformEvent event)
		{
		}


	public void setSelectOccured(TransformEvent event)
		{
		}


	public void propertyValueChanged(PropertyValueChangeEvent event)
		{
		super.propertyValueChanged(event);

		if(event.key_.equals("fill.color"))
			{
			this.fillColor_ = (Color) event.value_;
			this.documentView_.getDamage().incur();
			}
		else if(event.key_.equals("line.color"))
			{
			this.lineColor_ = (Color) event.value_;
			this.documentView_.getDamage().incur();
			}
		else if(event.key_.equals("stroke.width"))
			{
			Float strokeWidth = (Float) event.value_;
			this.stroke_ = new BasicStroke(strokeWidth.floatValue());
			this.documentView_.getDamage().incur();
			}
		}
	}
