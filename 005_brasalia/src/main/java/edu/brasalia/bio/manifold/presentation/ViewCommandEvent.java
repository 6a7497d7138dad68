/*
 * Command event for view-level actions that passes null as the model object and keeps its
 * DocumentView in canvas_.
 */
package edu.brasalia.bio.manifold.presentation;

import edu.brasalia.bio.manifold.domain.CommandEvent;

public abstract class ViewCommandEvent extends CommandEvent
{
	protected DocumentView canvas_;

    public ViewCommandEvent(String sourceId, DocumentView canvas)
    {
		super(sourceId, null);
		canvas_ = canvas;
    }
}
