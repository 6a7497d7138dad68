package manifold.domain.commands;

import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.StringSelection;
import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.util.Enumeration;
import java.util.Vector;

import manifold.domain.CommandEvent;
import manifold.domain.Controller;
import manifold.domain.Glyph;

/**
 * CopyCommand copies the specified Glyphs to the clipboard.
 *
 * @see CommandEvent
 */
public class CopyCommand extends CommandEvent {

	protected Vector targetIds_;
	protected String clipboardWriter_;

	/**
	 * @param targetId the command target to which the command will be
	 * delegated
	 * @param targetIds The ids of the Glyphs to copy
	 * @param clipboardWriter classname of ClipboardWriter implementation
	 */
	public CopyCommand(Long targetId, Vector targetIds,
						String clipboardWriter) {
		super(targetId);
		targetIds_ = targetIds;
		clipboardWriter_ = clipboardWriter;
	}

	public void execute(Controller ctl) {

		// Convert Glyph ids to Glyphs

		int i = 0;
		// Ids are resolved in order, so the array follows the order of targetIds_.
		Glyph[] glyphs = new Glyph[targetIds_.size()];

		for (Enumeration e = targetIds_.elements(); e.hasMoreElements(); i++) {
			glyphs[i] = (Glyph) ctl.getTarget((Long) e.nextElement());
		}

		ByteArrayOutputStream os = new ByteArrayOutputStream();

		try {
			Class cc = Class.forName(clipboardWriter_);
			// The writer class must declare a static write(Glyph[], OutputStream), because invoke
			// is given a null receiver.
			Method m = cc.getMethod("write",
					new Class[] {glyphs.getClass(),
						OutputStream.class});
			m.invoke(null, new Object[]{glyphs, os});
		}
		catch (Exception e) {
			e.printStackTrace();
			// On any writer failure the clipboard and the operation count stay untouched.
			return;
		}

		Toolkit toolkit = Toolkit.getDefaultToolkit();
		Clipboard clipboard = toolkit.getSystemClipboard();
		StringSelection selection =
			new StringSelection(os.toString());
		clipboard.setContents(selection, null);

		ctl.incOperationCount(targetId_);
	}

	public void unexecute() {
	}

	public boolean isReversible() {
		return false;
	}
}
