/*
 * A lab object that registers one extra boolean property, "button.isActivated", starting false,
 * once the parent constructor has set up the glyph.
 */
package biology.spectro.domain;

import biology.domain.LabObject;

import dravono.domain.Transform2D;

import manifold.domain.CreateGlyphCommand;
import manifold.domain.GlyphProperty;

public class LabButton extends LabObject
{
	public LabButton(CreateGlyphCommand cmd , Transform2D init)
	{
		super(cmd , init);
		addGlyphProperty("button.isActivated", new GlyphProperty(new Boolean(false),
		                 "tells if the button is activated", true));
	}
}
