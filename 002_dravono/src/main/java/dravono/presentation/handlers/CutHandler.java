/*
 * Fires a CutCommand for the active view's document. It also provides selectionIds, which the copy
 * and delete handlers reuse to turn the document's current selection into a Vector of glyph ids.
 */
package dravono.presentation.handlers;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Iterator;
import java.util.Vector;

import manifold.domain.Document;
import manifold.domain.Glyph;
import manifold.domain.commands.CutCommand;
import manifold.presentation.DocumentView;
import manifold.presentation.Editor;

public class CutHandler
    implements ActionListener
{
    protected Editor editor_;

    public CutHandler(Editor editor)
    {
        this.editor_ = editor;
    }

    /**
     * Cuts the figures selected in the active document to the clipboard.
     */
    public void actionPerformed(ActionEvent e)
    {
        DocumentView view = editor_.getActiveDocumentView();
        if (view != null) {
            editor_.getPresentationControl().fireCommand(
                new CutCommand(view.getId(), selectionIds(view), "manifold.xml.SaveXMLDocument"));
        }
    }

    /**
     * The ids of the glyphs selected in the document of the view.
     */
    static Vector selectionIds(DocumentView view)
    {
        Vector ids = new Vector();
        // The view's model is cast to Document, and each selected item is cast to Glyph. Ids keep
        // the order of the selection's iterator. An empty selection gives an empty Vector, which
        // callers still pass on in their commands.
        for (Iterator i = ((Document)view.getModel()).getSelection().iterator(); i.hasNext();) {
            ids.add(((Glyph)i.next()).getId());
        }
        return ids;
    }
}
