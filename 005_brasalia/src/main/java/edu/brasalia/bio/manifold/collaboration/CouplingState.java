package edu.brasalia.bio.manifold.collaboration;

import edu.brasalia.bio.manifold.domain.CommandEvent;

/**
 * The following classes support collaborative operations. 
 * The basic problem here is to abstract out potential problems like
 * having a model, registering itself with this model and then
 * having a message from a remote model trigger that model to
 * fire the remote model out.
 */
public interface CouplingState 
{
  /**
   * Method occurs when an event all listeners need to be sent locally
   * @param commandEvent
   */
  public void processCommand(CommandEvent commandEvent);

  /**
   * Method occurs when a remote location requests a command
   * @param commandEvent
   */
  public void processRemoteCommand(CommandEvent commandEvent);
}
