/*
 * Builds a Document for a create command and session, and registers it before handing it back.
 */
package dravono.domain;

import manifold.domain.Document;
import manifold.domain.DocumentFactory;
import manifold.domain.commands.CreateDocumentCommand;

/**
 * This class represents a factory to create Documents.
 */
public class DravonoDocumentFactory extends DocumentFactory
{
    public Document createDocument( CreateDocumentCommand create, String session )
    {
        Document document = new Document( create, session );
        // Registration happens first, so callers only ever receive a registered document.
        super.registerDocument( document );

        return document;
    }
}
