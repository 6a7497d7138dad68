package edu.brasalia.bio.celldiv.domain;

/**
 * This interface is the mechanism by which a GroupView publishes
 * ungroup requests.
 *
 */

public interface GroupViewSubscriber {
    // GroupView publish methods:

    /**
    * User wants to ungroup the selection in the GroupView.
    * @param info pointer to content
    */
    public void publishUngroup(Content info);
}
