package manifold.domain.commands;

import java.util.Enumeration;
import java.util.Vector;

import manifold.domain.CommandEvent;
import manifold.domain.Controller;
import manifold.domain.Document;
import manifold.domain.Glyph;

/////////////////////////////////////////////////////////////////////
//
// File Details . . . . :
//    SetSelectionCommand.java
//
// SetSelectionCommand Class Details . . . . :
//  
//  This class is used to replace the current selection of a 
// Document with a new one.  The SetSelectionVisitor does the actual
// work; this command looks up the glyphs by id and keeps the old 
// selection so it can be restored on an unexecute.
//
// The class is reversible so both execute/unexecute are defined. 
//
/////////////////////////////////////////////////////////////////////
public class SetSelectionCommand extends CommandEvent 
{
	/**
	 * Ids are resolved through the controller at execute time; the vector is kept as passed, not
	 * copied.
	 */
	protected Vector selectionIds_;
	//............
	protected transient Vector oldSelection_;
	//............
	public SetSelectionCommand(Long id, Vector selidv) {
		super(id); 
		selectionIds_ = selidv;
	}
	//............
	public void execute(Controller c)
	{
		// The target must be a Document; the cast below throws ClassCastException otherwise.
		target_ = (Glyph)c.getTarget(targetId_);

		// Keep track of the old selection to make undoing possible.
		oldSelection_ = ((Document)target_).getSelection();  
		Vector selectionv = new Vector();
		Enumeration e = selectionIds_.elements();
		Long selid;
		while (e.hasMoreElements()) {
			selid = (Long)e.nextElement();
			selectionv.addElement(c.getTarget(selid));
		}
		// The visitor may drop glyphs from selectionv and then stores that vector as the
		// Document's selection.
		new SetSelectionVisitor(selectionv).visit(target_);
		c.incOperationCount(targetId_);
	}
	//............
	public void unexecute() {  
		// Reapplies the selection captured by execute; oldSelection_ is transient, so a serialized
		// command carries no undo state.
		new SetSelectionVisitor(oldSelection_).visit(target_);
	}
	//............
	public boolean isReversible() { return true; }
}
//EOF
