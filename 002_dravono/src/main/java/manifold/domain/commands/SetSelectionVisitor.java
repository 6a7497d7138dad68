package manifold.domain.commands;

import java.util.Enumeration;
import java.util.Vector;

import manifold.domain.Document;
import manifold.domain.Glyph;
import manifold.domain.Visitor;

/////////////////////////////////////////////////////////////////////
//
// File Details:
//  SetSelectionVisitor.java
// 
// SetSelectionVisitor Class Details . . . . :
//  
//    This the class responsible for selecting (replacing the current
// selection with a new one).  Unlike a more generic Visitor instance, 
// this visitor expects only to visit a Document-type glyph since this 
// visitor needs to know about the Selection.
//
/////////////////////////////////////////////////////////////////////
public class SetSelectionVisitor extends Visitor 
{
	/**
	 * The vector passed in is edited and then stored as the Document's selection, so the caller's
	 * vector becomes that selection.
	 */
	protected Vector newSelection_ = null;
	/////////////////////////////////////////////////////////////////
	public SetSelectionVisitor(Vector setSel) { newSelection_ = setSel; }
	/////////////////////////////////////////////////////////////////
	public boolean visit(Glyph g) 
	{
		// Any glyph other than a Document is left unchanged and false is returned.
		if (!(g instanceof Document))
			return false;

		Vector selection = ((Document)g).getSelection();

		// Drop glyphs that are already selected from newSelection_; 
		// they are deselected below together with the rest of the 
		// old selection.
		Glyph gg;
		Enumeration e;
		for (int i = newSelection_.size() - 1; i >= 0; i--) {
			gg = (Glyph)newSelection_.get(i);
			if (selection.contains(gg))
				newSelection_.remove(i);
		}

		// Remove old selection markers.
		e = selection.elements();
		// Example: old selection {A, B} and new {B, C} leave newSelection_ as {C}, so A and B are
		// deselected and only C ends up selected.
		while (e.hasMoreElements()) 
			((Glyph)e.nextElement()).setSelect(false);

		// Put new selection objects on.
		for (int i = 0; i < newSelection_.size(); i++)
			((Glyph)newSelection_.get(i)).setSelect(true);

		((Document)g).setSelection(newSelection_);

		// True means the Document's selection was replaced.
		return true;
	}
}
//EOF
