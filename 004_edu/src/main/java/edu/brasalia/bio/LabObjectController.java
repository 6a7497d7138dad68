package edu.brasalia.bio;

import edu.brasalia.bio.celldiv.domain.Content;
import edu.brasalia.bio.celldiv.domain.LabObject;
import edu.brasalia.bio.celldiv.domain.TransformSubscriber;

import java.util.Vector;

/**
 * <p>Title: LabObjectController</p>
 * <p>Description: This is the main LabItemController that listens to all the
 * LabObjects that are placed in the Simulation.
 * It also keeps track of open approved simulation items for interaction.</p>
 *
 */

public class LabObjectController implements TransformSubscriber{
  //Attributes
  private Vector m_labObjects;
  /**
   * A lab object is "close" only when the distance between centres is below 15.
   */
  private int THRESHOLD;
  //Constructor
  public LabObjectController() {
    m_labObjects=new Vector();
    THRESHOLD=15;
  }

  //==Simply does an add and subscribe to LabObjectController
  public void addLabObject(LabObject lId) {
    // Null and already-registered objects are ignored, so each object is subscribed at most once.
    if(lId!=null && !m_labObjects.contains(lId)) {
      m_labObjects.add(lId);
      lId.subscribeTransform(this);
    }
  }

  //==simply does remove and unsubscribe to LabObjectController
  public void removeLabObject(LabObject lId) {
    // Removing an object not in the list still sends an unsubscribe.
    if(lId!=null) {
      m_labObjects.remove(lId);
      lId.unsubscribeTransform(this);
    }
  }

  public void publishSelect(Content content)
  {
    //looks through list to see which LabItems are close to this one
    int i;
    boolean close=true;
     // Only the first registered object within THRESHOLD, in insertion order, is notified; the
     // loop then stops.
     for(i=0;i<m_labObjects.size()&&close==true;i++) {
	if(m_labObjects.get(i)!=content.source && ((LabObject)content.source).getCenter().distance(((LabObject)m_labObjects.get(i)).getCenter())<THRESHOLD) {
	  ((LabObject)m_labObjects.get(i)).closeObjectSelected(((LabObject)content.source));
	  close=false;
	}
      }
  }

  public void publishTransform(Content content)
  {
    //looks through list to see which LabItems are close to this one
    int i;
    boolean close=true;
    for(i=0;i<m_labObjects.size()&&close==true;i++) {
      // Same first-match rule as publishSelect: at most one object hears of the transform.
      if(m_labObjects.get(i)!=content.source && ((LabObject)content.source).getCenter().distance(((LabObject)m_labObjects.get(i)).getCenter())<THRESHOLD) {
	((LabObject)m_labObjects.get(i)).closeObjectTransformed(((LabObject)content.source));
	close=false;
      }
    }
  }

  public void publishPermittedUserTransforms(Content content)
  {
  }

  public void publishDrop(Content content){
    int i;
    boolean close=true;
    // At most one close object is told of the drop, the earliest added.
    for(i=0;i<m_labObjects.size()&&close==true;i++) {
      if(m_labObjects.get(i)!=content.source && ((LabObject)content.source).getCenter().distance(((LabObject)m_labObjects.get(i)).getCenter())<THRESHOLD) {
	((LabObject)m_labObjects.get(i)).closeObjectDropped(((LabObject)content.source));
	close=false;
      }
    }
  }

  public void publishDisabled(Content content){
    // content.data must be a Boolean.
    if(((Boolean)content.data).booleanValue()){//a disabled lab object is dropped, a re-enabled one is added back
      this.removeLabObject(((LabObject)content.source));
    }
    else this.addLabObject(((LabObject)content.source));
  }
}
