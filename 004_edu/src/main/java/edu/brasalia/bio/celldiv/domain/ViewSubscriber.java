/*
 * Callbacks for display changes (figure, front/back order, style, image), each carried in a
 * Content.
 */
package edu.brasalia.bio.celldiv.domain;

public interface ViewSubscriber {

    public abstract void publishFigure(Content content);
    public abstract void publishFrontBack(Content content);
    public abstract void publishStyle(Content content);
    public abstract void publishImage(Content content);

}
