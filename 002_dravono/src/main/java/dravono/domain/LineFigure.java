package dravono.domain;

import java.awt.Color;
import java.util.Hashtable;

import manifold.domain.CreateGlyphCommand;
import manifold.domain.Glyph;
import manifold.domain.GlyphProperty;

/**
 * This class represents a line figure.
 */
public class LineFigure extends Glyph
{
    /**
     * Constructor.
     * @param create CreateCommand that created this glyph
     * @param transform the initial transform of this glyph
     */
    public LineFigure( CreateGlyphCommand create, Transform2D transform )
    {
        super( create, transform );

        Hashtable properties = new Hashtable();
        // A black line 2.0 long with stroke width 0.05 until these values are changed.
        properties.put( "line.color", new GlyphProperty(
            Color.BLACK, "Color", true ) );
        properties.put( "glyph.length", new GlyphProperty(
            new Double( 2.0 ), "Length of the line", true ) );
        // new Float(double) narrows the literal 0.05 to float.
        properties.put( "stroke.width", new GlyphProperty(
            new Float( 0.05 ), "", true ) );

        addGlyphProperties( properties );
    }
}
