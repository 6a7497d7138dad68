/*
 * Empty class with no fields or methods, holding no state.
 */
package dravono.presentation;

public class AllocationInfo {
  
}
