/*
 * Lets the user pick an XML file and merges its contents into the active view's document by
 * calling OpenXMLDocument2D.importDocument with that view's id. Each import creates a new Xerces
 * SAX parser by reflection and hands it to the loader with external entity resolution turned off.
 * Any failure while loading is printed to standard output and otherwise ignored.
 */
package dravono.presentation.handlers;

import dravono.presentation.ResourceLoader;
import dravono.xml.OpenXMLDocument2D;

import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.JFileChooser;

import manifold.presentation.DocumentView;
import manifold.presentation.Editor;

import org.xml.sax.XMLReader;

public class ImportXMLHandler
    implements ActionListener
{
    protected Editor editor_;

    public ImportXMLHandler(Editor editor)
    {
        this.editor_ = editor;
    }

    public void actionPerformed(ActionEvent e)
    {
        DocumentView view = editor_.getActiveDocumentView();
        // Without an active view there is no target document, so no dialog appears.
        if (view != null) {
            JFileChooser chooser = new JFileChooser();
            chooser.setDialogType(JFileChooser.OPEN_DIALOG);
            // Offer the "all files" filter.
            chooser.setAcceptAllFileFilterUsed(true);
            chooser.setMultiSelectionEnabled(false);
            chooser.setDialogTitle("Open file...");
            chooser.setCurrentDirectory(new File(System.getProperty("user.dir")));

            Frame parentFrame = ResourceLoader.getParentFrame(editor_.getView());
            // 0 is JFileChooser.APPROVE_OPTION, so a cancelled or failed dialog skips the import.
            if (chooser.showOpenDialog(parentFrame) == 0) {
                String filename = chooser.getSelectedFile().getPath();
                try {
                    // The Xerces parser must be on the classpath.
                    String xmlReaderClassName = "org.apache.xerces.parsers.SAXParser";
                    // If Xerces is missing, Class.forName throws ClassNotFoundException, which the
                    // catch below prints like any other failure.
                    XMLReader xmlReader = (XMLReader)Class.forName(xmlReaderClassName).newInstance();
                    // Do not resolve external entities of the loaded document.
                    xmlReader.setFeature("http://xml.org/sax/features/external-general-entities", false);
                    xmlReader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
                    Long targetDocId = view.getId();
                    OpenXMLDocument2D loader = new OpenXMLDocument2D(filename, editor_.getPresentationControl(), xmlReader);
                    loader.importDocument(targetDocId);
                }
                catch (Exception exception) {
                    System.out.println("OpenXMLGlyphHandler: " + exception);
                }
            }
        }
    }
}
