package manifold.domain.commands;

import java.util.Iterator;
import java.util.Vector;

import manifold.domain.Document;
import manifold.domain.Glyph;
import manifold.domain.PolyGlyph;
import manifold.domain.Visitor;

/////////////////////////////////////////////////////////////////////
//
// File Details:
//  UngroupVisitor.java
// 
// UngroupVisitor Class Details . . . . :
//  
//    Replaces each selected group by its children, which are put 
// into the scene graph and selected instead.
//
/////////////////////////////////////////////////////////////////////
public class UngroupVisitor extends Visitor 
{
	public boolean visit(Glyph g) 
	{
		// Only a Document is ungrouped; any other glyph returns false.
		if (!(g instanceof Document))
			return false;

		// Extract objects from selection.
		Glyph sceneGraph = ((Document)g).getSceneGraph();
		Vector selectionv = ((Document)g).getSelection(),
				gv = new Vector();
		PolyGlyph pgb;
		Glyph gb;
		Iterator i;
		for (int c = 0; c < selectionv.size(); c++)
		{
			// Every selected glyph is cast to PolyGlyph, so a selected glyph of another type
			// throws ClassCastException; a null entry is carried over as is.
			pgb = (PolyGlyph)selectionv.get(c);
			if (pgb != null) {
				// The group leaves the scene graph and is deselected, then its children are added
				// to the scene graph and selected in its place.
				sceneGraph.removeChild(pgb);
				pgb.setSelect(false);
				i = pgb.createIterator();
				while (i.hasNext()) {
					gb = (Glyph)i.next();
					gv.add(gb);
					sceneGraph.addChild(gb);
					gb.setSelect(true);
				}
			} else
				gv.add(selectionv.get(c));
		}

		((Document)g).setSelection(gv);
		return true;
	}
}
//EOF
