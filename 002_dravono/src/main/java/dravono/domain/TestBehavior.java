/*
 * Test behavior that keeps tagged target glyphs and, on each transform event, applies the event's
 * transform with negated translation to all of them. It prints trace lines to standard output.
 */
package dravono.domain;

import java.util.Enumeration;
import java.util.Hashtable;

import manifold.domain.Behavior;
import manifold.domain.Glyph;
import manifold.domain.TransformEvent;
import manifold.domain.TransformListener;

/**
 * This class is a test behavior 
 */
public class TestBehavior implements Behavior, TransformListener
{
    protected Hashtable targets_;

    public TestBehavior()
    {
        System.out.println( "TestBehavior()" );
        targets_ = new Hashtable();
    }

    public void addTarget( String tag, Object glyph )
    {
        System.out.println( "TestBehavior.addTarget(): " + tag + " " + glyph );
        // A repeated tag replaces the earlier glyph; Hashtable rejects a null tag or glyph with a
        // NullPointerException.
        targets_.put( tag, glyph );
    }

    public void setSelectOccured( TransformEvent evt ){}
    public void graspOccured( TransformEvent evt ){}
    public void releaseOccured( TransformEvent evt ){}

    public void transformOccured( TransformEvent evt )
    {
        System.out.println( "TestBehavior.transformOccured()" );
        Transform2D t2d = new Transform2D( (Transform2D)evt.transform_ );
        t2d.setTranslation( -t2d.x_, -t2d.y_ );

        // Every target receives the same Transform2D instance, in no guaranteed order.
        Enumeration enumeration = targets_.elements();
        while( enumeration.hasMoreElements() )
        {
            ((Glyph)enumeration.nextElement()).transform( t2d );
        }
    }
}
