package dravono.domain;

import java.awt.Color;
import java.awt.Font;
import java.util.Hashtable;

import manifold.domain.CreateGlyphCommand;
import manifold.domain.Glyph;
import manifold.domain.GlyphProperty;

/**
 * This class represents a text glyph.
 */
public class TextGlyph extends Glyph
{
    /** text string */
    protected String text_;

    /**
     * Constructor.
     * @param create CreateCommand that created this glyph
     * @param transform the initial transform of this glyph
     */
    public TextGlyph( CreateGlyphCommand create, Transform2D transform )
    {
        super( create, transform );

        // text_ and the "text" property both start as "default"; nothing here keeps them in step
        // afterwards.
        text_ = "default";

        Hashtable properties = new Hashtable();
        properties.put( "text", new GlyphProperty(
            "default", "", true ) );
        properties.put( "font.name", new GlyphProperty(
            "SansSerif", "", true ) );
        properties.put( "font.style", new GlyphProperty(
            new Integer( Font.BOLD ), "", true ) );
        properties.put( "font.size", new GlyphProperty(
            new Integer( 12 ), "", true ) );
        properties.put( "draw.color", new GlyphProperty(
            Color.BLACK, "Draw color", true ) );

        addGlyphProperties( properties );
    }
}
