/*
 * Lets the user pick an XML file and loads it as a new document built by a DravonoDocumentFactory,
 * handing the editor to OpenXMLDocument2D.loadDocument. The parser setup matches the import
 * handler: a Xerces SAX parser created by reflection, with external entities switched off.
 * Failures are printed to standard output, and the user sees no dialog.
 */
package dravono.presentation.handlers;

import dravono.domain.DravonoDocumentFactory;
import dravono.presentation.ResourceLoader;
import dravono.xml.OpenXMLDocument2D;

import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.JFileChooser;

import manifold.presentation.Editor;

import org.xml.sax.XMLReader;

/**
 * Picks an XML file and loads it with a DravonoDocumentFactory. Unlike ImportXMLHandler, it
 * needs no active view.
 */
public class OpenXMLHandler
    implements ActionListener
{
    protected Editor editor_;

    public OpenXMLHandler(Editor editor)
    {
        this.editor_ = editor;
    }

    public void actionPerformed(ActionEvent e)
    {
            JFileChooser chooser = new JFileChooser();
            chooser.setDialogType(JFileChooser.OPEN_DIALOG);
            // Offer the "all files" filter.
            chooser.setAcceptAllFileFilterUsed(true);
            chooser.setMultiSelectionEnabled(false);
            chooser.setDialogTitle("Open file...");
            chooser.setCurrentDirectory(new File(System.getProperty("user.dir")));
            Frame parentFrame = ResourceLoader.getParentFrame(editor_.getView());
            // 0 is JFileChooser.APPROVE_OPTION, so a cancelled dialog opens nothing.
            if (chooser.showOpenDialog(parentFrame) == 0) {
                String filename = chooser.getSelectedFile().getPath();
                // Errors from creating the parser, setting its features and loading the file all
                // land in the single catch below. None of them propagate out of actionPerformed.
                try {
                    // The Xerces parser must be on the classpath.
                    String xmlReaderClassName = "org.apache.xerces.parsers.SAXParser";
                    XMLReader xmlReader = (XMLReader)Class.forName(xmlReaderClassName).newInstance();
                    // Do not resolve external entities of the loaded document.
                    xmlReader.setFeature("http://xml.org/sax/features/external-general-entities", false);
                    xmlReader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
                    OpenXMLDocument2D loader = new OpenXMLDocument2D(filename, editor_.getPresentationControl(), xmlReader);
                    loader.loadDocument(new DravonoDocumentFactory(), editor_);
                }
                catch (Exception exception) {
                    System.out.println("OpenXMLHandler: " + exception);
                }
            }
    }
}
