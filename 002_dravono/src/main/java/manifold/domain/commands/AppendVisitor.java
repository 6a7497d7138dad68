package manifold.domain.commands;

import java.util.Vector;

import manifold.domain.DomainControl;
import manifold.domain.Glyph;
import manifold.domain.Visitor;

/**
 * AppendVisitor adds a Glyph to a Glyph.
 *
 * @see Visitor
 * @see Glyph
 * @see PolyGlyph
 * @see DomainControl
 */
public class AppendVisitor extends Visitor {

	protected Glyph child_;

	/**
	 * The child enters the lookup table here, even if visit is never called.
	 */
	public AppendVisitor(Glyph child) {
		child_ = child;

		// Add the new child to the LUT.
		DomainControl.addGlyphToLUT(child_);
	}

	/**
	 * Always returns true, so visit_children goes on to the next child.
	 */
	public boolean visit(Glyph g) {

		g.addChild(child_);

		// Now set select state of the child...
		Vector vv = new Vector();
		vv.add(child_);
		new SetSelectionVisitor(vv).visit(g);

		return true;
	}
}
