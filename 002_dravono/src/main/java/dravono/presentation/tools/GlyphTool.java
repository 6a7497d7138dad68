package dravono.presentation.tools;

import dravono.presentation.DravonoEditor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;

import manifold.domain.CommandEvent;
import manifold.presentation.DocumentView;
import manifold.presentation.Editor;
import manifold.presentation.GlyphView;
import manifold.presentation.Manipulator;
import manifold.presentation.Tool;

/**
 * GlyphTool.java -- A base class for tools that act on glyphs.
 *
 */
public class GlyphTool
    implements Tool, ActionListener
{
    /**
     * The currently active editor.
     */
    protected Editor editor_;

    /**
     * The target figure being dragged/lined/etc.
     */
    protected GlyphView targetView_;

    /**
     * A flag indicating if this tool will unregister itself after a single
     * operation or until interrupted.
     */
    protected boolean singleAction_;

    /**
     * GlyphTool -- Constructor.
     *
     * @param editor    the active editor.
     */
    public GlyphTool(Editor editor)
    {
        this.editor_ = editor;
        // Tools stay active for repeated use by default. Creating subclasses set singleAction_ to
        // true.
        this.singleAction_ = false;
    }

    /**
     * actionPerformed -- Action to perform when linked to a button or menuitem.
     *
     * @param event the initial event signalling the creation or destruction of a Manipulator.
     */
    public void actionPerformed(ActionEvent event)
    {
        DocumentView view = editor_.getActiveDocumentView();
        if (view != null) {
            // Selecting the tool only installs it on the active view; with no view the action is
            // ignored.
            view.setCurrentTool(this);
        }
    }

    /**
     * getTargetView -- The base tool has no target view.
     * 
     * @return always null.
     */
    public GlyphView getTargetView()
    {
        // This is always null, even when a subclass has set targetView_.
        return null;
    }

    /**
     * setActiveDocumentView -- Does nothing; the active view comes from the editor.
     *
     * @param view the DocumentView that the tool applies to.
     */
    public void setActiveDocumentView(DocumentView view)
    {
    }

    /**
     * getActiveDocumentView -- get the active <DocumentView> of the editor.
     *
     * @return view the active DocumentView of the editor.
     */
    public DocumentView getActiveDocumentView()
    {
        // The active view always comes from the editor, which is why setActiveDocumentView has no
        // effect.
        return editor_.getActiveDocumentView();
    }

    /**
     * createManipulator -- Create a Manipulator from the current MouseEvent.
     *
     * @param event the initial mouse click that generated the creation.
     * @return null; subclasses supply their own manipulator.
     */
    public Manipulator createManipulator(MouseEvent event)
    {
        // Subclasses must override this for a mouse press to have any effect.
        return null;
    }

    /**
     * isSingleAction -- Returns <b>true</b> if the tool is a single-click/action tool
     * (i.e. you must click and then reselect it to reactivate it).
     */
    public boolean isSingleAction()
    {
        return singleAction_;
    }

    /**
     * fireCommand -- Fire a command event through the presentation control.
     *
     * @param event the command event to be fired.
     */
    public void fireCommand(CommandEvent event)
    {
        ((DravonoEditor)editor_).getPresentationControl().fireCommand(event);
    }
}
