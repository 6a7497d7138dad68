/*
 * Callback interface through which a ViewCommandEvent is handed to a listener.
 */
package edu.brasalia.bio.manifold.presentation;

public interface ViewCommandListener
{
	public void processViewCommand(ViewCommandEvent event);
}
