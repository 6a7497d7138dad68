/*
 * A plain glyph, not a lab object, that adds only a "Testtube rack" tool tip property after the
 * parent constructor runs.
 */
package biology.spectro.domain;

import dravono.domain.Transform2D;

import manifold.domain.CreateGlyphCommand;
import manifold.domain.Glyph;
import manifold.domain.GlyphProperty;

public class Rack extends Glyph
{
	public Rack(CreateGlyphCommand cmd , Transform2D init)
	{
		super(cmd , init);
		// Adds the testtube rack as tooltext
		addGlyphProperty("glyph.toolTip", new GlyphProperty(new String("Testtube rack"), "Tool tip for the glyph", true));
	}
}
