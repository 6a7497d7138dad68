/*
 * Asks the user for a file path, renames the active view's document to that path, and writes it by
 * calling SaveXMLDocument.run directly on the calling thread. If the user cancels, nothing is
 * renamed or written.
 */
package dravono.presentation.handlers;

import dravono.presentation.ResourceLoader;

import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.JFileChooser;

import manifold.domain.Document;
import manifold.presentation.DocumentView;
import manifold.presentation.Editor;
import manifold.xml.SaveXMLDocument;

public class SaveAsHandler
    implements ActionListener
{
    protected Editor editor_;

    public SaveAsHandler(Editor editor)
    {
        this.editor_ = editor;
    }

    public void actionPerformed(ActionEvent e)
    {
        DocumentView view = editor_.getActiveDocumentView();
        // Without an active view no dialog opens and nothing is saved.
        if (view != null) {
            JFileChooser chooser = new JFileChooser();
            chooser.setDialogType(JFileChooser.SAVE_DIALOG);
            // Offer the "all files" filter.
            chooser.setAcceptAllFileFilterUsed(true);
            chooser.setMultiSelectionEnabled(false);
            chooser.setDialogTitle("Save As...");
            // The dialog starts in the working directory taken from user.dir, not at the
            // document's current location.
            chooser.setCurrentDirectory(new File(System.getProperty("user.dir")));

            Frame parentFrame = ResourceLoader.getParentFrame(editor_.getView());
            // 0 is JFileChooser.APPROVE_OPTION, so the document is renamed and written only on
            // approval. The name is the chosen file's path, which Save then writes.
            if (chooser.showSaveDialog(parentFrame) == 0) {
                String filename = chooser.getSelectedFile().getPath();
                // The model is cast to Document. The rename is applied before the write is
                // attempted.
                Document doc = (Document)view.getModel();
                doc.setName(filename);
                SaveXMLDocument saver = new SaveXMLDocument(doc);
                saver.run();
            }
        }
    }
}
