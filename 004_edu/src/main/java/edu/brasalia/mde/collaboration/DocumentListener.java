package edu.brasalia.mde.collaboration;

import java.util.EventListener;

/**
 * Receives the three DocumentEvent kinds; each method corresponds to one of the CREATE, OPEN and
 * CLOSE IDs.
 */
public interface DocumentListener extends EventListener {

    // A new document has been created on a remote client, that we need to process
    public void createDocument (DocumentEvent documentEvent);

    // A document that we created or is already loaded 
    // on my screen has been opened on a remote client
    public void openDocument (DocumentEvent documentEvent);

    // A document that is loaded on the client's screen has been closed and is no longer being used
    public void closeDocument (DocumentEvent documentEvent);
}
