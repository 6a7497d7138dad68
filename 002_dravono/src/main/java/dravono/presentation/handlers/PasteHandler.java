/*
 * Fires a PasteCommand for the active view's document, naming dravono.xml.OpenXMLDocument2D by
 * string. The copy and cut handlers name the save class instead.
 */
package dravono.presentation.handlers;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import manifold.domain.commands.PasteCommand;
import manifold.presentation.DocumentView;
import manifold.presentation.Editor;

public class PasteHandler
    implements ActionListener
{
    protected Editor editor_;

    public PasteHandler(Editor editor)
    {
        this.editor_ = editor;
    }

    /**
     * Pastes the figures on the clipboard into the active document.
     */
    public void actionPerformed(ActionEvent e)
    {
        DocumentView view = editor_.getActiveDocumentView();
        // No active view means no paste target, so nothing is fired.
        if (view != null) {
            editor_.getPresentationControl().fireCommand(
                new PasteCommand(view.getId(), "dravono.xml.OpenXMLDocument2D"));
        }
    }
}
