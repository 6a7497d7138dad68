package manifold.domain.commands;

import java.util.Hashtable;

import manifold.domain.CommandEvent;
import manifold.domain.Controller;
import manifold.domain.Glyph;

/////////////////////////////////////////////////////////////////////
//
// File Details . . . . :
//    SetPropertiesCommand.java
//
// SetPropertiesCommand Class Details . . . . :
//  
//  This class sets a whole table of Glyph properties at once and 
// keeps the previous values so they can be restored.
//  
// The class is reversible so both execute/unexecute are defined.
//
/////////////////////////////////////////////////////////////////////
public class SetPropertiesCommand extends CommandEvent 
{
	protected Hashtable newProperties_, oldProperties_;
	//............
	public SetPropertiesCommand(Long id, Hashtable p) { 
		super(id);
		// The table is cloned so later changes to the caller's table do not alter this command;
		// the clone is shallow, so values are shared.
		newProperties_ = (Hashtable)p.clone();  
		oldProperties_ = null;
	}
	//............
	public void execute(Controller c)
	{
		target_ = (Glyph)c.getTarget(targetId_);
		// Old values are captured only on the first execute, so a redo after an undo still
		// restores the values from before the first change.
		if (oldProperties_ == null)
			oldProperties_ = target_.getPropertyValues();
		target_.putPropertyValues(newProperties_);
		c.incOperationCount(targetId_);
	}
	//............
	public void unexecute() {  
		// Needs a prior execute; before it oldProperties_ is still null.
		target_.putPropertyValues(oldProperties_);
	}
	//............
	public boolean isReversible() { return true; }
}
//EOF
