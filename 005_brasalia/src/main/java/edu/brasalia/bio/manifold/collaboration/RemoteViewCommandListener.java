/*
 * Receives view commands from a remote collaborator; BeanControl.fireRemoteViewCommand calls each
 * registered one.
 */
package edu.brasalia.bio.manifold.collaboration;

import edu.brasalia.bio.manifold.presentation.ViewCommandEvent;

/**
 * @see RemoteCommandListener
 */
public interface RemoteViewCommandListener
{
  public void processRemoteViewCommand(ViewCommandEvent viewCommandEvents);
}
