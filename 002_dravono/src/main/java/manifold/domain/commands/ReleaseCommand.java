package manifold.domain.commands;

import manifold.domain.CommandEvent;
import manifold.domain.Controller;
import manifold.domain.Glyph;

/////////////////////////////////////////////////////////////////////
//
// File Details:
//    ReleaseCommand.java
// 
// ReleaseCommand Class Details . . . . :
//
//   Complement of the SelectCommand: execution releases the target 
// Glyph.  It is reversible; undoing grasps the Glyph again.
//
/////////////////////////////////////////////////////////////////////
public class ReleaseCommand extends CommandEvent 
{
	public ReleaseCommand(Long id) { super(id); }
	//............
	public void execute(Controller c)
	{
		// The target is looked up on every execute and kept, because unexecute gets no controller
		// and must grasp the same Glyph.
		target_ = (Glyph)c.getTarget(targetId_);
		target_.release();
		c.incOperationCount(targetId_);
	}
	//............
	public void unexecute() {  
		// Needs a prior execute, since target_ is only set there.
		target_.grasp();
	}
	//............
	public boolean isReversible() { return true; }
}
//EOF
