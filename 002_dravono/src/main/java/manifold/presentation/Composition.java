package manifold.presentation;

import manifold.domain.CreateGlyphCommand;
import manifold.domain.Glyph;
import manifold.domain.PolyGlyph;

/////////////////////////////////////////////////////////////////////
//
// File Details . . . . :
//    Composition.java
// 
// Composition Class Details . . . . :
// 
//  Composition class is a class that internally uses a Compositor
// object to position its children.  In this class, we do compose
// after a new child is added.
//
/////////////////////////////////////////////////////////////////////
public class Composition extends PolyGlyph 
{
	protected Compositor compositor_;
	///////////////////////////////////////////////////////////////////
	public Composition(CreateGlyphCommand cgc, Compositor comp) {
		super(cgc, null);
		compositor_ = comp;
		// The compositor is bound to this composition before any child is added, since addChild
		// composes right away.
		compositor_.setComposition(this);
	}
	///////////////////////////////////////////////////////////////////
	public void addChild(int idx, Glyph g) { 
		// The child is inserted first so the layout that follows includes it.
		super.addChild(idx, g);
		compositor_.compose();
	}
	///////////////////////////////////////////////////////////////////
	// A composition does not compute a centroid.
	public void computeCentroid() { }
	///////////////////////////////////////////////////////////////////
}
//EOF
