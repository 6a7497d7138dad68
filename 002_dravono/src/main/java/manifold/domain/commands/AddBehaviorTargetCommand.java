package manifold.domain.commands;

import manifold.domain.Behavior;
import manifold.domain.CommandEvent;
import manifold.domain.Controller;

/**
 * AddBehaviorTargetCommand adds a Glyph to the named target list of the
 * Behavior.
 *
 * @see CommandEvent
 */
public class AddBehaviorTargetCommand extends CommandEvent {

	protected String key_;
	protected Long behaviorTarget_;
	protected Behavior behavior_;

	/**
	 * @param targetId The id_ of the Behavior to which a target will be added.
	 */
	public AddBehaviorTargetCommand(Long targetId, String key,
									Long behaviorTarget) {
		super(targetId);
		key_ = key;
		behaviorTarget_ = behaviorTarget;
	}

	/**
	 * Both ids must resolve, the target to a Behavior and the added one to any registered object.
	 * Otherwise a warning is printed and nothing changes, including the operation count.
	 */
	public void execute(Controller ctl) {

		Object o = ctl.getTarget(targetId_);
		if (o instanceof Behavior) {
			behavior_ = (Behavior) o;

			Object behTarget = ctl.getTarget(behaviorTarget_);
			if (behTarget != null) {
				behavior_.addTarget(key_, behTarget);
				ctl.incOperationCount(targetId_);
			}
			else {
				System.err.println(
					"WARNING! AddBehaviorTargetCommand - " +
					"behaviorTarget is not a valid id: " +
					behaviorTarget_);
			}
		}
		else {
			System.err.println("WARNING! AddBehaviorTargetCommand - " +
							   "target is not a behavior: " + o);
		}
	}

	public void unexecute() {
	}

	/**
	 * Not reversible: unexecute is empty, so undo leaves the target in place.
	 */
	public boolean isReversible() {
		return false;
	}

	public Object clone() {
		AddBehaviorTargetCommand cmd = (AddBehaviorTargetCommand) super.clone();
		cmd.key_ = key_;
		cmd.behaviorTarget_ = behaviorTarget_;
		return cmd;
	}
}
