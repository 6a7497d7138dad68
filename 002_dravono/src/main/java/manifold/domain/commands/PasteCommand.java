package manifold.domain.commands;

import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.lang.reflect.Method;
import java.util.Vector;

import manifold.domain.CommandEvent;
import manifold.domain.Controller;
import manifold.domain.Glyph;

/////////////////////////////////////////////////////////////////////
public class PasteCommand extends CommandEvent 
{
	protected Vector targetIds_;
	protected String clipboardReader_;
	// The command that created the pasted glyphs. It travels with this command, so a peer that
	// executes it creates the same glyphs, with the same ids, without its own clipboard.
	protected CommandEvent pasted_;
	//.................................................................
	/**
	 * @param clipboardReader classname of the reader whose static
	 * read(String, Long) turns the clipboard text into the command that
	 * creates its glyphs in the target document
	 */
	public PasteCommand(Long id, String clipboardReader) {
		super(id);
		clipboardReader_ = clipboardReader;
	}
	//.................................................................
	public void execute(Controller c)
	{
		// Query the controller to get the actual target using the id.
		target_ = (Glyph)c.getTarget(targetId_);
		if (pasted_ != null) {
			pasted_.execute(c);
			c.incOperationCount(targetId_);
			return;
		}

		// Read the text off the system clipboard.
		Toolkit tk = Toolkit.getDefaultToolkit();
		Clipboard cb = tk.getSystemClipboard();
		// Contents may be null when the clipboard is empty; only text contents are read, and any
		// other flavor leaves str null.
		Transferable t = cb.getContents(this);
		String str = null;
		if (t != null && 
		    t.isDataFlavorSupported(DataFlavor.stringFlavor)) 
		{
			// A failure while reading the text is printed and treated like an empty clipboard, so
			// no operation is counted.
			try { 
				str = (String)t.getTransferData(DataFlavor.stringFlavor);
			} 
			catch (Exception e) { e.printStackTrace(); str = null; }
		}

		// The glyphs of the pasted text are created in the target; the
		// operation is counted when the clipboard held some text.
		if (str != null && str.length() > 0) {
			try {
				Method m = Class.forName(clipboardReader_).getMethod("read",
						new Class[] {String.class, Long.class});
				(pasted_ = (CommandEvent) m.invoke(null, new Object[] {str, targetId_})).execute(c);
			}
			catch (Exception e) { e.printStackTrace(); return; }
			c.incOperationCount(targetId_);
		}
	}
	//.................................................................
	public void unexecute() 
	{
	}
	//.................................................................
	public boolean isReversible() { return true; }
	//.................................................................
}
