/*
 * A MouseToolBar that passes editor, position, name and resource flag through unchanged.
 */
package edu.brasalia.bio.dravono.presentation.gui;

public class DravonoFigureToolBar extends MouseToolBar
{
  public DravonoFigureToolBar(DravonoEditor dravonoEditor, 
				String position,
				String name,
				boolean resourceName)
  {
    super(dravonoEditor, position, name, resourceName);
  }
}
