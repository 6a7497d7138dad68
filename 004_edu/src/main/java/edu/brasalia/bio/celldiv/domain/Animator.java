package edu.brasalia.bio.celldiv.domain;

import java.util.Vector;

/**
 * Base thread for animations; subscribers are told when an animation ends.
 *
 */

public abstract class Animator extends Thread {
    /**
     * number of iterations for animation
     */
    protected int m_iterations = 100;
    
    /**
     * Subscribers notified at the end of the animation.
     */
    protected Vector m_subscribers = new Vector();
    /**
     * Null and already-present subscribers are refused, so each subscriber is told at most once
     * per animation. Returns whether it was added.
     */
    public boolean subscribe(AnimatorSubscriber object) {
        if (object != null &&
                ! m_subscribers.contains(object)) {
            m_subscribers.addElement(object);
            return true;
        }
        return false;
    }
    public boolean unsubscribe(AnimatorSubscriber object) {
        if (object != null) {
            return m_subscribers.removeElement(object);
        }
        return false;
    }
    /**
     * Removes every subscriber at once.
     */
    public void unsubscribe() {
        m_subscribers.clear();
    }
}
