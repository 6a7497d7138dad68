/*
 * Callbacks that Document, DocumentFolder and Glyph invoke when a child or a document is added or
 * removed.
 */
package manifold.domain;

public interface AppearanceListener
{
	public void createOccured  (AppearanceEvent evt);	
	public void deleteOccured  (AppearanceEvent evt);
}
