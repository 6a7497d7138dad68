package edu.brasalia.bio.dravono.presentation;

/**
 * Information to communicate space requirements of children.
 */

public class AllocationInfo {

  /**
   * Holds no data; GlyphView2D.allocations ignores the array it is given.
   */
  public AllocationInfo () {
  }
}
