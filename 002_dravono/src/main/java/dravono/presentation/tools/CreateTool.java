package dravono.presentation.tools;

import manifold.presentation.Editor;

/**
 * CreateTool.java -- A base class for tools that create GlyphView/Figure instances.
 *
 */
public class CreateTool
    extends GlyphTool
{
    /**
     * CreateTool -- constructor.
     *
     * @param editor       the active editor.
     * @param className    the class name of the glyphs to create (not used).
     */
    public CreateTool(Editor editor, String className)
    {
        // The className argument is ignored, and the inherited createManipulator returns null.
        super(editor);
        this.singleAction_ = true;
    }
}
