package edu.brasalia.bio.handlers;

import java.util.Vector;

/** Publisher class used to publish calls to the control buttons.
 */
public class BioControlPublisher 
{

  private Vector subscribers = new Vector();
   
   public BioControlPublisher()
     {
       
     }
   
   /** An object that need to watched the call the buttons, need to
    * subscribe.
    * @param controlListener The listener.
    */
   public void subscribe(BioControlListener controlListener)
   {
      // Null listeners are ignored. A listener subscribed twice is notified twice.
      if (controlListener != null)
         subscribers.addElement(controlListener);
   }
   
   /** When the object don't need to get the calls made by the button,
    * this can unSubscribe.
    * @param controlListener The object to unSubscribe.
    */
   public void unSubscribe(BioControlListener controlListener)
   {
      // removeElement drops only the first matching entry.
      if (controlListener != null)
         subscribers.removeElement(controlListener);
   }
   
   /** What this object does is to publish the calls made by the buttons
    * to all their listeners.
    * @param control The Name of the control that has been activated.
    */
   public void publishControl(String control)
   {
      // Listeners are called in subscription order, on the caller's thread.
      for (int i = 0; i < subscribers.size(); i++)
      {
         ((BioControlListener) subscribers.elementAt(i))
                                                  .controlActivated(control);
      }
   }

}
