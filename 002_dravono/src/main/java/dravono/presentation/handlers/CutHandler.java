package dravono.presentation.handlers;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import manifold.presentation.Editor;

public class CutHandler
    implements ActionListener
{
    protected Editor editor_;

    public CutHandler(Editor editor)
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
