/*
 * Pairs the object that fired a create or delete notice with the object concerned, which may be
 * null, as when Document removes all children at once.
 */
package manifold.domain;

public class AppearanceEvent
{
    public Object source_;
    public Object data_;
    
    public AppearanceEvent( Object source, Object data )
    {
        source_ = source;
        data_ = data;
    }
}
