/*
 * Receives the create, delete and visibility notifications fired by DocumentFolder and Glyph.
 */
package edu.brasalia.bio.manifold.domain;

public interface AppearanceListener {
  public void createOccured(AppearanceEvent event);
  public void deleteOccured(AppearanceEvent event);
  public void setVisibleOccured(AppearanceEvent event);
}
