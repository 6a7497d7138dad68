/*
 * Callback for a single CommandEvent; BeanControl keeps a set of these and passes each local
 * command to every one of them.
 */
package manifold.collaboration;

import manifold.domain.CommandEvent;

public interface RemoteCommandListener
{
    public void processRemoteCommand(CommandEvent cmd);
}
