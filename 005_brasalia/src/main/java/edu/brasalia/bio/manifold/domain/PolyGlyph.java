/*
 * Composite glyph holding an ordered list of children and pushing property updates down to them.
 */
package edu.brasalia.bio.manifold.domain;

import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

public class PolyGlyph extends Glyph {

  protected Vector children_;
  
  public void addChild(Glyph c) {
    children_.add(c);
  }
  
  public void addChild(int index, Glyph c) {
    // Replaces the child at index rather than inserting, so the index must already exist.
    children_.set(index, c);
  }

  public void removeChild(Glyph c) {
    children_.remove(c);
  }
  
  public Glyph getChild(int index) {
    return (Glyph)children_.get(index);
  }
  
  public Iterator createIterator() {
    return children_.iterator();
  }
  
  public void setProperties(Hashtable attributes) {
    // Writes go to each child, not to this glyph's own table, so nested composites pass them
    // further down.
    for(int i = 0; i < children_.size(); i++)
      ((Glyph)children_.get(i)).setProperties(attributes);
  }
  
  public void setProperty(Object key, Object value) {
    for(int i = 0; i < children_.size(); i++)
      ((Glyph)children_.get(i)).setProperty(key, value);
  }

  public PolyGlyph(CreateGlyphCommand command) {
    super(command);
    children_ = new Vector();
  }

  public PolyGlyph(CreateGlyphCommand command, Vector children) {
    super(command);
    // Shallow copy: later changes to the caller's vector do not affect this glyph's children.
    children_ = (Vector)(children.clone());
  }

}
