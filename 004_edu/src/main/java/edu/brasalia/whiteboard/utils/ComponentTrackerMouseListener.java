/*
 * Prints its numeric tag and the source component on each mouse press, so clicks on listened-to
 * components can be told apart.
 */
package edu.brasalia.whiteboard.utils;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

public class ComponentTrackerMouseListener extends MouseAdapter {
    int id_;
    public ComponentTrackerMouseListener(int id) {
	id_ = id;
    }
    public void mousePressed(MouseEvent e) {
	System.out.println(""+id_+" Component clicked is "+e.getSource());
    }
}
