/*
 * Carries a notice that a document was created, opened or closed, from a source object. The kind
 * is one of three consecutive int codes (CREATE 1, OPEN 2, CLOSE 3), kept beside the document's ID
 * and, depending on the constructor, its name and an arbitrary state object.
 */
package edu.brasalia.mde.collaboration;

import java.util.EventObject;

/**
 * Event describing a document being created, opened or closed.
 */
public class DocumentEvent extends EventObject {

    protected int eventID_;
    protected String documentName_;
    protected String docID_;
    protected Object state_;

    public static final int CREATE = 1;
    public static final int OPEN = DocumentEvent.CREATE + 1;
    public static final int CLOSE = DocumentEvent.OPEN + 1;

    public DocumentEvent (Object source, int eventID, String docID,
			  String documentName) {
	super(source);
	eventID_ = eventID;
	docID_ = docID;
	documentName_ = documentName;
    }
    public DocumentEvent (Object source, int eventID, 
			  String docID, String documentName, Object state) {
	super(source);
	eventID_ = eventID;
	docID_ = docID;
	documentName_ = documentName;
	state_ = state;
    } 
    /**
     * This form sets neither name nor state, so getDocumentName and getState return null for such
     * events.
     */
    public DocumentEvent (Object source, int eventID, String docID) {
	super(source);
	eventID_ = eventID;
	docID_ = docID;
    }

    public int getEventID() {
	return eventID_;
    }
    public String getDocumentID() {
	return docID_;
    }
    public String getDocumentName() {
	return documentName_;
    }
    public Object getState() {
	return state_;
    }
}
