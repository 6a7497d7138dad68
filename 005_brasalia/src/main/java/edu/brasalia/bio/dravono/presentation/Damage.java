/*
 * Declares update bracketing, plus reading and extending a damaged Area.
 */
package edu.brasalia.bio.dravono.presentation;

import java.awt.geom.Area;

public interface Damage {

  public void beginUpdate ();

  public void endUpdate ();

  public Area current ();

  public void extend (Area dmg);

  public void incur ();
}
