/*
 * Writes the active view's document with SaveXMLDocument under whatever name the document already
 * carries, with no file dialog.
 */
package dravono.presentation.handlers;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import manifold.domain.Document;
import manifold.presentation.Editor;
import manifold.xml.SaveXMLDocument;

public class SaveHandler
    implements ActionListener
{
    protected Editor editor_;

    public SaveHandler(Editor editor)
    {
        this.editor_ = editor;
    }

    public void actionPerformed(ActionEvent e)
    {
        // No active view means nothing to save, so the action is ignored.
        if (editor_.getActiveDocumentView() == null)
        {
            return;
        }
        Document doc = (Document)editor_.getActiveDocumentView().getModel();
        SaveXMLDocument saver = new SaveXMLDocument(doc);
        saver.run();
    }
}
