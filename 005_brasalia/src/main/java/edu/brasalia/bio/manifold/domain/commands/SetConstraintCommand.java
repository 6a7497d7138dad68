/*
 * Reversible command that sets one constraint attribute of a glyph to a new value. The value to
 * restore is read in the constructor, so undo brings back what the constraint held when the
 * command was built, even if it changed before execute ran.
 */
package edu.brasalia.bio.manifold.domain.commands;

import edu.brasalia.bio.manifold.domain.CommandEvent;
import edu.brasalia.bio.manifold.domain.Glyph;

import java.util.Hashtable;

public class SetConstraintCommand extends CommandEvent
{
	//----------
	// Instances
	//----------

	protected Object attribute_;
	protected Object newValue_;
	protected Object oldValue_;

	//------------------
	// Command interface
	//------------------

	public void execute(Hashtable objectRegistry) 
	{
		target_ = (Glyph) objectRegistry.get(targetId_);
		target_.setConstraint(attribute_, newValue_);
	}

	public void unexecute() 
	{
		target_.setConstraint(attribute_, oldValue_);
	}

	public boolean isReversible() { return true; }

	//------------
	// Constructor
	//------------

	public SetConstraintCommand(String targetId, Glyph modelObj, Object attribute, Object value)
	{
		super(targetId, modelObj);
		attribute_ = attribute;
		newValue_ = value;

		// Reads target_ straight after super, so the superclass constructor must already have
		// bound target_ to modelObj, or this line throws.
		oldValue_ = target_.getConstraint(attribute_);
	}
}
