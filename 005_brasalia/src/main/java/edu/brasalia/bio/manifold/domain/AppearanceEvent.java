/*
 * Pairs the notifying object with the affected item for AppearanceListener callbacks.
 */
package edu.brasalia.bio.manifold.domain;

public class AppearanceEvent {

  public Object source_;
  public Object data_;

  public AppearanceEvent(Object source, Object data) {
    source_ = source;
    data_ = data;
  }

}
