package edu.brasalia.whiteboard.collaboration;

/**
 * Unlike the other listeners in this package, this one does not extend EventListener.
 */
public interface ViewListener
{
	/**
	 * Sets the view to the zoom level defined in the event. The view of this
	 * participant should appear the same to its client as the view at the source
	 * of this event, and views at other participants.
	 */
	void setZoom(ViewEvent ve);

	/**
	 * Adjusts the view so that it is centered at the location specified in
	 * the event.
	 */
	void adjustView(ViewEvent ve);
}
