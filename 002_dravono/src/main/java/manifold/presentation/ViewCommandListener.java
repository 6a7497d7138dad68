package manifold.presentation;

/////////////////////////////////////////////////////////////////////
//
// File Details . . . . :
//    ViewCommandListener.java
// 
// ViewCommandListener Class Details . . . . :
//
//   Receives the view commands fired by a PresentationControl.
//
/////////////////////////////////////////////////////////////////////
public interface ViewCommandListener 
{
	/**
	 * PresentationControl calls this after the command has already run locally.
	 */
	void processViewCommand(ViewCommandEvent c);
}
//EOF
