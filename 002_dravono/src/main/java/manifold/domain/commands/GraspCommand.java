package manifold.domain.commands;

import manifold.domain.CommandEvent;
import manifold.domain.Controller;
import manifold.domain.Glyph;

/**
 * GraspCommand is a request that a Glyph be grasped preparatory to
 * dragging the node around the Display.
 *
 * @see CommandEvent
 */
public class GraspCommand extends CommandEvent {

	/**
	 * @param targetId The id_ of the Glyph to grasp
	 */
	public GraspCommand(Long targetId) {
		super(targetId);
	}

	/**
	 * target_ is kept so that unexecute releases the same glyph.
	 */
	public void execute(Controller ctl) {
		target_ = (Glyph) ctl.getTarget(targetId_);
		target_.grasp();
		ctl.incOperationCount(targetId_);
	}

	public void unexecute() {
		target_.release();
	}

	public boolean isReversible() {
		return true;
	}
}
