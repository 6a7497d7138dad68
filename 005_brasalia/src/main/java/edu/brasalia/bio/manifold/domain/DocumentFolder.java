/*
 * Holds the open documents in order, tracks which one is active, and tells appearance listeners
 * when documents are added or removed. Adding makes the new document active, and removing moves
 * focus to a neighbour.
 */
package edu.brasalia.bio.manifold.domain;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Vector;

public class DocumentFolder {

  protected Vector documents_;
  protected Document activeDocument_;
  protected transient HashSet appearanceListeners_;

  public void addDocument(Document newDocument){
    documents_.add(newDocument);
    
    // Set before notifying, so listeners already see the new document as active.
    activeDocument_ = newDocument;

    //notify observers
    fireCreateEvent(new AppearanceEvent(this, newDocument));

  }

  public void removeDocument(Document selectedDocument) {

    //notify observers
    fireDeleteEvent(new AppearanceEvent(this, selectedDocument));

    // Index of the previous neighbour, taken before the removal shifts later entries left.
    int index = documents_.indexOf(selectedDocument) - 1;

  	documents_.remove(selectedDocument);
        
  	// With [A,B,C], removing C selects B at index 1. Removing A gives -1, so after the shift index
  	// 0 picks B. Removing the only document leaves null.
  	if (index >= 0)
  		activeDocument_ = (Document) documents_.get(index);

  	else if(++index < documents_.size())
  		activeDocument_ = (Document) documents_.get(index);
  	else
  		activeDocument_ = null;
  }
  


  public void setActiveDocument(Document activeDocument) {
    activeDocument_ = activeDocument;
  }

  public Document getActiveDocument() {
    return activeDocument_;
  }

  public void addAppearanceListener(AppearanceListener listener) {
    appearanceListeners_.add(listener);
  }

  public void removeAppearanceListener(AppearanceListener listener) {
    appearanceListeners_.remove(listener);
  }

  protected void fireCreateEvent(AppearanceEvent evt) {
    // Dispatches over a copy, so a listener may add or remove listeners during the callback
    // without breaking the iteration.
    HashSet listeners = (HashSet)appearanceListeners_.clone();
    Iterator it = listeners.iterator();
    while(it.hasNext()) {
		System.err.println("we're here");
      ((AppearanceListener)it.next()).createOccured(evt);
	}
  }

  protected void fireDeleteEvent(AppearanceEvent evt) {
    HashSet listeners = (HashSet)appearanceListeners_.clone();
    Iterator it = listeners.iterator();
    while(it.hasNext())
      ((AppearanceListener)it.next()).deleteOccured(evt);
  }

  public DocumentFolder() {
    documents_ = new Vector();
    activeDocument_ = null;    
    appearanceListeners_ = new HashSet();       
  }

}
