package dravono.domain;

import manifold.domain.CreateGlyphCommand;
import manifold.domain.Glyph;
import manifold.domain.GlyphProperty;

/**
 * This class represents an image figure.
 */
public class ImageFigure extends Glyph
{
    /**
     * Constructor.
     * @param create CreateCommand that created this glyph
     * @param transform the initial transform of this glyph
     */
    public ImageFigure( CreateGlyphCommand create, Transform2D transform )
    {
        super( create, transform );
        // This is the only property added; its value is a location string and starts empty.
        addGlyphProperty( "image.location", new GlyphProperty(
            new String(), "URL for image file location", true ) );
    }
}
