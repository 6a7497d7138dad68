package dravono.domain;

import java.awt.Color;

import manifold.domain.CreateGlyphCommand;
import manifold.domain.Glyph;
import manifold.domain.GlyphProperty;

/**
 * This class represents a telepointer.
 */
public class Telepointer extends Glyph
{
    /**
     * Constructor.
     * @param create CreateCommand that created this glyph
     * @param transform the initial transform of this glyph
     */
    public Telepointer( CreateGlyphCommand create, Transform2D transform )
    {
        super( create, transform );

        addGlyphProperty( "stroke.width", new GlyphProperty(
            new Float( 0.05f ), "", true ) );

        Color fillColor = Color.yellow;
        // getUserId() must not return null; any id other than these three gets a yellow fill.
        String userId = getUserId();
        if( userId.equals( "user1" ) )
        {
            fillColor = Color.red;
        }
        else if( userId.equals( "user2" ) )
        {
            fillColor = Color.green;
        }
        else if( userId.equals( "user3" ) )
        {
            fillColor = Color.blue;
        }

        addGlyphProperty( "fill.color", new GlyphProperty(
            fillColor, "", true ) );

        // make telepointer initially invisible until activated
        putPropertyValue( "glyph.visible", new Boolean( false ) );

        // set the manipulation level in this Glyph
        putPropertyValue( "glyph.manipulation", new Integer( 1 ) );
    }

    /**
     * Left empty so that grasping never acts on a telepointer.
     */
    public void grasp()
    {
        // can't be grasped
    }

    /**
     * Left empty so that releasing never acts on a telepointer.
     */
    public void release()
    {
        // can't be released
    }
}
