package manifold.domain.commands;

import java.util.Enumeration;
import java.util.Vector;

import manifold.domain.CommandEvent;
import manifold.domain.Controller;
import manifold.domain.Glyph;

/**
 * DeleteCommand removes the specified Glyphs from the target Document
 * with a RemoveVisitor.
 *
 * @see CommandEvent
 */
public class DeleteCommand extends CommandEvent {

	protected Vector targetIds_;

	/**
	 * @param targetId the id of the Document
	 * @param targetIds The ids of the Glyphs to delete
	 */
	public DeleteCommand(Long targetId, Vector targetIds) {
		super(targetId);
		targetIds_ = targetIds;
	}

	public void execute(Controller ctl) {
		target_ = (Glyph) ctl.getTarget(targetId_);
		for (Enumeration e = targetIds_.elements(); e.hasMoreElements();) {
			new RemoveVisitor((Glyph) ctl.getTarget((Long) e.nextElement())).visit(target_);
		}
		ctl.incOperationCount(targetId_);
	}

	public void unexecute() {
	}

	public boolean isReversible() {
		return false;
	}
}
