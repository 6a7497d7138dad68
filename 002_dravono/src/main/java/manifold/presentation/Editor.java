package manifold.presentation;

import java.awt.Component;

import manifold.domain.AppearanceListener;

/////////////////////////////////////////////////////////////////////
//
// File Details . . . . :
//    Editor.java
// 
// Editor Class Details . . . . :
// 
//  The Editor class manages the view and the document views of an 
// application, including the active document view, and gives access 
// to the PresentationControl.
//
/////////////////////////////////////////////////////////////////////
public abstract class Editor 
{
	/////////////////////////////////////////////////////////////////
	public abstract Component    getView();
	/**
	 * The active document view is held by the subclass.
	 */
	public abstract void         setActiveDocumentView(DocumentView av);
	public abstract DocumentView getActiveDocumentView();
	public abstract void         createNewDocument();
	/////////////////////////////////////////////////////////////////
	public abstract PresentationControl getPresentationControl();
	/////////////////////////////////////////////////////////////////
	public static AppearanceListener getAppearanceListener() {
		// Prints a stack trace and returns null rather than throwing, so callers must handle a
		// null listener.
		new Exception("Editor.getAppearanceListener NOT IMPLEMENTED").printStackTrace();
		return null;
	}
	/////////////////////////////////////////////////////////////////
}
//EOF
