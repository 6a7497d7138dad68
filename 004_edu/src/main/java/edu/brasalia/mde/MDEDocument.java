/*
 * Contract for the documents MDEModel holds: the model shows each one's view panel as a tab, sets
 * its name when opening, reads a file into it, and sends its name and content with collaboration
 * events.
 */
package edu.brasalia.mde;

import edu.brasalia.mde.tools.MouseTool;

import java.util.Vector;

import javax.swing.JPanel;

public interface MDEDocument
{
  public JPanel getView ();
  public String getID ();
  public String getName ();
  public void setName (String name);
  public MDEController getBean ();

  public void register (MouseTool mouseTool);
  public void deregister (MouseTool mouseTool);

  public void open (String fileIn);
  public void save (String fileOut);

  public Object getContent ();
  public void setContent (Object content);

  public Vector cut ();
  public Vector copy ();
  public void paste (Vector figures);
}
