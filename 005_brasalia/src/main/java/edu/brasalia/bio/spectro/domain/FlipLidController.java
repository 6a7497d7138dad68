/*
 * Toggles a sample holder's lid whenever that holder is selected. The constructor subscribes to
 * the holder's transform events. Every other event is ignored, and publishSelect calls the
 * package-private flipLid.
 */
package edu.brasalia.bio.spectro.domain;

import edu.brasalia.bio.celldiv.domain.Content;
import edu.brasalia.bio.celldiv.domain.TransformSubscriber;

public class FlipLidController implements TransformSubscriber {

  SampleHolder m_sampleHolder;

  public void publishSelect(Content content) {
    m_sampleHolder.flipLid();
  }

  public void publishPermittedUserTransforms(Content content) {
  }

  public void publishDisabled(Content content) {
  }

  public void publishTransform(Content content) {
  }

  public void publishDrop(Content content) {
  }

  public FlipLidController(SampleHolder sampleHolder) {
    m_sampleHolder = sampleHolder;
    m_sampleHolder.subscribeTransform(this);
  }

}
