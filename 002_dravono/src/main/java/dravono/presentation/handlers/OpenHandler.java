package dravono.presentation.handlers;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import manifold.presentation.Editor;

public class OpenHandler
    implements ActionListener
{
    protected Editor editor_;

    public OpenHandler(Editor editor)
    {
        this.editor_ = editor;
    }

    /**
     * Does nothing when invoked, and the stored editor is never read.
     */
    public void actionPerformed(ActionEvent e)
    {
    }
}
