package manifold.presentation;

/////////////////////////////////////////////////////////////////////
//
// File Details . . . . :
//    Compositor.java
// 
// Compositor Class Details . . . . :
// 
//  Base of Compositors (i.e., objects that can 
// perform layout algorithms).  Interface is designed to 
// operate on polyglyph style compound structures.
//
/////////////////////////////////////////////////////////////////////
public interface Compositor 
{
	/**
	 * Lays out the children of the composition given to setComposition.
	 */
	void compose();
	/**
	 * Composition's constructor calls this with itself.
	 */
	void setComposition(Composition comp);
}
//EOF
