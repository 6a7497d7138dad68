/*
 * Subclasses build a Document per type; registerDocument adds it to the shared glyph table by id,
 * so the document must be a Glyph.
 */
package edu.brasalia.bio.manifold.domain;

import edu.brasalia.bio.manifold.domain.commands.CreateDocumentCommand;

public abstract class DocumentFactory {
  public abstract Document createDocument(CreateDocumentCommand cmd, String type);

  protected void registerDocument(Document newDocument) {
    DomainControl.addGlyphToLUT((Glyph) newDocument);
  }
}
