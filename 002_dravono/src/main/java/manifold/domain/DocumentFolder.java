/*
 * Keeps the open documents in insertion order and tracks which one is active. Adding a document
 * makes it active and notifies the appearance listeners. Removing a document notifies them first.
 * The folder then activates the previous document, or the next one if the first was removed, or
 * null once none remain.
 */
package manifold.domain;

import java.util.HashSet;
import java.util.Vector;

public class DocumentFolder
{
    protected Vector documents_;
    protected Document activeDocument_;

    /**
     * Listener set created in the constructor; the fire methods iterate a copy of it.
     */
    protected transient HashSet appearanceListeners_;

    public DocumentFolder()
    {
        documents_ = new Vector();
        activeDocument_ = null;
        appearanceListeners_ = new HashSet();
    }

    public void addDocument( Document doc )
    {
        documents_.add(doc);
        activeDocument_ = doc;
        fireCreateEvent( new AppearanceEvent(this, doc) );
    }

    public void removeDocument( Document doc ) {
        // Fired while the document is still in the list.
        fireDeleteEvent( new AppearanceEvent(this, doc) );
        // Position just before the removed document. Example: removing C from [A,B,C] gives i = 1,
        // so B becomes active.
        int i = documents_.indexOf( doc ) - 1;
        documents_.remove(doc);

        // set as active next best document available
        if (i>=0){
            activeDocument_ = (Document)documents_.get(i);
        } else {
            // the first document was closed, so the next doc is now at index i+1
            i++;
            if (i<documents_.size()) {
                activeDocument_ = (Document)documents_.get(i);
            } else {
                activeDocument_ = null;
            }
        }
    }

    public void setActiveDocument( Document doc )
    {
        activeDocument_ = doc;
    }

    public Document getActiveDocument()
    {
        return activeDocument_;
    }

    public void addAppearanceListener(AppearanceListener l)
    {
        appearanceListeners_.add(l);
    }

    public void removeAppearanceListener(AppearanceListener l) 
    {
        appearanceListeners_.remove(l);
    }

    protected void fireCreateEvent(AppearanceEvent evt)
    {
        // Iterating a copy lets a listener add or remove listeners during its callback without a
        // ConcurrentModificationException; the order of calls is unspecified.
        for (AppearanceListener it: (HashSet<AppearanceListener>)(appearanceListeners_.clone()))
        {
            (it).createOccured(evt);
        }
    }

    protected void fireDeleteEvent(AppearanceEvent evt)
    {
        for (AppearanceListener it: (HashSet<AppearanceListener>)(appearanceListeners_.clone()))
        {
            (it).deleteOccured(evt);
        }
    }
}
