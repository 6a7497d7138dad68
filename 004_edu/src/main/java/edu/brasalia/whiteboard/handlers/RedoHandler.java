/*
 * Answers a redo action only by printing a message to standard output; no document is touched.
 */
package edu.brasalia.whiteboard.handlers;

import edu.brasalia.mde.MDEModel;
import edu.brasalia.mde.handlers.BaseHandler;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class RedoHandler extends BaseHandler implements ActionListener {

	
    public RedoHandler (MDEModel mdm)
    {
      super(mdm);
    }

    public void actionPerformed (ActionEvent e)
    {
	 System.out.println("Redo an event!");
    }

  }
