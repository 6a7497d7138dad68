/*
 * Command whose execute and unexecute both do nothing. It still reports itself reversible, so
 * undoing it is allowed and changes nothing.
 */
package edu.brasalia.bio.manifold.domain.commands;

import edu.brasalia.bio.manifold.domain.CommandEvent;

import java.util.Hashtable;

/* Command that does nothing
 */

public class IdleCommand extends CommandEvent
{
	//------------------
	// Command interface
	//------------------

	public void execute(Hashtable objectRegistry) {}
	public void unexecute() {}
	public boolean isReversible() { return true; }

	//------------
	// Constructor
	//------------

	public IdleCommand(String id)
	{
		// Passes null because there is no model object.
		super(id, null);
	}
}
