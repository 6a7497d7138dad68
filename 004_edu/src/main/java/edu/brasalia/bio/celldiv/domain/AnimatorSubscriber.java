package edu.brasalia.bio.celldiv.domain;

/**
 * This interface is the mechanism by which an Animator tells its
 * subscribers that its animation has ended.
 *
 */

public interface AnimatorSubscriber {
    // Animator publish methods:

    /**
     * The animation has terminated.
     * @param info pointer to content
     */
    public void publishEndOfAnimation(Content info);
}
