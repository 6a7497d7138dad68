package manifold.presentation;

import java.util.Hashtable;

import manifold.domain.CommandEvent;
import manifold.domain.CommandListener;
import manifold.domain.Controller;

/////////////////////////////////////////////////////////////////////
//
// File Details . . . . :
//    PresentationControl.java
// 
// PresentationControl Class Details . . . . :
//
//  Controller on the presentation side.  It executes commands 
// against its targets (document views and temporary targets kept in
// a lookup table), forwards commands to the domain controller and 
// view commands to a remote listener.
//
/////////////////////////////////////////////////////////////////////
public class PresentationControl implements CommandListener, Controller 
{
	/**
	 * Transient fields are not serialized; after deserialization they are null, since the
	 * constructor does not run.
	 */
	protected transient CommandListener  domainControl_;
	protected transient ViewCommandListener remoteControl_;
	protected transient Hashtable        canvasesLUT_;
	/////////////////////////////////////////////////////////////////
	public PresentationControl() { 
		domainControl_ = null;
		remoteControl_ = null;
		canvasesLUT_ = new Hashtable();  
	}
	/////////////////////////////////////////////////////////////////
	public void processCommand(CommandEvent c) { c.execute(this); }
	/////////////////////////////////////////////////////////////////
	public void addCommandListener(CommandListener c) 
		{ domainControl_ = c; }
	/**
	 * Only one listener is held, so adding replaces it; removal clears it only when the same
	 * listener is passed.
	 */
	public void removeCommandListener(CommandListener c) 
		{ if (domainControl_ == c) domainControl_ = null; }
	/////////////////////////////////////////////////////////////////
	public void addViewCommandListener(ViewCommandListener c) 
		{ remoteControl_ = c; }
	public void removeViewCommandListener(ViewCommandListener c) 
		{ if (remoteControl_ == c) remoteControl_ = null; }
	/////////////////////////////////////////////////////////////////
	public void fireCommand(CommandEvent c) { 
		// Commands are dropped when no domain listener is set.
		if (domainControl_ != null)
			domainControl_.processCommand(c);
	}
	public void fireViewCommand(ViewCommandEvent c) {
		// A view command runs locally first, then goes to the remote listener, if any.
		c.execute(this);
		if (remoteControl_ != null)
			remoteControl_.processViewCommand(c);
	}
	/////////////////////////////////////////////////////////////////
	public void addDocumentViewToLUT(DocumentView dv) {
		// Document views and temporary targets share one table, so a temporary id equal to a view
		// id replaces that view.
		canvasesLUT_.put(dv.getId(), dv); 
	}
	/////////////////////////////////////////////////////////////////
	// Special version of the LUT for Tmp targets:
	public void addTarget(Long tmpId, Object target) { 
		// Hashtable throws NullPointerException for a null id or target.
		canvasesLUT_.put(tmpId, target);
	}
	public Object getTarget(Long tmpId) { 
		// Returns null for an unknown id.
		return canvasesLUT_.get(tmpId);
	}
	public void removeTarget(Long tmpId) { 
		canvasesLUT_.remove(tmpId);
	}
	/////////////////////////////////////////////////////////////////
	public void incOperationCount(Long id) { 
		// Operation counts are not tracked by this controller.
	}
	/////////////////////////////////////////////////////////////////
	public void resetOperationCount(Long id) { 
		// Operation counts are not tracked by this controller.
	}
	/**
	 * -1 marks counts as not tracked by this controller.
	 */
	public int getOperationCount(Long id) { return -1; }
	/////////////////////////////////////////////////////////////////
}
//EOF
