package dravono.presentation.tools;

import dravono.presentation.DravonoEditor;
import dravono.presentation.GlyphView2D;

import java.awt.event.MouseEvent;

import manifold.domain.CommandEvent;
import manifold.presentation.Editor;
import manifold.presentation.Manipulator;
import manifold.presentation.PresentationControl;
import manifold.presentation.ViewCommandEvent;

/**
 * EditGlyphProperties.java -- Pick a glyph graphic and edit its
 * properties.
 *
 */
public class EditGlyphProperties
    extends SelectTool
{
    /**
     * EditGlyphProperties -- Constructor.
     */
    public EditGlyphProperties(Editor editor)
    {
        super(editor);
    }

    /**
     * createManipulator -- Create a Manipulator from the current MouseEvent.
     *
     * @param event the initial mouse click that generated the creation.
     */
    public Manipulator createManipulator(MouseEvent event)
    {
        // Do we have a target yet?
        targetView_ = (GlyphView2D)pickFigure(event);
        // A click on empty space targets the canvas itself, so the document's own properties are
        // edited.
        if (targetView_ == null) {
            // Select the current canvas itself...
            targetView_ = editor_.getActiveDocumentView();
        }
        // This tool is passed in so that the properties command can refer back to it.
        Manipulator mnp = new GlyphPropertyManipulator(editor_.getActiveDocumentView(), this, targetView_);
        return mnp;
    }

    /**
     * fireCommand -- Fire a command event, view commands as view commands.
     *
     * @param event the command event to be fired.
     */
    public void fireCommand(CommandEvent event)
    {
        PresentationControl presControl = ((DravonoEditor)editor_).getPresentationControl();
        // View commands go through fireViewCommand, and all other commands through fireCommand,
        // which GlyphTool uses for everything.
        if (event instanceof ViewCommandEvent) {
            presControl.fireViewCommand((ViewCommandEvent)event);
        }
        else {
            presControl.fireCommand(event);
        }
    }
}
