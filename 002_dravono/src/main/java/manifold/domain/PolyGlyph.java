package manifold.domain;

import java.util.Iterator;
import java.util.Vector;

/**
 * PolyGlyph represents a collection of other glyphs.
 *
 * Subclasses of PolyGlyph should override computeCentroid() to properly keep
 * the geometric center of the glyph.
 *
 * @see	Glyph
 */
public class PolyGlyph extends Glyph {

	/**
	 * Child order is significant: undo reinserts a child at its recorded index.
	 */
	protected  Vector children_ = new Vector();

	public PolyGlyph(CreateGlyphCommand c, Object tr) {
		super(c, tr);
	}

	/**
	 * Appends the child, makes this glyph its parent, then notifies appearance listeners.
	 */
	public void addChild(Glyph g) {
		children_.add(g);
		g.setParent(this);

		fireCreateEvent(new AppearanceEvent(this, g));
	}

	// Used for Undo/Redo
	public void addChild(int index, Glyph g) {
		children_.add(index, g);
		g.setParent(this);

		fireCreateEvent(new AppearanceEvent(this, g));
	}

	public void removeChild(Glyph g) {
		children_.remove(g);
		g.setParent(null);
		fireDeleteEvent(new AppearanceEvent(this, g));
	}

	/**
	 * Removes every child as removeChild does, so the listeners hear of each one.
	 */
	public void removeChildren() {
		for (Object g : children_.toArray()) {
			removeChild((Glyph) g);
		}
	}

	public Glyph getChild(int i) {
		return (Glyph) children_.get(i);
	}

	public Iterator createIterator() {
		return children_.iterator();
	}

	public void computeCentroid() {
	}
}
