/*
 * A text glyph that, right after the parent constructor has run, sets its draw color to white
 * (255, 255, 255).
 */
package biology.spectro.domain;

import dravono.domain.TextGlyph;
import dravono.domain.Transform2D;

import java.awt.Color;

import manifold.domain.CreateGlyphCommand;

public class InstructionText extends TextGlyph
{
	public InstructionText(CreateGlyphCommand cmd , Transform2D init)
	{
		super(cmd, init);
		putPropertyValue("draw.color", new Color(255,255,255));
	}
}
