package edu.brasalia.bio.handlers;

/** BioControlListener is the interface for objects that need to monitor
 * changes to a control button.
 */
public interface BioControlListener
{
   /**
    * Receives the name of the control that was activated.
    */
   public void controlActivated(String controlName);
}
