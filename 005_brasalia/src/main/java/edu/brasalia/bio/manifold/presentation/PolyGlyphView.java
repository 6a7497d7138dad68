/*
 * Abstract GlyphView subtype that adds no members and only forwards its glyph.
 */
package edu.brasalia.bio.manifold.presentation;

import edu.brasalia.bio.manifold.domain.Glyph;

public abstract class PolyGlyphView extends GlyphView 
{
	public PolyGlyphView(Glyph glyph) { super(glyph); }
}
