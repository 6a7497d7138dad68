/*
 * Reversible command that selects the glyph registered under targetId_. Undo always deselects it,
 * so undoing it on a glyph that was already selected leaves that glyph unselected.
 */
package edu.brasalia.bio.manifold.domain.commands;

import edu.brasalia.bio.manifold.domain.CommandEvent;
import edu.brasalia.bio.manifold.domain.Glyph;

import java.util.Hashtable;

public class SelectCommand extends CommandEvent
{
	//------------------
	// Command interface
	//------------------

	public void execute(Hashtable objectRegistry) 
	{
		// If the id is missing, the lookup returns null and setSelect throws.
		target_ = (Glyph) objectRegistry.get(targetId_); 
		target_.setSelect(true);
	}

	public void unexecute() 
	{
		target_.setSelect(false);
	}

	public boolean isReversible() { return true; }

	//------------
	// Constructor
	//------------

	public SelectCommand(String targetId, Glyph modelObj)
	{
		super(targetId, modelObj);
	}
}
