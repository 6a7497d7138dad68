/*
 * Callbacks that Glyph fires for selection, grasp, release, constraint changes and transforms,
 * each receiving a TransformEvent.
 */
package edu.brasalia.bio.manifold.domain;

public interface TransformListener {
  public void setSelectOccured(TransformEvent event);
  public void graspOccured(TransformEvent event);
  public void releaseOccured(TransformEvent event);
  public void setConstraintsOccured(TransformEvent event);
  public void transformOccured(TransformEvent event);
}
