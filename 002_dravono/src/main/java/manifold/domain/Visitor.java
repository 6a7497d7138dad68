package manifold.domain;

import java.util.Iterator;

/**
 * The Visitor is the abstract base class for user-defined visitor classes.
 *
 * Subclasses should override visit().
 *
 * @see	Glyph
 */
public class Visitor {

	public boolean visit(Glyph g) {
		return false;
	}

	/**
	 * Visits children in order, stopping after the first visit that returns false.
	 */
	public void visit_children(Glyph g) {
		Iterator i = g.createIterator();
		while (i.hasNext() && visit((Glyph) i.next()));
	}

}
