package edu.brasalia.mde;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * Reports focus gains of the controller frame.
 */
final class MDEControllerFocusAdapter extends FocusAdapter
{
  /**
   * Only prints a notice and changes no state.
   */
  public void focusGained (FocusEvent fe)
    {
      System.out.println("Got focus.");
    }
}
