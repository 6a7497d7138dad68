/*
 * Base for factories that build a Document; a subclass can call registerDocument to place the
 * document in DomainControl's shared glyph table under its id.
 */
package manifold.domain;

import manifold.domain.commands.CreateDocumentCommand;

public abstract class DocumentFactory
{
    public abstract Document createDocument( CreateDocumentCommand cmd, String name );

    protected void registerDocument( Document doc )
    {
        DomainControl.addGlyphToLUT( doc );
    }
}
