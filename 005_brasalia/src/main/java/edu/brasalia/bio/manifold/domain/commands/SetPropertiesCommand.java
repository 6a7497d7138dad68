/*
 * Reversible command that replaces a glyph's whole property table. It holds a private copy of the
 * new table, and on its first execute it snapshots the glyph's current table so that undo can
 * restore it.
 */
package edu.brasalia.bio.manifold.domain.commands;

import edu.brasalia.bio.manifold.domain.CommandEvent;
import edu.brasalia.bio.manifold.domain.Glyph;

import java.util.Hashtable;

public class SetPropertiesCommand extends CommandEvent
{
	//----------
	// Instances
	//----------

	protected Hashtable newProperties_;
	protected Hashtable oldProperties_;

	//------------------
	// Command interface
	//------------------

	public void execute(Hashtable objectRegistry) 
	{
		// The snapshot is taken only while oldProperties_ is null. A redo after an undo therefore
		// keeps the original table as the undo state.
		target_ = (Glyph) objectRegistry.get(targetId_);
		
		//copy model object's current properties into reverse command, unexecute()
		if (oldProperties_ == null) oldProperties_ = target_.getProperties();
		target_.setProperties(newProperties_);
	}

	public void unexecute() 
	{
		target_.setProperties(oldProperties_);
	}

	public boolean isReversible() { return true; }

	//------------
	// Constructor
	//------------
    
	public SetPropertiesCommand(String targetId, Glyph modelObj, Hashtable properties)
	{
		super(targetId, modelObj);
        
		// Hashtable.clone makes a shallow copy, so later additions or removals in the caller's
		// table do not reach this command, but the value objects are shared.
		newProperties_ = (Hashtable) properties.clone();
		// Null means no snapshot has been taken yet; execute fills it.
		oldProperties_ = null;
	}
}
