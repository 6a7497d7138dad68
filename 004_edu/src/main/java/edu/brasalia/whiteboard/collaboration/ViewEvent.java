package edu.brasalia.whiteboard.collaboration;

import java.util.EventObject;

/**
 * This class represents an event that causes the View to change in
 * appearance. Currently this includes zooming and scrolling.
 */
public class ViewEvent extends EventObject
{
	/**
	 * Meant to be ZOOM or SCROLL. Nothing checks that it matches the constructor used.
	 */
	private int eventID_;

	// The document to which this event applies
	private String docID_;

	// The requested zoom value
	private int zoom_;

	// The new scroll values
	private int scrollX_, scrollY_;

	// The possible event's types
	public static final int ZOOM = 1;
	public static final int SCROLL = 2;

	/**
	 * Constructs a zoom view event.
	 */
	public ViewEvent(Object source, int eventID, String docID, int zoom)
	{
		super(source);
		eventID_ = eventID;
		docID_ = docID;
		zoom_ = zoom;
	}

	/**
	 * Scroll constructor. zoom_ stays 0, so getZoom has meaning only for zoom events.
	 */
	public ViewEvent(Object source, int eventID, String docID, int scrollX,
		int scrollY)
	{
		super(source);
		eventID_ = eventID;
		docID_ = docID;
		scrollX_ = scrollX;
		scrollY_ = scrollY;
	}

	public int getEventID()
	{
		return eventID_;
	}

	public String getDocumentID()
	{
		return docID_;
	}

	public int getZoom()
	{
		return zoom_;
	}

	/**
	 * This is 0 for an event built with the zoom constructor.
	 */
	public int getScrollX()
	{
		return scrollX_;
	}

	public int getScrollY()
	{
		return scrollY_;
	}
}
