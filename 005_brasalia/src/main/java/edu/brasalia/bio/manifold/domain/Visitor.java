/*
 * Walks a glyph's direct children, stopping as soon as visit returns false; the base visit always
 * returns false, so subclasses override it.
 */
package edu.brasalia.bio.manifold.domain;

import java.util.Iterator;

public class Visitor{
  public boolean visit(Glyph c) {
    return false;
  }
  public void visit_children(Glyph c) {
    Iterator it = c.createIterator();
    while(it.hasNext()) {
      if (! visit((Glyph)it.next()))
        return;	
	}
  }
}
