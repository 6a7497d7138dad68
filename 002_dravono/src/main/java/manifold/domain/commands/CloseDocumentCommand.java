/*
 * Closes a Document by removing it from the shared folder in CreateDocumentCommand.docFolder_,
 * dropping its id from the controller, and then counting the operation.
 */
package manifold.domain.commands;

import manifold.domain.CommandEvent;
import manifold.domain.Controller;
import manifold.domain.Document;

/**
 * CloseDocumentCommand removes the target document from the document
 * folder and from the controller's targets.
 *
 * @see CommandEvent
 */
public class CloseDocumentCommand extends CommandEvent {

	public CloseDocumentCommand(Long targetId) {
		super(targetId);
	}

	public void execute(Controller ctl) {
		try {
			Document targetDoc = (Document) ctl.getTarget(targetId_);
			CreateDocumentCommand.docFolder_.removeDocument(targetDoc);
			// Folder removal runs first, so an exception there skips both this step and the count.
			// The exception is only printed.
			ctl.removeTarget(targetId_);
			ctl.incOperationCount(targetId_);
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void unexecute() {
	}

	public boolean isReversible() {
		return false;
	}

	public Object clone() {
		CloseDocumentCommand cdc = (CloseDocumentCommand) super.clone();
		return cdc;
	}
}
