package dravono.domain;

import java.awt.Color;
import java.util.Hashtable;

import manifold.domain.CreateGlyphCommand;
import manifold.domain.Glyph;
import manifold.domain.GlyphProperty;

/**
 * This class represents a path figure.
 */
public class PathFigure extends Glyph
{
    /**
     * Constructor.
     * @param create CreateCommand that created this glyph
     * @param transform the initial transform of this glyph
     */
    public PathFigure( CreateGlyphCommand create, Transform2D transform )
    {
        super( create, transform );

        Hashtable properties = new Hashtable();
        // The default colour is red, unlike the black default of the line and rectangle figures.
        properties.put( "line.color", new GlyphProperty(
            new Color( 255, 0, 0 ), "Color", true ) );
        properties.put( "stroke.width", new GlyphProperty(
            new Float( 0.05 ), "", true ) );
        // Points are held as text; a new path has only a start point at the origin.
        properties.put( "path", new GlyphProperty(
            new String( "start 0.0,0.0" ), "Points defining the path", true ) );

        addGlyphProperties( properties );
    }
}
