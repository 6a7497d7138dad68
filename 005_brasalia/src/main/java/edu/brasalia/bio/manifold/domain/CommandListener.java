/*
 * Entry point that receives each command to apply; DomainControl implements it.
 */
package edu.brasalia.bio.manifold.domain;

public interface CommandListener {
  public void processCommand(CommandEvent command);
}
