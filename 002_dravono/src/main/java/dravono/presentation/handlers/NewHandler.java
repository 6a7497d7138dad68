/*
 * Asks the editor to create a new document whenever the bound action fires.
 */
package dravono.presentation.handlers;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import manifold.presentation.Editor;

public class NewHandler
    implements ActionListener
{
    protected Editor editor_;

    public NewHandler(Editor editor)
    {
        this.editor_ = editor;
    }

    public void actionPerformed(ActionEvent e)
    {
        editor_.createNewDocument();
    }
}
