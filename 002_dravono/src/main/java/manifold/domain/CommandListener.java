/*
 * Receives commands; DomainControl executes and logs them, and BeanControl relays them to its
 * remote listeners.
 */
package manifold.domain;

public interface CommandListener
{
    public void processCommand(CommandEvent cmd);
}
