package manifold.domain.commands;

import java.util.Vector;

import manifold.domain.Glyph;
import manifold.domain.Visitor;

/////////////////////////////////////////////////////////////////////
//
// File Details:
//  RemoveVisitor.java
// 
// RemoveVisitor Class Details . . . . :
//  
//    This is the class responsible for removing the selected glyph.
//
/////////////////////////////////////////////////////////////////////
public class RemoveVisitor extends Visitor 
{
	/**
	 * The glyph to remove from whatever parent this visitor visits.
	 */
	protected Glyph child_;
	//............
	public RemoveVisitor(Glyph child) { child_ = child; }
	//............
	public boolean visit( Glyph g ) 
	{
		// Update the selection of the visited glyph with the child 
		// before it is removed.
		Vector gs = new Vector();
		gs.add(child_);
		// The selection visitor only acts on a Document; for any other glyph this call changes
		// nothing.
		new SetSelectionVisitor(gs).visit(g);

		// The child is removed with its subtree, and visit always reports success.
		g.removeChild(child_);
		return true;
	}
}
//EOF
