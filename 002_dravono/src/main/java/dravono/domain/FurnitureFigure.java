/*
 * Base furniture glyph: the constructor sets manipulation level 2, then registers default stroke,
 * color and font properties. The fill and text colors are chosen from the creating user's id.
 */
package dravono.domain;

import java.awt.Color;
import java.awt.Font;
import java.util.Hashtable;

import manifold.domain.CreateGlyphCommand;
import manifold.domain.Glyph;
import manifold.domain.GlyphProperty;

/**
 * This class represents a furniture figure.
 */
public class FurnitureFigure extends Glyph
{
    /** Constructor. */
    public FurnitureFigure( CreateGlyphCommand create, Transform2D transform )
    {
        super( create, transform );

        // set the manipulation level in this Glyph
        putPropertyValue( "glyph.manipulation", new Integer( 2 ) );

        // set the default fill and text colors depending on which
        // user created the glyph
        Hashtable defaultProperties = new Hashtable();
        defaultProperties.put( "stroke.width", new GlyphProperty(
            new Float( 0.05f ), "", true ) );
        Color fillColor = Color.white;
        Color lineColor = Color.black;

        // Matching uses exact, case-sensitive String.equals, so getUserId must not return null
        // here. Any id other than the three listed keeps a white fill and black text; e.g. "user2"
        // gives a green fill and white text.
        String userId = getUserId();
        if( userId.equals( "user1" ) )
        {
            fillColor = Color.red;
            lineColor = Color.white;
        }
        else if( userId.equals( "user2" ) )
        {
            fillColor = Color.green;
            lineColor = Color.white;
        }
        else if( userId.equals( "user3" ) )
        {
            fillColor = Color.blue;
            lineColor = Color.white;
        }

        // The line color is black for every user; the per-user lineColor value goes only into the
        // text color.
        defaultProperties.put( "line.color", new GlyphProperty( Color.BLACK, "Color", true ) );
        defaultProperties.put( "fill.color", new GlyphProperty( fillColor, "Fill color", true ) );
        defaultProperties.put( "text.color", new GlyphProperty( lineColor, "Text color", true ) );
        // Text defaults to bold 9-point SansSerif.
        defaultProperties.put( "font.name", new GlyphProperty( "SansSerif", "Font name", true ) );
        defaultProperties.put( "font.style", new GlyphProperty( new Integer( Font.BOLD ), "Font style", true ) );
        defaultProperties.put( "font.size", new GlyphProperty( new Integer( 9 ), "Font size", true ) );

        addGlyphProperties( defaultProperties );
    }
}
