package edu.brasalia.bio.celldiv.domain;

import edu.brasalia.whiteboard.figures.Style;

import java.awt.geom.AffineTransform;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.util.Vector;

/**
 * A group keeps its own subscribers and forwards style, transform and drop to each member.
 */
public class LabObjectGroup extends LabObject
{
  protected Vector m_group = new Vector();
  
  //need a second layer because
  //you must tell the model view
  //to separate the collections
  protected transient Vector m_groupViewSubscribers;
  
  /**
   * 
   * @param initialGroup
   * Must not be empty.
   */
  public LabObjectGroup(Vector initialGroup)
  {
	  // Only the Vector is copied, so members are shared with the caller. An empty group ends the
	  // JVM with status 0.
	  m_group = (Vector)initialGroup.clone();
	  m_groupViewSubscribers = new Vector();
	  
	  if(m_group.isEmpty())
	  {
		  System.out.println("KABOOM, LabObjectGroup can't be empty.");
		  System.exit(0);
	  }
  }
  
  public Object clone() throws CloneNotSupportedException
  {
    // m_group is not copied, so the clone and this object share one member list.
    LabObjectGroup clone = (LabObjectGroup)super.clone();
    clone.m_groupViewSubscribers = new Vector();
    return clone;
  }
  
  public Vector getSubObjects()
  {
	  // Returns the live member list, not a copy.
	  return m_group;
  }//getSubObjects
  
  public Rectangle2D.Float getBounds2D()
  {
    // combine the bounds of all LabObjects in the group
    Rectangle2D.Float bounds = ((LabObject)m_group.get(0)).getBounds2D();
    
    // Grows the rectangle returned by the first member. For example, members spanning x 0..10 and
    // 5..20 give x 0..20.
    for(int i = 1; i < m_group.size(); i++)
    	bounds.add(((LabObject)m_group.get(i)).getBounds2D());
    
    return bounds;
  }//getBounds2D
  
  //methods required to implement Publisher/subscriber model
  public boolean subscribeGroupView(GroupViewSubscriber s)
  {
    // Unlike subscribeView, nothing is published to a new group subscriber.
    if((s != null) && (!m_groupViewSubscribers.contains(s)))
    {
      m_groupViewSubscribers.add(s);
      return true;
    }
    return false;
  }

  public boolean unsubscribeGroupView(GroupViewSubscriber s)
  {
    if(s != null)
      return m_groupViewSubscribers.remove(s);
    return false;
  }
  
  public void unsubscribeGroupView()
  {
	  m_groupViewSubscribers.clear();
  }
  
  public void modifyStyle(Style update)
  {
	  //in addition to which can apply for whole group
	  super.modifyStyle(update);
	  
	  // Each member gets the same update, so only its non-null attributes change.
	  for(int i = 0; i < m_group.size(); i++)
	  {
		  ((LabObject)m_group.get(i)).modifyStyle(update);
	  }
  }//modifyStyle
  
  // transform the LabObject
  public void transform(AffineTransform transform)
  {
	//in addition to this which can apply for whole group
	super.transform(transform);
	
	// Each member is moved by the same transform as the group.
	for(int i = 0; i < m_group.size(); i++)
	  {
		  ((LabObject)m_group.get(i)).transform(transform);
	  }
  }//transform
  
  public void drop(Point2D.Float location)
  {
	  //in addition to this which can apply for whole group
	  super.drop(location);
	  
	  // super.drop already moved the members through the overridden transform. Dropping each at
	  // its own center only publishes its drop and clears its selection.
	  for(int i = 0; i < m_group.size(); i++)
	  {
		  ((LabObject)m_group.get(i)).drop(((LabObject)m_group.get(i)).getCenter());
	  }
  }//drop
  
  public void ungroup()
  {
	  // Only publishes the event. m_group is left unchanged.
	  for(int i = 0; i<m_groupViewSubscribers.size(); i++)
	  {
		  ((GroupViewSubscriber)m_groupViewSubscribers.get(i)).publishUngroup(
				  							new Content(this, null, 
												null
											));
	  }
  }
}//LabObjectGroup
