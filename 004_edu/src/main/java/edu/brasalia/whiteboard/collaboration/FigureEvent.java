package edu.brasalia.whiteboard.collaboration;

import edu.brasalia.whiteboard.figures.Style;

import java.awt.geom.AffineTransform;
import java.util.EventObject;
import java.util.Vector;

/**
 * An EventObject for describing a change in the appearance of a Figure.
 * The ids are used to identify the Figures that have been modified.
 */
public class FigureEvent extends EventObject
{
	/**
	 * Holds one of the int constants below; the constructors store it without checking.
	 */
	private int eventID_;
	private String docID_;

	// A vector of the ids of the affected figures
	private Vector ids_;

	// A vector of figures
	private Vector figures_;

	// An affine transform to apply to the figures
	private AffineTransform transform_;

	// The style to apply to the figures
	private Style style_;

	// A vector of information about the event
	private Vector eventDetails_;

	// The eventIDs
	public static final int ADD_FIGURE = 1;
	public static final int DELETE_FIGURE = 2;
	public static final int TRANSFORM_FIGURE = 3;
	/**
	 * The values are not in declaration order and no constant here has the value 13, so compare
	 * against the names rather than relying on a sequence.
	 */
	public static final int CLEAR_FIGURES = 9;
	public static final int MODIFY_FIGURE = 4;
	public static final int GROUP_FIGURE = 5;
	public static final int UNGROUP_FIGURE = 6;
	public static final int BRING_TO_FRONT = 7;
	public static final int SEND_TO_BACK = 8;
	public static final int CON_TRANSFORM_FIGURE = 10;
	public static final int PRE_TRANSFORM_FIGURE = 11;
	public static final int CHANGE_STYLE = 12;
	public static final int SET_TEXT = 14;

	/**
	 * Constructs a FigureEvent object.
	 * @param source The object on which the Event occurred.
	 * @param eventID The type of event that occurred. One of the int
	 * constants in this class.
	 * @param docID The document that the event is related to.
	 * @param ids A Vector of the figure ids that the event is related to.
	 * @param details A Vector of information about the event.
	 */
	public FigureEvent(Object source, int eventID, String docID, Vector ids,
		Vector details)
	{
		super(source);
		docID_ = docID;
		eventID_ = eventID;

		// Shallow clone, so later changes to the caller's Vector do not change this event, but the
		// elements are shared. A null argument leaves the field null, so getIDs can return null.
		if(ids != null)
			ids_ = (Vector) ids.clone();

		if(details != null)
			eventDetails_ = (Vector) details.clone();
	}

	/**
	 * Style change constructor. The event id is always CHANGE_STYLE and the details stay null.
	 */
	public FigureEvent(Object source, String docID, Style style, Vector ids)
	{
		super(source);
		docID_ = docID;
		eventID_ = CHANGE_STYLE;

		if(ids != null)
			ids_ = (Vector) ids.clone();

		style_ = style;
	}

	public int getEventID()
	{
		return eventID_;
	}

	public String getDocumentID()
	{
		return docID_;
	}

	public Vector getFigures()
	{
		return figures_;
	}

	public AffineTransform getTransform()
	{
		return transform_;
	}

	/**
	 * Returns the stored Vector itself, so changes made by a caller show up in this event.
	 */
	public Vector getIDs()
	{
		return ids_;
	}

	public Style getStyle()
	{
		return style_;
	}

	public Vector getEventDetails()
	{
		return eventDetails_;
	}
}
