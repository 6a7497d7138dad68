package manifold.presentation;

import manifold.domain.CommandEvent;

/////////////////////////////////////////////////////////////////////
//
// File Details . . . . :
//    ViewCommandEvent.java
// 
// ViewCommandEvent Class Details . . . . :
//
//   Interface between view and remote view.  Used to update the 
// DocumentView at a remote site.
//
/////////////////////////////////////////////////////////////////////
public abstract class ViewCommandEvent extends CommandEvent 
{
	protected Long canvasId_;
	//..............
	public ViewCommandEvent(DocumentView dv) { 
		// There is no domain target id; the view is addressed through canvasId_ instead.
		super(null);
		// Only the view's id is kept, so the matching view can be looked up on a remote site.
		canvasId_ = dv.getId();
	}
}
//EOF
