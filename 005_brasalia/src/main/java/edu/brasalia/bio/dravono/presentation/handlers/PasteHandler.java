/*
 * Keeps the owning editor for a paste command; ActionToolBar can create it by reflection because
 * its public constructor takes exactly one DravonoEditor.
 */
package edu.brasalia.bio.dravono.presentation.handlers;

import edu.brasalia.bio.dravono.presentation.gui.DravonoEditor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * @see DravonoEditor
 */
public class PasteHandler implements ActionListener
{
  protected DravonoEditor editor_;

  public void actionPerformed(ActionEvent evt) { }

  /**
   * Constructor
   * @param editor The owning editor
   */
  public PasteHandler(DravonoEditor editor) {
    editor_ = editor;
  }
}
