package manifold.presentation;

import java.awt.event.MouseEvent;

import manifold.domain.CommandEvent;

/////////////////////////////////////////////////////////////////////
//
// File Details . . . . :
//    Tool.java
// 
// Tool Class Details . . . . :
// 
//  A Tool creates Manipulators for mouse input, fires commands and
// knows the view it targets.
//
/////////////////////////////////////////////////////////////////////
public interface Tool 
{
	/**
	 * Creates the manipulator that handles one mouse interaction.
	 */
	Manipulator createManipulator(MouseEvent e); 
	//////////////////
	void fireCommand(CommandEvent c);
	//////////////////
	boolean isSingleAction();
	/**
	 * The view this tool works on.
	 */
	GlyphView getTargetView();
}
//EOF
