package manifold.domain.commands;

import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.StringSelection;
import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.Vector;

import manifold.domain.CommandEvent;
import manifold.domain.Controller;
import manifold.domain.Document;
import manifold.domain.Glyph;
import manifold.domain.PolyGlyph;

/**
 * CutCommand removes the specified Glyphs from their PolyGlyphs and
 * places the cut Glyphs on the system clipboard.
 *
 * @see CommandEvent
 */
public class CutCommand extends CommandEvent {

	protected Vector targetIds_;
	// Glyphs don't serialize: a peer fills its own from the ids.
	protected transient Glyph[] cutGlyphs_;
	protected int[] cutGlyphIdxs_;
	protected String clipboardWriter_;

	/**
	 * @param targetId the command target to which the command will be
	 * delegated
	 * @param targetIds The ids of the Glyphs to cut
	 * @param clipboardWriter classname of ClipboardWriter implementation
	 */
	public CutCommand(Long targetId, Vector targetIds,
					  String clipboardWriter) {
		super(targetId);
		targetIds_ = targetIds;
		clipboardWriter_ = clipboardWriter;
		cutGlyphIdxs_ = new int[targetIds_.size()];
	}

	public void execute(Controller ctl) {

		// Get target
		target_ = (Glyph) ctl.getTarget(targetId_);
		// One slot per id, filled in targetIds_ order.
		cutGlyphs_ = new Glyph[targetIds_.size()];

		// Remove Glyphs from PolyGlyph

		PolyGlyph sg = ((Document) target_).getSceneGraph();

		int i = 0;
		int ii = 0;

		// Each glyph's scene-graph index is recorded before it is removed. A glyph not found there
		// keeps index 0.
		for (Enumeration e = targetIds_.elements(); e.hasMoreElements(); i++) {

			Glyph cc = (Glyph) ctl.getTarget((Long) e.nextElement());
			cutGlyphs_[i] = cc;

			Iterator it = sg.createIterator();
			while (it.hasNext()) {
				// Identity comparison: it must be the same glyph object.
				if (cc == it.next()) {
					cutGlyphIdxs_[i] = ii;
				}
				ii++;
			}

			target_.removeChild(cc);
			ii = 0;
		}

		// Place Glyphs on Clipboard

		ByteArrayOutputStream os = new ByteArrayOutputStream();

		try {
			Class cc = Class.forName(clipboardWriter_);
			Method m = cc.getMethod("write",
					new Class[] {cutGlyphs_.getClass(),
						OutputStream.class});
			m.invoke(null, new Object[]{cutGlyphs_, os});
		}
		catch (Exception e) {
			e.printStackTrace();
			// Glyphs removed above stay removed, and unexecute can still reinsert them.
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

		Vector vv = new Vector();

		// Reinserts in reverse cut order at the recorded indexes, then selects exactly the cut glyphs.
		for (int i = cutGlyphs_.length - 1; i >= 0; i--) {
			target_.addChild(cutGlyphIdxs_[i], cutGlyphs_[i]);
			vv.add(cutGlyphs_[i]);
		}

		new SetSelectionVisitor(vv).visit(target_);
	}

	public boolean isReversible() {
		return true;
	}
}
