/*
 * Base for a view tied to one Glyph. Subclasses supply the shape and the transform, typed as
 * Object.
 */
package edu.brasalia.bio.manifold.presentation;

import edu.brasalia.bio.manifold.domain.Glyph;

public abstract class GlyphView 
{
	protected Glyph model_;

	public Glyph getModel() { return model_; }
	public abstract Object getShape();
	public abstract Object getTransform();

	public GlyphView(Glyph modelObj) { model_ = modelObj; }
}
