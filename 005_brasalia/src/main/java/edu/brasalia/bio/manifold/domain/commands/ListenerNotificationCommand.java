/*
 * Reversible command that looks up the glyph under targetId_ and switches its listener
 * notification on. Undo switches it off whatever the earlier setting was, so undoing it on a glyph
 * that already notified leaves notification off.
 */
package edu.brasalia.bio.manifold.domain.commands;

import edu.brasalia.bio.manifold.domain.CommandEvent;
import edu.brasalia.bio.manifold.domain.Glyph;

import java.util.Hashtable;

public class ListenerNotificationCommand extends CommandEvent
{
	//------------------
	// Command interface
	//------------------

	public void execute(Hashtable objectRegistry) 
	{
		target_ = (Glyph) objectRegistry.get(targetId_);
		target_.setListenerNotification(true);
	}

	public void unexecute() 
	{
		target_.setListenerNotification(false);
	}

	public boolean isReversible() { return true; }

	//------------
	// Constructor
	//------------

	public ListenerNotificationCommand(String targetId, Glyph modelObj)
	{
		super(targetId, modelObj);
	}
}
