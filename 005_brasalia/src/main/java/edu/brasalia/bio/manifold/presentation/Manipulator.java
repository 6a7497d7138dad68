/*
 * Base for mouse-driven manipulators bound to a document view. Grasp, manipulate and effect each
 * turn a MouseEvent into a CommandEvent, and target_ starts out null.
 */
package edu.brasalia.bio.manifold.presentation;

import edu.brasalia.bio.manifold.domain.CommandEvent;

import java.awt.event.MouseEvent;

public abstract class Manipulator 
{
	protected DocumentView canvas_;
	protected GlyphView target_;

	public abstract CommandEvent grasp (MouseEvent event);
	public abstract CommandEvent manipulate (MouseEvent event);
	public abstract CommandEvent effect (MouseEvent event);

	public Manipulator (DocumentView activeCanvas)
	{
		canvas_ = activeCanvas;
		target_ = null;
	}
}
