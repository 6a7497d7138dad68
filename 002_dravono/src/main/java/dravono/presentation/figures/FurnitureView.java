/*
 * Draws a furniture figure: first the base shape and colours, then a centred name label and a
 * smaller "front" label aimed at the shape's lower edge. Subclasses set shape_ and text_, while
 * the font and text colour come from the model's text and font properties. Every property change
 * rereads all properties through setProperties.
 */
package dravono.presentation.figures;

import dravono.domain.Transform2D;
import dravono.presentation.DravonoDocumentView;
import dravono.presentation.GlyphViewTraversal2D;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.geom.AffineTransform;
import java.awt.geom.RectangularShape;

import manifold.domain.Glyph;
import manifold.domain.PropertyValueChangeEvent;

// FurnitureView.java - furniture representation

public class FurnitureView extends FigureView
	{
	protected String text_;
	protected Font font_;
	protected Font frontFont_;
	protected Color textColor_;


	public FurnitureView(Glyph model, DravonoDocumentView document)
		{
		super(model, document);
		}
	

	protected void setProperties()
		{
		super.setProperties();

		if(this.model_.hasGlyphProperty("text.color"))
			this.textColor_ = (Color) this.model_.getPropertyValue("text.color");

		// The font is built only when name, style and size all exist; the front font is one point
		// smaller, so size 12 gives 11.
		if(this.model_.hasGlyphProperty("font.name") && this.model_.hasGlyphProperty("font.style")
		   && this.model_.hasGlyphProperty("font.size"))
			{
			String fontName = (String) this.model_.getPropertyValue("font.name");
			Integer fontStyle = (Integer) this.model_.getPropertyValue("font.style");
			Integer fontSize = (Integer) this.model_.getPropertyValue("font.size");

			this.font_ = new Font(fontName, fontStyle.intValue(), fontSize.intValue());
			this.frontFont_ = new Font(fontName, fontStyle.intValue(), fontSize.intValue() - 1);
			}
		}


	protected void draw(GlyphViewTraversal2D traversal)
		{
		super.draw(traversal);

		Graphics2D painter = traversal.getPainter();
		Font origFont = painter.getFont();
		Color color = painter.getColor();

		if(this.font_ != null)
			painter.setFont(this.font_);

		if(this.textColor_ != null)
			painter.setColor(this.textColor_);

		// Only the scale part of the document view's inverse translation is applied to the
		// painter, so the labels are laid out at that scale rather than in the figure's own units.
		AffineTransform inverse = this.documentView_.getInverseTranslation();
		AffineTransform scale = new AffineTransform();

		scale.setToScale(inverse.getScaleX(), inverse.getScaleY());
		painter.transform(scale);

		// The label is centred horizontally on the origin, and y is half its height; bounds of 40
		// by 12 give position (-20, 6).
		RectangularShape stringBounds = painter.getFont().getStringBounds(this.text_, painter.getFontRenderContext());
		Float x = new Float(-stringBounds.getWidth() / 2);
		Float y = new Float(stringBounds.getHeight() / 2);

		painter.drawString(this.text_, x.floatValue(), y.floatValue());

		if(this.frontFont_ != null)
			painter.setFont(this.frontFont_);

		String frontString = "front";
		RectangularShape frontStringBounds = painter.getFont().getStringBounds(frontString, painter.getFontRenderContext());
		// Half the shape's height times the view's y scale, less 2, places "front" near the lower
		// edge; for a desk of height 1.5 with scaleY 40, that gives 1.5 * 40 / 2 - 2 = 28.
		double scaleY_ = ((Transform2D) this.documentView_.getTransform()).scaleY_;

		painter.drawString(frontString, new Float(-frontStringBounds.getWidth() / 2).floatValue(),
						   new Float(this.shape_.getBounds2D().getHeight() * scaleY_ / 2 - 2).floatValue());

		painter.setColor(color);
		painter.setFont(origFont);
		}


	public void needRedraw()
		{
		}


	public void propertyValueChanged(PropertyValueChangeEvent event)
		{
		super.propertyValueChanged(event);
		this.setProperties();
		}
	}
