/*
 * An ActionToolBar, so its buttons get handlers built by reflection from resource names.
 */
package edu.brasalia.bio.dravono.presentation.gui;

public class DravonoFunctionToolBar extends ActionToolBar
{
  public DravonoFunctionToolBar(DravonoEditor dravonoEditor, 
				  String position,
				  String name,
				  boolean resourceName)
  {
    super(dravonoEditor, position, name, resourceName);
  }
}
