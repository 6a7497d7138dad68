/*
 * Builds and runs the editor panel for a spectrophotometer lab, and keeps the GUI builder's root
 * pane as the component getView returns. Documents are not created or closed here directly:
 * createNewDocument and closeDocument fire commands through the PresentationControl, and the
 * appearance events that follow come back through createOccured and deleteOccured. createOccured
 * wraps the new Document in a DravonoDocumentView set up from BioDocumentView.xml, adds its scroll
 * pane to the GUI, installs a BioTool and imports spectrolab.xml into it. createEditor stores the
 * editor it builds in a static field, and getAppearanceListener returns that instance.
 */
package biology.spectro.presentation;

import biology.presentation.BioGUIBuilder;
import biology.presentation.tools.BioTool;
import biology.spectro.domain.SpectroMachine;

import dravono.domain.DravonoDocumentFactory;
import dravono.presentation.DravonoDocumentView;
import dravono.util.Debug;
import dravono.xml.DocumentViewProperties;
import dravono.xml.OpenXMLDocument2D;

import java.awt.Component;
import java.util.Hashtable;

import javax.swing.JRootPane;

import manifold.domain.AppearanceEvent;
import manifold.domain.AppearanceListener;
import manifold.domain.Document;
import manifold.domain.DocumentFolder;
import manifold.domain.Glyph;
import manifold.domain.commands.CloseDocumentCommand;
import manifold.domain.commands.CreateDocumentCommand;
import manifold.presentation.DocumentView;
import manifold.presentation.Editor;
import manifold.presentation.PresentationControl;

import org.xml.sax.XMLReader;

public class SpectroEditor extends Editor implements AppearanceListener {

    protected Debug debug = new Debug(true);

    /**
     * The one view this editor shows; null means no document is open, which createNewDocument,
     * closeDocument and createOccured all check.
     */
    protected DravonoDocumentView activeDocumentView_;

    protected DocumentFolder documentFolder_;

    protected PresentationControl presentationControl_;

    protected BioGUIBuilder guiBuilder_;

    protected JRootPane editorPanel_;

    public SpectroMachine specMachine_;

    /**
     * Set by createEditor; null until the first call, so getAppearanceListener returns null before
     * then.
     */
    private static SpectroEditor editor_ = null;

    private SpectroEditor(PresentationControl pc) {
        super();

        presentationControl_ = pc;

        guiBuilder_ = new SpectroGUIBuilder(this);
        // buildView runs before getRootPane, and the pane it returns becomes the component getView
        // hands out.
        guiBuilder_.buildView();
        editorPanel_ = guiBuilder_.getRootPane();
    }

    public void closeDocument() {
        // With no open view nothing happens; the view itself is only cleared later, in
        // deleteOccured.
        if (activeDocumentView_ != null) {
            Glyph g = activeDocumentView_.getModel();

            debug.println("closeDocument: " + g.getId());

            CloseDocumentCommand cmd = new CloseDocumentCommand(g.getId());

            presentationControl_.fireCommand(cmd);
        }
    }

    public static SpectroEditor createEditor(PresentationControl pc) {
        // Each call builds a new editor and replaces the stored instance, so getAppearanceListener
        // always returns the latest one.
        editor_ = new SpectroEditor(pc);
        return editor_;
    }

    public void createNewDocument() {

        System.out.println("new document created");

        // A request while a document is already shown is ignored; the command carries the factory
        // class name, the document name "SpectroPhotometer" and this editor's class name.
        if (activeDocumentView_ == null) {
            DravonoDocumentFactory factory = new DravonoDocumentFactory();

            CreateDocumentCommand command = new CreateDocumentCommand(factory
                    .getClass().getName(), "SpectroPhotometer",
                    biology.spectro.presentation.SpectroEditor.class.getName());

            presentationControl_.fireCommand(command);
        }
    }

    public void createOccured(AppearanceEvent e) {
        // The document folder is shared by every editor: a lab that already shows its document
        // leaves the documents of later labs to their own editors.
        if (activeDocumentView_ != null) {
            return;
        }
        // The event's payload must be a Document; any other type throws ClassCastException here.
        Document document = (Document) e.data_;

        // Null if the properties file could not be read.
        Hashtable properties = this.getProperties();

        activeDocumentView_ = new DravonoDocumentView(document,
                presentationControl_, properties);

        guiBuilder_.addJScrollPane(document.getName(),
                activeDocumentView_.getJScrollPane());

        presentationControl_.addDocumentViewToLUT(activeDocumentView_);
        document.addPropertyValueChangeListener(activeDocumentView_);

        activeDocumentView_.setCurrentTool(new BioTool(this));

        presentationControl_.addDocumentViewToLUT(activeDocumentView_);
        document.addPropertyValueChangeListener(activeDocumentView_);

        XMLReader parser = null;

        try {
            // If this class is missing or the import fails, the exception is only printed, and the
            // view stays open without the lab content.
            parser = (XMLReader) Class.forName("org.apache.xerces.parsers.SAXParser").newInstance();

            Long id = activeDocumentView_.getId();

            OpenXMLDocument2D importer = new OpenXMLDocument2D(
                    SpectroEditor.class.getResource("/biology/spectro/resources/spectrolab.xml").toString(), presentationControl_,
                    parser);

            // The import targets the new view's id, so the content of spectrolab.xml lands in this
            // document.
            importer.importDocument(id);
        } catch (Exception ex) {
            System.out.println("SpectroEditor: " + ex);
        }
    }

    public void deleteOccured(AppearanceEvent e) {
        debug.println("deleteOccured");

        // The view is detached from its model and the presentation control, then cleared so a new
        // document can be created and shown.
        if (activeDocumentView_ != null) {
            activeDocumentView_.getModel().removeAppearanceListener(
                    activeDocumentView_);

            presentationControl_.removeTarget(activeDocumentView_.getId());
            activeDocumentView_ = null;
        }

    }

    public DocumentView getActiveDocumentView() {
        return activeDocumentView_;
    }

    public static AppearanceListener getAppearanceListener() {
        return (AppearanceListener) editor_;
    }

    public PresentationControl getPresentationControl() {
        return presentationControl_;
    }

    public Component getView() {
        return editorPanel_;
    }

    /**
     * Accepts only DravonoDocumentView; any other view throws ClassCastException.
     */
    public void setActiveDocumentView(DocumentView dv) {
        activeDocumentView_ = (DravonoDocumentView) dv;
    }

    public void setVisibleOccured(AppearanceEvent e) {
    }

    /**
     * Reads view properties from BioDocumentView.xml with a Xerces SAX parser; on any exception it
     * prints the error and returns null.
     */
    private Hashtable getProperties() {
        Hashtable properties = null;
        XMLReader parser = null;

        try {
            parser = (XMLReader) Class.forName("org.apache.xerces.parsers.SAXParser").newInstance();
            DocumentViewProperties propertiesReader = new DocumentViewProperties(SpectroEditor.class.getResource("/biology/spectro/resources/BioDocumentView.xml").toString(),
                    parser);
            properties = propertiesReader.getProperties();
        } catch (Exception e) {
            System.out.println("OpenXMLHandler: " + e);
        }
        return properties;
    }

    /** gets the warning
     * @return Returns the warning
     */
    public String getWarning() {
        return warning;
    }
    /**
     * Static, so every instance shares the value getWarning returns.
     */
    private static String warning;
}
