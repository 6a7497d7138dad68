package edu.brasalia.bio.manifold.collaboration;

import edu.brasalia.bio.manifold.domain.CommandEvent;

/**
 * Receives commands that originate from a remote collaborator.
 */
public interface RemoteCommandListener
{
  /**
   * BeanControl.fireRemoteCommand calls this for each registered listener, one at a time.
   */
  public void processRemoteCommand(CommandEvent commandEvent);
}
