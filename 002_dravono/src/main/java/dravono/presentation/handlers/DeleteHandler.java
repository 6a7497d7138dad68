/*
 * Fires a DeleteCommand naming the active view's document and the ids of its selected glyphs,
 * gathered by CutHandler.selectionIds. The removal itself is left to whatever receives the command
 * from the presentation control.
 */
package dravono.presentation.handlers;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import manifold.domain.commands.DeleteCommand;
import manifold.presentation.DocumentView;
import manifold.presentation.Editor;

public class DeleteHandler
    implements ActionListener
{
    protected Editor editor_;

    public DeleteHandler(Editor editor)
    {
        this.editor_ = editor;
    }

    /**
     * Removes the figures selected in the active document.
     */
    public void actionPerformed(ActionEvent e)
    {
        DocumentView view = editor_.getActiveDocumentView();
        if (view != null) {
            editor_.getPresentationControl().fireCommand(
                new DeleteCommand(view.getId(), CutHandler.selectionIds(view)));
        }
    }
}
