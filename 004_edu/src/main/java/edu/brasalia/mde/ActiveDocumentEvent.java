package edu.brasalia.mde;

import java.util.EventObject;

public class ActiveDocumentEvent extends EventObject
{
  private MDEDocument activeDoc_;

  /** Constructor
   *
   * @param source The source sending the event.
   * @param activeDoc The currently active document.
   */
  public ActiveDocumentEvent (Object source, MDEDocument activeDoc)
  {
    super(source);

    // May be null, since the model announces whatever the shown tab maps to.
    activeDoc_ = activeDoc;
  }

  public MDEDocument getActiveDocument ()
  {
    return activeDoc_;
  }
}
