/*
 * Wavelength dial lab object that adds a "Wave Dial" tool tip and a glyph.isClicked flag starting
 * false. grasp adds nothing beyond the superclass behavior.
 */
package biology.spectro.domain;

import biology.domain.LabObject;

import dravono.domain.Transform2D;

import manifold.domain.CreateGlyphCommand;
import manifold.domain.GlyphProperty;

public class WaveDial extends LabObject {

 public WaveDial(CreateGlyphCommand c, Transform2D t) {
		super(c,t);
		addGlyphProperty("glyph.toolTip",new GlyphProperty(new String("Wave Dial"), "Tool tip for the glyph", true));
		addGlyphProperty("glyph.isClicked",new GlyphProperty(new Boolean(false), "To detect if the dial is clicked or not", true));

	}
	
	public void grasp() {
		super.grasp();
	}
	
	
}
