/*
 * Turns a file name into an MDEDocument, leaving the document kind to implementers.
 */
package edu.brasalia.mde.gui;

import edu.brasalia.mde.MDEDocument;

public interface MDEDocumentFactory {

    public MDEDocument createDocument (String fileName);

}
