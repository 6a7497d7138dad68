package dravono.presentation.tools;

import dravono.presentation.CreateManipulator;

import java.awt.event.MouseEvent;

import manifold.presentation.Editor;
import manifold.presentation.Manipulator;

/**
 * DeskTool.java -- Creates desk figures.
 *
 */
public class DeskTool
    extends GlyphTool
{
    /**
     * DeskTool -- constructor.
     *
     * @param editor the active editor.
     */
    public DeskTool(Editor editor)
    {
        super(editor);
        // This is a single action tool, so after one creation it must be selected again.
        this.singleAction_ = true;
    }

    /**
     * createManipulator -- Create a Manipulator of the corresponding tool type.
     *
     * @param event the initial mouse click that generated the creation.
     */
    public Manipulator createManipulator(MouseEvent event)
    {
        // The figure class is named by a string, so renaming DeskFigure means updating this
        // literal.
        String figureClassName = "dravono.domain.DeskFigure";
        CreateManipulator mnp = new CreateManipulator(editor_.getActiveDocumentView(), figureClassName);
        return mnp;
    }
}
