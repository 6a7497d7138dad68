package biology.presentation.tools;

import dravono.presentation.DravonoDocumentView;
import dravono.presentation.GlyphView2D;
import dravono.presentation.tools.DragManipulator;
import dravono.presentation.tools.SelectTool;

/**
 * TranslateManipulator.java -- A <code>DragManipulator</code> that grasps a glyph, moves it with
 * the pointer and releases it where the pointer is let go.
 */
public class TranslateManipulator
    extends DragManipulator
{
    public TranslateManipulator(DravonoDocumentView canvas, GlyphView2D target)
    {
        // The tool only picks the drag's operation; it acts on no editor.
        super(canvas, new SelectTool(null), target);
    }
}
