/*
 * Services a command uses during execute: looking up, adding and removing targets by id, and
 * keeping an operation counter for each target id.
 */
package manifold.domain;

public interface Controller
{
    void processCommand(CommandEvent cmd);
    void addTarget( Long targetId, Object target );

    Object getTarget(Long targetId);
    void removeTarget(Long targetId);

    void incOperationCount(Long targetId);
    void resetOperationCount(Long targetId);
    int getOperationCount(Long targetId);
}
