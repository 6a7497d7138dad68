package manifold.domain.commands;

import manifold.domain.CommandEvent;
import manifold.domain.Controller;

/**
 * IdleCommand is a CommandEvent that does nothing when executed.
 *
 * @see Controller
 * @see CommandEvent
 */
public class IdleCommand extends CommandEvent {

	public IdleCommand() {
		super(null);
	}

	public void execute(Controller ctl) {
	}

	public void unexecute() {
	}

	/**
	 * Reversible because it changes nothing, so it never makes a macro irreversible.
	 */
	public boolean isReversible() {
		return true;
	}

}
