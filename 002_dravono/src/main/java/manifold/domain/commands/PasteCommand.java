package manifold.domain.commands;

import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.util.Vector;

import manifold.domain.CommandEvent;
import manifold.domain.Controller;
import manifold.domain.Glyph;

/////////////////////////////////////////////////////////////////////
public class PasteCommand extends CommandEvent 
{
	protected Vector targetIds_;
	//.................................................................
	public PasteCommand(Long id) { super(id); }
	//.................................................................
	public void execute(Controller c)
	{
		// Query the controller to get the actual target using the id.
		target_ = (Glyph)c.getTarget(targetId_);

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
				System.err.println(str);
			} 
			catch (Exception e) { e.printStackTrace(); str = null; }
		}

		// The pasted text is only printed; the operation is counted 
		// when the clipboard held some text.
		if (str != null && str.length() > 0)
			c.incOperationCount(targetId_);
	}
	//.................................................................
	public void unexecute() 
	{
	}
	//.................................................................
	public boolean isReversible() { return true; }
	//.................................................................
}
