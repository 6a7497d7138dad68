package edu.brasalia.whiteboard.collaboration;

import java.util.EventListener;

/**
 * A listener for accepting events from a FigureDB.
 * @see FigureDB
 * @see FigureEvent
 */
public interface FigureListener extends EventListener
{
	/**
	 * Called when a Figure has been added to the FigureDB. The Figure
	 * should be drawn at this time.
	 * @param event The FigureEvent that occurred.
	 */
	void createFigure(FigureEvent event);

	/**
	 * Called when a Figure has been modified.
	 * @param event The FigureEvent that occurred.
	 */
	void modifyFigure(FigureEvent event);

	/**
	 * Called when a Figure's bounds have changed. One or more Figures may
	 * have been transformed.
	 * @param event The FigureEvent that occurred.
	 */
	void transformFigure(FigureEvent event);

	/**
	 * Called when a Figure has been removed from the FigureDB. The Figure
	 * should be erased at this time.
	 * @param event The FigureEvent that occurred.
	 */
	void deleteFigure(FigureEvent event);

	/**
	 * Called when all the figures should be cleared from a document.
	 * @param event The FigureEvent that occurred.
	 */
	void clearFigures(FigureEvent event);

	/**
	 * Called when the FigureDB has to reset itself.
	 * @param event The FigureEvent that occurred.
	 */
	void setFigures(FigureEvent event);

	/**
	 * Called when a Group is lifted to the surface.
	 * @param event The FigureEvent that occurred.
	 */
	void group(FigureEvent event);

	/**
	 * Called when a Group is removed from the surface.
	 * @param event The FigureEvent that occurred.
	 */
	void ungroup(FigureEvent event);

	/**
	 * Called when a Figure should move to the front of the surface.
	 * @param event The FigureEvent that occurred.
	 */
	void toFront(FigureEvent event);

	/**
	 * Called when a Figure should move to the back of the surface.
	 * @param event The FigureEvent that occurred.
	 */
	void toBack(FigureEvent event);

	/**
	 * The ids or details of the event may be null, because FigureEvent leaves them null when none
	 * were given.
	 */
	void setText(FigureEvent event);
}
