/*
 * Root pane whose preferred size is always 600 by 400, whatever it contains.
 */
package edu.brasalia.bio;

import java.awt.Dimension;

import javax.swing.JRootPane;

public class MyJRootPane extends JRootPane{

	public MyJRootPane(){
		super();
	}

	public Dimension getPreferredSize(){
		Dimension ps=new Dimension(600,400);
		return ps;
	}
}
