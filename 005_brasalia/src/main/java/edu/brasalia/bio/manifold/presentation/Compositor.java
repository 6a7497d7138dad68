package edu.brasalia.bio.manifold.presentation;

/**
		This interface marks a view object that is capable of being composed via a Composition.
*/

public interface Compositor
{
	public void compose();
	/**
	 * compose works from the Composition last passed here.
	 */
	public void setComposition(Composition composition);
}
