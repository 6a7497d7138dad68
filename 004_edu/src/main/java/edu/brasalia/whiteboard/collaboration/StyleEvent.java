/*
 * Carries one style change for the figures named by its ids in a document. Each constructor
 * records a single property, and the others keep their defaults of null, 0 or false. A receiver
 * should therefore read only the getter that matches the StyleListener method that delivered the
 * event.
 */
package edu.brasalia.whiteboard.collaboration;

import java.awt.Color;
import java.awt.Font;
import java.util.EventObject;
import java.util.Vector;

public class StyleEvent extends EventObject
{
	private int eventID_;
	private String docID_;

	// The ids for this event
	private Vector ids_;

	private Color outerColor_, color_;
	private Font font_;
	private float[] lineStyle_;
	private int thickness_;
	private boolean fillState_;

	public StyleEvent(Object source, String docID, Color color, Vector ids,
		boolean inner)
	{
		super(source);
		docID_ = docID;

		// The ids Vector is cloned shallowly, so later edits to the caller's Vector don't change
		// the event; a null ids leaves getIDs returning null.
		if(ids != null)
			ids_ = (Vector) ids.clone();

		// When inner is true the color is stored as the fill color read by getColor; when false it
		// becomes the outline color read by getOuterColor.
		if(inner)
			color_ = color;
		else
			outerColor_ = color;
	}

	public StyleEvent(Object source, String docID, Font font, Vector ids)
	{
		super(source);
		docID_ = docID;

		if(ids != null)
			ids_ = (Vector) ids.clone();

		font_ = font;
	}

	public StyleEvent(Object source, String docID, float[] lineStyle, Vector ids)
	{
		super(source);
		docID_ = docID;

		if(ids != null)
			ids_ = (Vector) ids.clone();

		lineStyle_ = lineStyle;
	}

	public StyleEvent(Object source, String docID, int thickness, Vector ids)
	{
		super(source);
		docID_ = docID;

		if(ids != null)
			ids_ = (Vector) ids.clone();

		thickness_ = thickness;
	}

	public StyleEvent(Object source, String docID, boolean fillState, Vector ids)
	{
		super(source);
		docID_ = docID;

		if(ids != null)
			ids_ = (Vector) ids.clone();

		fillState_ = fillState;
	}

	public String getDocumentID()
	{
		return docID_;
	}

	public Vector getIDs()
	{
		return ids_;
	}

	public Color getColor()
	{
		return color_;
	}

	public Color getOuterColor()
	{
		return outerColor_;
	}

	public Font getFont()
	{
		return font_;
	}

	public float[] getLineStyle()
	{
		return lineStyle_;
	}

	public int getThickness()
	{
		return thickness_;
	}

	public boolean getFillState()
	{
		return fillState_;
	}
}
