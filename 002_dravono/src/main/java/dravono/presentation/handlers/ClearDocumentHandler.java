/*
 * Turns a menu or button action into a ClearDocumentCommand for the document in the editor's
 * active view. The command goes to the presentation control and is not applied here.
 */
package dravono.presentation.handlers;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import manifold.domain.commands.ClearDocumentCommand;
import manifold.presentation.Editor;

/**
 * ClearDocumentHandler.java -- Remove all objects from the active document.
 *
 */
public class ClearDocumentHandler
    implements ActionListener
{
    protected Editor editor_;

    public ClearDocumentHandler(Editor editor)
    {
        this.editor_ = editor;
    }

    public void actionPerformed(ActionEvent e)
    {
        // With no active view there is no document id to target, so the action does nothing.
        if (editor_.getActiveDocumentView() == null)
        {
            return;
        }
        Long documentId = editor_.getActiveDocumentView().getId();
        ClearDocumentCommand cmd = new ClearDocumentCommand(documentId);
        editor_.getPresentationControl().fireCommand(cmd);
    }
}
