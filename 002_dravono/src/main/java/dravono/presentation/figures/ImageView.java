/*
 * Shows an image loaded from the model's image.location property, first as an absolute URL and
 * otherwise as a class path resource. Loading sets width_, height_ and a rectangular shape centred
 * on the origin from the icon's pixel size, scaled by the document view's inverse translation.
 * draw moves the painter to the image's top-left corner and draws only the image at that scale,
 * without the superclass fill or outline; until an image loads, image_ stays unset.
 */
package dravono.presentation.figures;

import dravono.presentation.DravonoDocumentView;
import dravono.presentation.GlyphViewTraversal2D;

import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.geom.AffineTransform;
import java.awt.geom.Rectangle2D;
import java.net.MalformedURLException;
import java.net.URL;

import javax.swing.ImageIcon;

import manifold.domain.Glyph;
import manifold.domain.PropertyValueChangeEvent;

// ImageView.java - image representation

public class ImageView extends FigureView
	{
	protected Image image_;
	protected double width_;
	protected double height_;


	public ImageView(Glyph model, DravonoDocumentView document)
		{
		super(model, document);

		this.width_ = 0.0;
		this.height_ = 0.0;
		}


	protected void draw(GlyphViewTraversal2D traversal)
		{
		Graphics2D painter = traversal.getPainter();
		// The shift to the top-left corner centres the image, which is drawn from its own origin,
		// on the figure origin.
		painter.translate(-this.width_ / 2.0, -this.height_ / 2.0);

		AffineTransform inverse = this.documentView_.getInverseTranslation();
		AffineTransform scale = new AffineTransform();
		scale.setToScale(inverse.getScaleX(), inverse.getScaleY());
	
		try	{
			painter.drawImage(this.image_, scale, null);
			}
		catch(Exception exception)
			{
			System.out.println("ImageView.draw: " + exception);
			}
		}


	public void needRedraw()
		{
		}


	protected void loadImage(String location)
		{
		URL url = null;

		try	{
			url = new URL(location);
			}
		catch(MalformedURLException exception)
			{
			// A string that is not an absolute URL is looked up as a class path resource instead.
			try	{
				ClassLoader loader = this.getClass().getClassLoader();
				url = loader.getResource(location);
				}
			catch(Exception anException)
				{
				System.out.println("ImageView.loadImage: " + anException);
				}
			}

		// When neither lookup finds the image, the previous image, size and shape stay.
		if(url != null)
			{
			ImageIcon imageIcon = new ImageIcon(url);
			this.image_ = imageIcon.getImage();

			AffineTransform transform = this.documentView_.getInverseTranslation();
			// A 100 by 50 icon with scales of 0.1 gives width 10 and height 5.
			this.width_ = imageIcon.getIconWidth() * transform.getScaleX();
			this.height_ = imageIcon.getIconHeight() * transform.getScaleY();

			this.shape_ = new Rectangle2D.Double(-this.width_ / 2.0, -this.height_ / 2.0, this.width_, this.height_);
			}
		}


	public void propertyValueChanged(PropertyValueChangeEvent event)
		{
		super.propertyValueChanged(event);

		if(event.key_.equals("image.location"))
			{
			this.loadImage((String) event.value_);
			this.documentView_.getDamage().incur();
			}
		}
	}
