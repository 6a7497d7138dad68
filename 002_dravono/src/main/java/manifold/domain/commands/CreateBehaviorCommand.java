/*
 * Instantiates a Behavior subclass by name through its no-argument constructor and registers it
 * with the controller. The id is fixed when the command is built, so a sender can read
 * getBehaviorId before execute runs.
 */
package manifold.domain.commands;

import java.util.Random;

import manifold.domain.Behavior;
import manifold.domain.CommandEvent;
import manifold.domain.Controller;

/**
 * CreateBehaviorCommand instantiates a Behavior and registers it with the
 * controller under a new behavior id.
 *
 */
public class CreateBehaviorCommand extends CommandEvent {

	private static long lastBehaviorId_ = new Random().nextInt();
	static {
		// The random int is moved into the high 32 bits and each new command adds one. For
		// example, a start of 5 becomes 5<<32 = 21474836480, so the first id is 21474836481.
		lastBehaviorId_ = lastBehaviorId_ << 32;
	}
	private long behaviorId_;
	protected String className_;

	public CreateBehaviorCommand(Long targetId, String className) {
		super(targetId);
		className_ = new String(className);
		behaviorId_ = nextBehaviorId();
	}

	public void setClassName(String className) {
		className_ = className;
	}

	public String getClassName() {
		return className_;
	}

	public void execute(Controller ctl) {

		try {
			// For a class that is not a Behavior, asSubclass throws ClassCastException, which is
			// caught and printed just like a missing class.
			Class behaviorC = Class.forName(className_).asSubclass(Behavior.class);
			Behavior behavior = (Behavior) behaviorC.newInstance();
			ctl.addTarget(new Long(behaviorId_), behavior);
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void unexecute() {
		new Exception("CreateBehaviorCommand.unexecute() -- " +
						  "Not implemented.").printStackTrace();
	}

	public boolean isReversible() {
		return false;
	}

	public Long getBehaviorId() {
		return new Long(behaviorId_);
	}

	private static long nextBehaviorId() {
		return ++lastBehaviorId_;
	}

	/**
	 * The clone keeps behaviorId_, so executing it registers under the same id.
	 */
	public Object clone() {
		CreateBehaviorCommand cmd = (CreateBehaviorCommand) super.clone();
		cmd.className_ = className_;
		cmd.behaviorId_ = behaviorId_;
		return cmd;
	}
}
