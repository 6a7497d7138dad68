package dravono.presentation.tools;

import dravono.presentation.CreateManipulator;

import java.awt.event.MouseEvent;

import manifold.presentation.Editor;
import manifold.presentation.Manipulator;

/**
 * LineTool.java -- Creates line figures.
 *
 */
public class LineTool
    extends GlyphTool
{
    /**
     * LineTool -- constructor.
     *
     * @param editor the active editor.
     */
    public LineTool(Editor editor)
    {
        // Unlike the other figure tools this one is not single action, so it stays active for
        // repeated lines.
        super(editor);
    }

    /**
     * createManipulator -- Create a Manipulator from the current MouseEvent.
     *
     * @param event the initial mouse click that generated the creation.
     */
    public Manipulator createManipulator(MouseEvent event)
    {
        // The figure class is named by a string, so renaming LineFigure means updating this
        // literal.
        String figureClassName = "dravono.domain.LineFigure";
        CreateManipulator mnp = new CreateManipulator(editor_.getActiveDocumentView(), figureClassName);
        return mnp;
    }
}
