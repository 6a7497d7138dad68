package dravono.domain;

import java.util.Iterator;

import manifold.domain.CreateGlyphCommand;
import manifold.domain.Glyph;
import manifold.domain.PolyGlyph;

/**
 * This class represents a composite figure.
 */
public class PolyGlyph2D extends PolyGlyph
{
    /**
     * Constructor.
     * @param create CreateCommand that created this composite glyph
     * @param topGlyph top level glyph that this glyph contains
     */
    public PolyGlyph2D( CreateGlyphCommand create, Object topGlyph )
    {
        super( create, topGlyph );
    }

    /** Computes the centroid of this PolyGlyph2D. */
    public void computeCentroid()
    {
        // This moves this glyph's origin to the mean child position, then shifts the children back
        // by the same amount. For example, children at (2,0) and (4,2) give a centroid (3,1), and
        // the children end at (-1,-1) and (1,1).
        double centroidX = 0.0d, centroidY = 0.0d;
        int nGlyphs = 0;

        Iterator iter = createIterator();
        while( iter.hasNext() )
        {
            Object glyph = iter.next();
            Transform2D thisTransform =
                (Transform2D)((Glyph)glyph).getTransform();

            centroidX += thisTransform.x_;
            centroidY += thisTransform.y_;
            nGlyphs++;
        }

        // With no children nGlyphs is 0, and 0.0/0 gives NaN, which then reaches every transform
        // below.
        centroidX /= nGlyphs;
        centroidY /= nGlyphs;

        // This edits this glyph's own transform object in place; only translation is averaged, and
        // rotation and scale are ignored.
        Transform2D transform_ = (Transform2D)this.transform_;
        transform_.x_ += centroidX;
        transform_.y_ += centroidY;

        transform( transform_ );

        // Children are shifted after the parent moves, so the second pass uses the finished
        // centroid.
        Iterator iter2 = createIterator();
        while( iter2.hasNext() )
        {
            Glyph glyph = (Glyph)iter2.next();
            Transform2D thisTransform = (Transform2D)glyph.getTransform();
            thisTransform.x_ -= centroidX;
            thisTransform.y_ -= centroidY;

            glyph.transform( thisTransform );
        }
    }
}
