/*
 * Implements the view and transform subscriber callbacks with empty bodies and offers a public
 * no-argument constructor, so an instance can be subscribed to any Content notification and
 * ignores all of them.
 */
package edu.brasalia.bio.centrifuge.domain;

import edu.brasalia.bio.celldiv.domain.Content;
import edu.brasalia.bio.celldiv.domain.TransformSubscriber;
import edu.brasalia.bio.celldiv.domain.ViewSubscriber;

public class LabController implements ViewSubscriber, TransformSubscriber
{

 public LabController(){}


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
