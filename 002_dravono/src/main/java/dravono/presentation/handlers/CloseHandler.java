package dravono.presentation.handlers;

import dravono.presentation.DravonoEditor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import manifold.presentation.Editor;

public class CloseHandler
    implements ActionListener
{
    protected Editor editor_;

    public CloseHandler(Editor editor)
    {
        this.editor_ = editor;
    }

    /**
     * The editor must be a DravonoEditor, or this cast throws ClassCastException.
     */
    public void actionPerformed(ActionEvent e)
    {
        ((DravonoEditor)editor_).closeDocument();
    }
}
