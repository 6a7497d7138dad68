package manifold.domain.commands;

import manifold.domain.Controller;
import manifold.domain.CreateGlyphCommand;
import manifold.domain.Glyph;

/////////////////////////////////////////////////////////////////////
//
// File Details:
//    UngroupCommand.java
// 
// UngroupCommand Class Details . . . . :
//
//  Basic command class demonstrating undo and redo capabilities.
//
/////////////////////////////////////////////////////////////////////
public class UngroupCommand extends CreateGlyphCommand 
{ 
	//............
	public UngroupCommand(Long id, String gc, Object transform) {
		// Class name and transform are kept only to rebuild the group when the ungroup is undone.
		super(id, gc, transform);
	}
	//............
	public void execute(Controller c)
	{
		// The target must be a Document; UngroupVisitor leaves any other glyph unchanged.
		target_ = (Glyph)c.getTarget(targetId_);

		// Let the visitor do the ungrouping on the document.
		new UngroupVisitor().visit(target_);
		c.incOperationCount(targetId_);
	}
	//............
	public void unexecute() {  
	
		// Regroup the selection using this command's class name and 
		// transform.
		new GroupVisitor(this, className_,
								transform_).visit(target_);
	}
	//............
	public boolean isReversible() { return true; }
}
//EOF
