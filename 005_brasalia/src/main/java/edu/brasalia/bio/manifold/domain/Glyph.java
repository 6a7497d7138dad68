/*
 * Base node of a composite glyph tree: it holds an id, a property table, a constraint table and
 * three listener sets. Leaf defaults make child, transform and visibility operations no-ops, so
 * subclasses such as PolyGlyph override the ones they support. The id comes from the
 * CreateGlyphCommand passed to the public constructor, and DomainControl keys its lookup table by
 * it. Each fire method notifies every listener of one kind in turn.
 */
package edu.brasalia.bio.manifold.domain;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;

public class Glyph {

  /**
   * Null for glyphs built through the protected constructor alone.
   */
  protected Long id_;
  protected Hashtable properties_;
  protected Hashtable constraints_;

  /**
   * The listener sets are HashSets, so a listener added twice is notified once, and the order of
   * notification is unspecified.
   */
  protected transient HashSet transformListeners_;
  protected transient HashSet appearanceListeners_;
  protected transient HashSet propertyListeners_;

  public Long getId() { return id_; }
  
  /**
   * Leaf default: child operations do nothing, and getChild returns null.
   */
  public void addChild(Glyph c) {}
  public void addChild(int index, Glyph c) {}
  public void removeChild(Glyph c) {}
  public Glyph getChild(int index) { return null; }

  /**
   * A plain Glyph returns null here, so callers that walk children, such as Visitor, need a
   * composite.
   */
  public Iterator createIterator() { return null; }
  public Glyph getParent() { return null; }
  
  public void setListenerNotification(boolean value) {}

  public void setVisible(boolean value) {}
  public void setSelect(boolean value) {}
  /**
   * Constraints live in their own table, separate from properties; Hashtable rejects null keys and
   * values.
   */
  public void setConstraint(Object key, Object constraint) {
	constraints_.put(key, constraint);
  }
  public Object getConstraint(Object key) {
    return constraints_.get(key); //might be null;
  }
  public Object getTransform() { return null; }

  public void grasp() {}
  public void release() {}
  public void transform(Object transform) {} 

  /**
   * Returns the live table, so edits by the caller change this glyph directly.
   */
  public Hashtable getProperties() {
    return properties_;
  }

  /**
   * Stores a shallow copy, so later changes to the caller's table do not reach this glyph, though
   * the value objects themselves are still shared.
   */
  public void setProperties(Hashtable attributes) {
    properties_ = (Hashtable)(attributes.clone());
  }

  public Object getProperty(Object key) {
    return properties_.get(key);
  }

  public void setProperty(Object key, Object value) {
     properties_.put(key, value);
  }
  
  public void addTransformListener(TransformListener listener) {
    transformListeners_.add(listener);
  }

  public void removeTransformListener(TransformListener listener) {
    transformListeners_.remove(listener);
  }
  
  public void addAppearanceListener(AppearanceListener listener) {
    appearanceListeners_.add(listener);
  }

  public void removeAppearanceListener(AppearanceListener listener) {
    appearanceListeners_.remove(listener);
  }

  public void addPropertyChangeListener(PropertyChangeListener listener) {
    propertyListeners_.add(listener);
  }

  public void removePropertyChangeListener(PropertyChangeListener listener) {
    propertyListeners_.remove(listener);
  }

  /**
   * Each fire method iterates a copy of its listener set, so callbacks may register or remove
   * listeners without disturbing the loop.
   */
  protected void fireSetSelectEvent(TransformEvent event) {
    HashSet listeners = (HashSet)transformListeners_.clone();
    Iterator it = listeners.iterator();
    while(it.hasNext())
      ((TransformListener)it.next()).setSelectOccured(event);
  }

  protected void fireGraspEvent(TransformEvent event) {
    HashSet listeners = (HashSet)transformListeners_.clone();
    Iterator it = listeners.iterator();
    while(it.hasNext())
      ((TransformListener)it.next()).graspOccured(event);
  }

  protected void fireReleaseEvent(TransformEvent event) {
    HashSet listeners = (HashSet)transformListeners_.clone();
    Iterator it = listeners.iterator();
    while(it.hasNext())
      ((TransformListener)it.next()).releaseOccured(event);
  }

  protected void fireSetConstraintsEvent(TransformEvent event) {
    HashSet listeners = (HashSet)transformListeners_.clone();
    Iterator it = listeners.iterator();
    while(it.hasNext())
      ((TransformListener)it.next()).setConstraintsOccured(event);
  }

  protected void fireTransformEvent(TransformEvent event) {
    HashSet listeners = (HashSet)transformListeners_.clone();
    Iterator it = listeners.iterator();
    while(it.hasNext())
      ((TransformListener)it.next()).transformOccured(event);
  }


  protected void fireCreateEvent(AppearanceEvent event) {
    HashSet listeners = (HashSet)appearanceListeners_.clone();
    Iterator it = listeners.iterator();
    while(it.hasNext())
      ((AppearanceListener)it.next()).createOccured(event);
  }

  protected void fireDeleteEvent(AppearanceEvent event) {
    HashSet listeners = (HashSet)appearanceListeners_.clone();
    Iterator it = listeners.iterator();
    while(it.hasNext())
      ((AppearanceListener)it.next()).deleteOccured(event);
  }

  protected void fireSetVisibleEvent(AppearanceEvent event) {
    HashSet listeners = (HashSet)appearanceListeners_.clone();
    Iterator it = listeners.iterator();
    while(it.hasNext())
      ((AppearanceListener)it.next()).setVisibleOccured(event);
  }

  /**
   * Unlike the other fire methods this one is public, letting outside code raise property changes
   * for this glyph.
   */
  public void firePropertyChangeEvent(PropertyChangeEvent event) {
    HashSet listeners = (HashSet)propertyListeners_.clone();
    Iterator it = listeners.iterator();
    while(it.hasNext())
      ((PropertyChangeListener)it.next()).propertyChange(event);
  }

  /**
   * Creates empty tables and listener sets, so they exist before any add, set or fire call.
   */
  protected Glyph() {
    properties_ = new Hashtable();
    constraints_ = new Hashtable();    
    transformListeners_ = new HashSet();
    appearanceListeners_ = new HashSet();
    propertyListeners_ = new HashSet();  
  }

  /**
   * Runs the no-arg constructor first, then takes the id generated when the command was built.
   */
  public Glyph(CreateGlyphCommand command) {
    this();
    id_ = (Long)command.getGlyphId();
  }


}
