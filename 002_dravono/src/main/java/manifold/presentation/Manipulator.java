package manifold.presentation;

import java.awt.event.MouseEvent;

import manifold.domain.CommandEvent;

/////////////////////////////////////////////////////////////////////
//
// File Details . . . . :
//    Manipulator.java
// 
// Manipulator Class Details . . . . :
// 
//  Manipulators manage the state of user entry while targeting a 
// specific document.  As a group, you can swap out one manipulator 
// for another to and switch between them easily and dynamically.
// The base implementations are not implemented and return null.
//
/////////////////////////////////////////////////////////////////////
public abstract class Manipulator 
{ 
	private static final boolean DEBUG = false;
	protected DocumentView canvas_;
	/**
	 * Starts null; nothing in this class assigns it.
	 */
	protected GlyphView    target_;
	///////////////////////////////////////////////////////////////////
	public Manipulator(DocumentView canvas) { 
		canvas_ = canvas;
		target_ = null; 
	}
	///////////////////////////////////////////////////////////////////
	public CommandEvent grasp(Object obj) {  
		// Every default step prints a stack trace and returns null, so callers must expect no
		// command from a step a subclass does not override.
		new Exception("Manipulator.grasp NOT IMPLEMENTED").printStackTrace();
		return null;
	}
	public CommandEvent grasp(MouseEvent e) {  
		new Exception("Manipulator.grasp NOT IMPLEMENTED").printStackTrace();
		return null;
	}
	public CommandEvent manipulate(Object obj) { 
		new Exception("Manipulator.manipulate NOT IMPLEMENTED").printStackTrace();
		return null;
	}
	public CommandEvent manipulate(MouseEvent e) { 
		new Exception("Manipulator.manipulate NOT IMPLEMENTED").printStackTrace();
		return null;
	}
	public CommandEvent effect(Object obj) { 
		new Exception("Manipulator.effect NOT IMPLEMENTED").printStackTrace();  
		return null;
	}
	public CommandEvent effect(MouseEvent e) { 
		new Exception("Manipulator.effect NOT IMPLEMENTED").printStackTrace();  
		return null;
	}
	///////////////////////////////////////////////////////////////////
}
//EOF
