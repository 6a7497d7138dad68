package edu.brasalia.bio.celldiv.domain;

/**
 * Interface for classes that want to subscribe to
 * events from LabObjects.
 */
public interface TransformSubscriber {
    public void publishPermittedUserTransforms(Content c);
    public void publishSelect(Content c);
    /**
     * The Content carries the publishing source and the applied transform.
     */
    public void publishTransform(Content c);
    public void publishDrop(Content c);
    public void publishDisabled(boolean b);
}
