/*
 * Empties the Document registered under the target id by calling its removeChildren, so listeners
 * hear one delete event per child. Nothing is recorded for undo.
 */
package manifold.domain.commands;

import manifold.domain.CommandEvent;
import manifold.domain.Controller;
import manifold.domain.Document;

/**
 * ClearDocumentCommand removes all children from the target Document.
 *
 * @see CommandEvent
 */
public class ClearDocumentCommand extends CommandEvent {

	public ClearDocumentCommand(Long targetId) {
		super(targetId);
	}

	public void execute(Controller ctl) {
		// A target that is not a Document makes this cast throw ClassCastException to the caller.
		Document d = (Document) ctl.getTarget(targetId_);
		d.removeChildren();
	}

	public boolean isReversible() {
		return false;
	}

	public void unexecute() {
	}
}
