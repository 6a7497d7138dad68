/*
 * Callbacks from subscribed LabObjects, each carrying a Content; SpindleFibers acts only on
 * publishTransform.
 */
package edu.brasalia.bio.celldiv.domain;

public interface TransformSubscriber {
    
    public abstract void publishPermittedUserTransforms(Content content);
    public abstract void publishSelect(Content content);
    public abstract void publishTransform(Content content);
    public abstract void publishDrop(Content content);
    public abstract void publishDisabled(Content content);
    
}
