/*
 * Reversible command that sets one keyed property on a glyph. The old value is captured at
 * construction, so undo restores the value from that moment, not from when execute ran.
 */
package edu.brasalia.bio.manifold.domain.commands;

import edu.brasalia.bio.manifold.domain.CommandEvent;
import edu.brasalia.bio.manifold.domain.Glyph;

import java.util.Hashtable;

public class SetPropertyCommand extends CommandEvent
{
	//----------
	// Instances
	//----------

	protected Object key_;
	protected Object newProperty_;
	protected Object oldProperty_;

	//------------------
	// Command interface
	//------------------

	public void execute(Hashtable objectRegistry) 
	{
		target_ = (Glyph) objectRegistry.get(targetId_);
		target_.setProperty(key_, newProperty_);
	}

	public void unexecute() 
	{ 
		target_.setProperty(key_, oldProperty_);
	}

	public boolean isReversible() { return true; }

	//------------
	// Constructor
	//------------
    
	public SetPropertyCommand(String targetId, Glyph modelObj, Object key, Object property)
	{
		super(targetId, modelObj);
        
		key_ = key;
		newProperty_ = property;
        
		// Like SetConstraintCommand, this relies on target_ being set by the superclass
		// constructor before it is read.
		oldProperty_ = target_.getProperty(key_);
	}
}
