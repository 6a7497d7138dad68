/*
 * Defines a rectangle glyph that seeds default size, color and stroke properties. As a transform
 * listener, it applies each received transform event to itself with the translation negated, and
 * it ignores select, grasp and release events.
 */
package dravono.domain;

import java.awt.Color;
import java.util.Hashtable;

import manifold.domain.CreateGlyphCommand;
import manifold.domain.Glyph;
import manifold.domain.GlyphProperty;
import manifold.domain.TransformEvent;
import manifold.domain.TransformListener;

/**
 * This class represents a rectangle shaped figure.
 */
public class RectangleFigure extends Glyph implements TransformListener
{
    /**
     * Constructor.
     * @param create CreateCommand that created this glyph
     * @param transform the initial transform of this glyph
     */
    public RectangleFigure( CreateGlyphCommand create, Transform2D transform )
    {
        super( create, transform );

        // The default is a 2.0 by 1.0 rectangle with a black outline, a fully transparent fill
        // (alpha 0) and a 0.05 stroke width.
        Hashtable properties = new Hashtable();
        properties.put( "glyph.width", new GlyphProperty(
            new Double( 2.0 ), "Width of the rectangle", true ) );
        properties.put( "glyph.height", new GlyphProperty(
            new Double( 1.0 ), "Height of the rectangle", true ) );
        properties.put( "line.color", new GlyphProperty(
            Color.BLACK, "Color", true ) );
        properties.put( "fill.color", new GlyphProperty(
            new Color( 0, 0, 0, 0 ), "Fill color", true ) );
        properties.put( "stroke.width", new GlyphProperty(
            new Float( 0.05 ), "", true ) );

        addGlyphProperties( properties );
    }

    public void setSelectOccured( TransformEvent evt ){}
    public void graspOccured( TransformEvent evt ){}
    public void releaseOccured( TransformEvent evt ){}

    public void transformOccured( TransformEvent evt )
    {
        // Copying keeps the event's transform untouched; e.g. an event translated to (0.5, 2) is
        // applied as (-0.5, -2), with its rotation and scale unchanged.
        Transform2D t2d = new Transform2D( (Transform2D)evt.transform_ );
        t2d.setTranslation( -t2d.x_, -t2d.y_ );

        transform( t2d );
    }
}
