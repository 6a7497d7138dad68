package edu.brasalia.bio.centrifuge.domain;

//Most general level animator: applied to every "Animator" 

public interface StateAnimator {
	/**
	 * RotorAnimator gets these by extending Thread; run holds the animation loop.
	 */
	public void start();
	public void quit();
	public void run();
}
