/*
 * Callback for a single ViewCommandEvent; BeanControl passes each local view command to every
 * registered listener.
 */
package manifold.collaboration;

import manifold.presentation.ViewCommandEvent;

public interface RemoteViewCommandListener
{
    public void processRemoteViewCommand(ViewCommandEvent cmd);
}
