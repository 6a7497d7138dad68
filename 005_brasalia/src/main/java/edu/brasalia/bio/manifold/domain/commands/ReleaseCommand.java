package edu.brasalia.bio.manifold.domain.commands;

import edu.brasalia.bio.manifold.domain.CommandEvent;
import edu.brasalia.bio.manifold.domain.Glyph;

import java.util.Hashtable;

/**
 * The inverse of GraspCommand. Execute looks up the glyph by id and releases it, and unexecute
 * grasps it again even if it was not grasped before execute ran.
 */
public class ReleaseCommand extends CommandEvent
{
	//------------------
	// Command interface
	//------------------

	public void execute(Hashtable objectRegistry) 
	{
		target_ = (Glyph) objectRegistry.get(targetId_);
		target_.release();
	}

	public void unexecute() 
	{
		target_.grasp();
	}
    
	public boolean isReversible() { return true; }

	//------------
	// Constructor
	//------------

	public ReleaseCommand(String targetId, Glyph modelObj)
	{
		super(targetId, modelObj);
	}
}
