package manifold.domain.commands;

import java.lang.reflect.Constructor;
import java.util.Vector;

import manifold.domain.CreateGlyphCommand;
import manifold.domain.Document;
import manifold.domain.DomainControl;
import manifold.domain.Glyph;
import manifold.domain.Visitor;

/**
 * CreateVisitor adds a Glyph to a Glyph.
 *
 * @see Visitor
 * @see Glyph
 * @see PolyGlyph
 * @see DomainControl
 */
public class CreateVisitor extends Visitor {

	private static final boolean DEBUG = false;
	protected CreateGlyphCommand createCmd_;
	protected String figureClassName_;
	protected Object transform_;
	protected Glyph figure_;

	public CreateVisitor(CreateGlyphCommand cmd, String figureClassName,
						 Object tr) {
		createCmd_ = cmd;
		figureClassName_ = figureClassName;
		transform_ = tr;
	}

	public boolean visit(Glyph g) {

		// Only a Document accepts a new figure. Any other glyph is refused with false.
		if (!(g instanceof Document)) {
			return false;
		}

		try {

			// Manually find a constructor that takes
			// a createCmd and a transform as constructor args.
			// Once that constructor is found, execute the
			// constructor with the correct args.

			Class figureC = Class.forName(figureClassName_).asSubclass(Glyph.class);
			// A class with no public constructor fails at cs[0] and returns false through the
			// catch.
			Constructor[] cs = figureC.getConstructors();

			int i=0;
			boolean foundImpConstr = false;
			// Takes the first constructor, in getConstructors order, whose two parameters accept
			// the command and transform. A null transform_ matches nothing, because
			// isInstance(null) is false.
			do {
				Class[] cps = cs[i].getParameterTypes();
				if (cps.length == 2 &&
						cps[0].isInstance(createCmd_) &&
						cps[1].isInstance(transform_) ) {
					foundImpConstr = true;
				}
			} while (!foundImpConstr && ++i < cs.length);

			if (!foundImpConstr) {
				new Exception("constructor not found: " +
					figureClassName_).printStackTrace();
				return false;
			}

			Object[] args = new Object[] {createCmd_, transform_};
			figure_ = (Glyph) cs[i].newInstance(args);
		}
		catch (Exception e) {
			e.printStackTrace();
			return false;
		}

		// The figure is attached and selected before it is added to the lookup table.
		g.addChild(figure_);

		// Now set select state...
		Vector vv = new Vector();
		vv.add(figure_);
		new SetSelectionVisitor(vv).visit(g);

		// Add the new child to the LUT.
		DomainControl.addGlyphToLUT(figure_);

		return true;
	}
}
