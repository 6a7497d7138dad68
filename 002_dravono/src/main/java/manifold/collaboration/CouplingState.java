/*
 * Declares two handlers that each take a CommandEvent, one named for local processing and one for
 * remote processing.
 */
package manifold.collaboration;

import manifold.domain.CommandEvent;

public interface CouplingState
{
    public void processCommand(CommandEvent cmd);
    public void processRemoteCommand(CommandEvent cmd);
}
