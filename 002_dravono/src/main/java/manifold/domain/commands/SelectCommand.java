package manifold.domain.commands;

import manifold.domain.CommandEvent;
import manifold.domain.Controller;
import manifold.domain.Glyph;

/////////////////////////////////////////////////////////////////////
//
// File Details:
//    SelectCommand.java
// 
// SelectCommand Class Details . . . . :
//
//   Selects the target Glyph looked up through the controller.  The 
// execute/unexecute construct makes the command reversible; undoing 
// deselects the Glyph again.
//
/////////////////////////////////////////////////////////////////////
public class SelectCommand extends CommandEvent 
{
	public SelectCommand(Long id) { super(id); }
	//............
	public void execute(Controller c)
	{
		// The target is kept so unexecute, which gets no controller, deselects the same Glyph.
		target_ = (Glyph)c.getTarget(targetId_);
		target_.setSelect(true);
		c.incOperationCount(targetId_);
	}
	//............
	public void unexecute() {  
		// Needs a prior execute, since target_ is only set there.
		target_.setSelect(false);
	}
	//............
	public boolean isReversible() { return true; }
}
//EOF
