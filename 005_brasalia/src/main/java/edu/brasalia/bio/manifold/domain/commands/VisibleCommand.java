/*
 * Reversible command that makes the glyph found under targetId_ visible. Undo always hides it, so
 * undoing it on a glyph that was already visible leaves that glyph hidden.
 */
package edu.brasalia.bio.manifold.domain.commands;

import edu.brasalia.bio.manifold.domain.CommandEvent;
import edu.brasalia.bio.manifold.domain.Glyph;

import java.util.Hashtable;

public class VisibleCommand extends CommandEvent
{
	//------------------
	// Command interface
	//------------------

	public void execute(Hashtable objectRegistry) 
	{
		target_ = (Glyph) objectRegistry.get(targetId_);
		target_.setVisible(true);
	}

	public void unexecute() 
	{
		target_.setVisible(false);
	}

	public boolean isReversible() { return true; }

	//------------
	// Constructor
	//------------

	public VisibleCommand(String targetId, Glyph modelObj)
	{
		super(targetId, modelObj);
	}
}
