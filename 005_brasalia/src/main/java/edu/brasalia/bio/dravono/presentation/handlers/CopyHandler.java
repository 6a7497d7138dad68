package edu.brasalia.bio.dravono.presentation.handlers;

import edu.brasalia.bio.dravono.presentation.gui.DravonoEditor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Stores the owning editor; the single-DravonoEditor public constructor matches ActionToolBar's
 * reflective handler lookup.
 */
public class CopyHandler implements ActionListener
{
  protected DravonoEditor editor_;

  public void actionPerformed(ActionEvent evt) { }

  public CopyHandler(DravonoEditor editor) {
    editor_ = editor;
  }
}
