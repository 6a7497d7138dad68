package manifold.domain.commands;

import manifold.domain.CommandEvent;
import manifold.domain.Controller;
import manifold.domain.Glyph;

/////////////////////////////////////////////////////////////////////
//
// File Details . . . . :
//    SetPropertyCommand.java
//
// SetPropertyCommand Class Details . . . . :
//  
//  This class sets a single Glyph property, identified by its 
// "key", to a new value.
//
// The class is reversible so both execute/unexecute have been
// defined.
//
/////////////////////////////////////////////////////////////////////
public class SetPropertyCommand extends CommandEvent 
{
	protected String key_;
	protected Object oldValue_, newValue_;
	//............
	public SetPropertyCommand(Long id, String key, Object newValue) { 
		super(id);
		key_ = key;
		newValue_ = newValue;
	}
	//............
	public void execute(Controller c)
	{
		target_ = (Glyph)c.getTarget(targetId_);
		// A missing key is only reported: no value is stored and the operation is not counted.
		if (target_.hasGlyphProperty(key_)) {
			// Re-read on every execute, so undo restores what the property held just before the
			// latest execute.
			oldValue_ = target_.getPropertyValue(key_);
			target_.putPropertyValue(key_, newValue_);
			c.incOperationCount(targetId_);
		} else
			System.err.println("WARNING! SetPropertyCommand " +
						"- trying to set non-existent property of " +
						"Glyph: " + key_);
	}
	//............
	public void unexecute() {  
		// If the property no longer exists at undo time, only a warning is printed and nothing is
		// restored.
		if (target_.hasGlyphProperty(key_))
			target_.putPropertyValue(key_, oldValue_);
		else
			System.err.println("WARNING! SetPropertyCommand " +
						"- trying to set non-existent property of " +
						"Glyph: " + key_);
	}
	//............
	public boolean isReversible() { return true; }
	//............
	public Object clone() 
	{
		SetPropertyCommand clone = (SetPropertyCommand)super.clone();

		// Key and new value are shared with the clone, not copied.
		clone.key_ = key_;
		clone.newValue_ = newValue_;
		return clone;
	}
}
//EOF
