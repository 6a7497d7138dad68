package biology.presentation.tools;

import dravono.presentation.DravonoDocumentView;
import dravono.presentation.GlyphView2D;

import java.awt.event.MouseEvent;
import java.awt.geom.Point2D;

import manifold.domain.CommandEvent;
import manifold.presentation.Editor;
import manifold.presentation.GlyphView;
import manifold.presentation.Manipulator;
import manifold.presentation.Tool;

/**
 * BioTool.java -- The one tool of a lab: it picks the view under the pointer and lets that view
 * say how it is manipulated (click, translate, rotate or not at all). It stays active.
 */
public class BioTool
    implements Tool
{
    /**
     * The lab's editor.
     */
    protected Editor editor_;

    /**
     * The view picked by the last press.
     */
    protected GlyphView targetView_;

    public BioTool(Editor editor)
    {
        this.editor_ = editor;
    }

    /**
     * Returns the picked view's own manipulator, or null when no view is under the pointer.
     */
    public Manipulator createManipulator(MouseEvent event)
    {
        DravonoDocumentView dv = (DravonoDocumentView) editor_.getActiveDocumentView();
        Point2D point = dv.getInverseTranslation().transform(new Point2D.Float(event.getX(), event.getY()), null);
        GlyphView2D picked = dv.pickAny(point);
        targetView_ = picked;
        return (picked == null ? null : picked.createManipulator(event));
    }

    public void fireCommand(CommandEvent event)
    {
        editor_.getPresentationControl().fireCommand(event);
    }

    public boolean isSingleAction()
    {
        return false;
    }

    public GlyphView getTargetView()
    {
        return targetView_;
    }
}
