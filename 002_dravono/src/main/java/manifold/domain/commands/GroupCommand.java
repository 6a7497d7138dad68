package manifold.domain.commands;

import java.util.Enumeration;
import java.util.Vector;

import manifold.domain.Controller;
import manifold.domain.CreateGlyphCommand;
import manifold.domain.Glyph;

/**
 * GroupCommand groups the specified Glyphs under a newly created Glyph.
 *
 * @see CreateGlyphCommand
 */
public class GroupCommand extends CreateGlyphCommand {

	protected Vector targetIds_;
	// Set by execute, on each peer too: a glyph doesn't serialize.
	protected transient Glyph grouping_;

	/**
	 * @param targetId the command target to which the command will be
	 * delegated
	 * @param className the fully qualified name of the class to
	 * instantiate
	 * @param targetIds The ids of the Glyphs to group
	 */
	public GroupCommand(Long targetId, String className, Object transform,
						Vector targetIds) {
		super(targetId, className, transform);
		targetIds_ = targetIds;
		grouping_ = null;
	}

	/**
	 * Ids added after execute take effect only on the next execute.
	 */
	public void addTargetId(Long id) {
		targetIds_.addElement(id);
	}

	public void execute(Controller ctl) {

		// Get target
		target_ = (Glyph) ctl.getTarget(targetId_);

		// Convert target Ids to Glyphs
		Vector targets = new Vector();
		// Ids resolve in order, so the group's members follow targetIds_ order.
		Enumeration etids = targetIds_.elements();
		for (; etids.hasMoreElements();) {
			targets.addElement(ctl.getTarget((Long)etids.nextElement()));
		}

		// Create the group on the target Glyph's display
		new GroupVisitor(this, className_, transform_)
			.visit(target_, targets);

		// Set the grouping member var
		grouping_ = (Glyph) ctl.getTarget(getGlyphId());

		ctl.incOperationCount(targetId_);
	}

	/**
	 * Ungroups the figure captured by the last execute.
	 */
	public void unexecute() {
		new UngroupVisitor().visit(grouping_);
	}

	public boolean isReversible() {
		return true;
	}
}
