/*
 * Reversible command that finds its glyph in the registry under targetId_ and grasps it. Undo
 * releases whatever glyph target_ then holds, which is normally the one the last execute found.
 */
package edu.brasalia.bio.manifold.domain.commands;

import edu.brasalia.bio.manifold.domain.CommandEvent;
import edu.brasalia.bio.manifold.domain.Glyph;

import java.util.Hashtable;

public class GraspCommand extends CommandEvent
{
	//------------------
	// Command interface
	//------------------

	public void execute(Hashtable objectRegistry) 
	{
		// An id that is missing from the registry yields null, and the grasp call then throws
		// NullPointerException.
		target_ = (Glyph) objectRegistry.get(targetId_);
		target_.grasp();
	}

	public void unexecute() 
	{
		target_.release();
	}

	public boolean isReversible() { return true; }

	//------------
	// Constructor
	//------------

	public GraspCommand(String targetId, Glyph modelObj)
	{
		super(targetId, modelObj);
	}
}
