package dravono.presentation.tools;

import dravono.presentation.DravonoDocumentView;
import dravono.presentation.GlyphView2D;
import dravono.xml.OpenXMLDocument2D;

import java.awt.event.MouseEvent;

import manifold.domain.CommandEvent;
import manifold.domain.commands.ClearDocumentCommand;
import manifold.domain.commands.IdleCommand;
import manifold.presentation.DocumentView;
import manifold.presentation.Manipulator;
import manifold.presentation.PresentationControl;

import org.xml.sax.XMLReader;

/**
 * LinkManipulator.java -- Read/show the link supplied by the glyph view.
 *
 */
public class LinkManipulator
    extends Manipulator
{
    /**
     * LinkManipulator -- Constructor.
     *
     * @param canvas     the <DocumentView> canvas on which the manipulator acts.
     * @param target     the target <GlyphView2D>.
     */
    public LinkManipulator(DocumentView canvas, GlyphView2D target)
    {
        super(canvas);
        this.target_ = target;
    }

    /**
     * <p>Handles the first phase of the three-phased <Grasp> - <Manipulate> - <Effect>
     * sequence.
     * </p>
     *
     * @param event the Java mouse event that drives the manipulation.
     * @return the command event reported to the control.
     */
    public CommandEvent grasp(MouseEvent event)
    {
        // Grasp fires its commands and loads the link itself, then reports only an IdleCommand to
        // the caller.
        PresentationControl control = ((DravonoDocumentView)canvas_).getPresentation();
        Long targetDocId = canvas_.getId();

        // Get the (optional) xlink:show attribute of the link.
        String show  = (String)target_.getModel().getPropertyValue("xlink:show");
        // A missing xlink:show is treated as replace, so by default the document is cleared first.
        if (show == null) {
            show  = "replace";
        }

        try {
            // The Xerces parser must be on the classpath.
            String xmlReaderClassName = "org.apache.xerces.parsers.SAXParser";
            XMLReader xmlReader = (XMLReader)Class.forName(xmlReaderClassName).newInstance();
            // Do not resolve external entities of the linked document.
            xmlReader.setFeature("http://xml.org/sax/features/external-general-entities", false);
            xmlReader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            // Parse the link target once before anything is cleared, so a missing or unparsable
            // target leaves the current document untouched.
            xmlReader.parse(((GlyphView2D)target_).getLink());

            // Clear the current document only if the show is "replace".
            if (!show.equals("new")) {
                // Only replace clears the document. With new or any other value, the link is imported
                // into the same document unchanged.
                if (show.equals("replace")) {
                    ClearDocumentCommand cmd = new ClearDocumentCommand(targetDocId);
                    // Clearing fires before loading, so the linked content replaces the existing
                    // glyphs instead of joining them.
                    control.fireCommand(cmd);
                }
            }

            // The link string from the view is the loader's source.
            OpenXMLDocument2D loader = new OpenXMLDocument2D(((GlyphView2D)target_).getLink(), control, xmlReader);
            loader.importDocument(targetDocId);
        }
        catch (Exception exception) {
            // Errors are only printed; the document is cleared only after the link target has parsed.
            System.out.println("OpenXMLGlyphHandler: " + exception);
        }

        // No manipulation is needed.
        return new IdleCommand();
    }

    /**
     * <p>Handles the second phase of the three-phased <Grasp> - <Manipulate> - <Effect>
     * sequence.
     * </p>
     *
     * @param event the Java mouse event that drives the manipulation.
     * @return null; nothing is done in this phase.
     */
    public CommandEvent manipulate(MouseEvent event)
    {
        // Nothing follows the grasp; this phase and effect both return null.
        return null;
    }

    /**
     * <p>Handles the third phase of the three-phased <Grasp> - <Manipulate> - <Effect>
     * sequence.
     * </p>
     *
     * @param event the Java mouse event that drives the manipulation.
     * @return null; nothing is done in this phase.
     */
    public CommandEvent effect(MouseEvent event)
    {
        return null;
    }
}
