package biology.presentation.tools;

import dravono.presentation.DravonoDocumentView;
import dravono.presentation.GlyphView2D;
import dravono.presentation.tools.DragManipulator;
import dravono.presentation.tools.RotateTool;

/**
 * RotateManipulator.java -- A <code>DragManipulator</code> that grasps a glyph, turns it about its
 * position as the pointer moves around it, and releases it.
 */
public class RotateManipulator
    extends DragManipulator
{
    public RotateManipulator(DravonoDocumentView canvas, GlyphView2D target)
    {
        // The tool only picks the drag's operation; it acts on no editor.
        super(canvas, new RotateTool(null), target);
    }
}
