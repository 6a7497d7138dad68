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
     * Opens a saved document: saved documents are XML, so this is Open XML.
     */
    public void actionPerformed(ActionEvent e)
    {
        new OpenXMLHandler(editor_).actionPerformed(e);
    }
}
