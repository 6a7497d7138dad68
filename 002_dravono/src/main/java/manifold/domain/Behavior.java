/*
 * Declares one method that attaches an object under a string name.
 */
package manifold.domain;

public interface Behavior
{
     void addTarget( String name, Object target );
}
