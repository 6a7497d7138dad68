/*
 * Gets StyleEvents through one method per style property, so the method called tells which of the
 * event's values holds the change.
 */
package edu.brasalia.whiteboard.collaboration;

import java.util.EventListener;

public interface StyleListener extends EventListener
{
	void changeOuterColor(StyleEvent event);
	void changeColor(StyleEvent event);
	void changeFont(StyleEvent event);
	void changeLineStyle(StyleEvent event);
	void changeThickness(StyleEvent event);
	void changeFillState(StyleEvent event);
}
