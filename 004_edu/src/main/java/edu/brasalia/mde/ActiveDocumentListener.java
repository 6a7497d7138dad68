/*
 * Callback that MDEModel runs each time its active document is set.
 */
package edu.brasalia.mde;

import java.util.EventListener;

public interface ActiveDocumentListener extends EventListener
{
  public void documentActivated (ActiveDocumentEvent ade);
} // End of interface ActiveDocumentListener
