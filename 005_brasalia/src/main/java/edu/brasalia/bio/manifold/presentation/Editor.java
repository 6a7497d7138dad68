package edu.brasalia.bio.manifold.presentation;

import java.awt.Component;

/* Editor gives access to its view and to the active document view.
 */

public interface Editor
{
	/**
	 * The editor's own component, separate from the active document view.
	 */
	public Component getView();
	public void setActiveDocumentView(DocumentView canvas);
	public DocumentView getActiveDocumentView();
}
