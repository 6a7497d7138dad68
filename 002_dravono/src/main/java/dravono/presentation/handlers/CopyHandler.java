/*
 * Fires a CopyCommand for the active view's document, with the selected glyph ids from
 * CutHandler.selectionIds and the class name manifold.xml.SaveXMLDocument passed as a string.
 */
package dravono.presentation.handlers;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import manifold.domain.commands.CopyCommand;
import manifold.presentation.DocumentView;
import manifold.presentation.Editor;

public class CopyHandler
    implements ActionListener
{
    protected Editor editor_;

    public CopyHandler(Editor editor)
    {
        this.editor_ = editor;
    }

    /**
     * Copies the figures selected in the active document to the clipboard.
     */
    public void actionPerformed(ActionEvent e)
    {
        DocumentView view = editor_.getActiveDocumentView();
        // No active view means no selection to copy, so nothing is fired.
        if (view != null) {
            editor_.getPresentationControl().fireCommand(
                new CopyCommand(view.getId(), CutHandler.selectionIds(view), "manifold.xml.SaveXMLDocument"));
        }
    }
}
