/*
 * Implements both the view and the transform subscriber callbacks with empty bodies, so an
 * instance can be registered for every kind of Content notification and simply ignores each one;
 * it keeps no state.
 */
package edu.brasalia.bio.centrifuge.domain;

import edu.brasalia.bio.celldiv.domain.Content;
import edu.brasalia.bio.celldiv.domain.TransformSubscriber;
import edu.brasalia.bio.celldiv.domain.ViewSubscriber;

public class Controller implements ViewSubscriber, TransformSubscriber
{


   public void publishStyle(Content content){}
   public void publishSelect(Content content){}
   public void publishImage(Content content){}
   public void publishFigure(Content content){}
   public void publishFrontBack(Content content){}
   public void publishDrop(Content content) {}
   public void publishTransform(Content content) {}
   public void publishDisabled(Content content) {}
   public void publishPermittedUserTransforms(Content content) {}
}
