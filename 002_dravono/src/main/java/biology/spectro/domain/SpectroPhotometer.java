/*
 * Lab object for the photometer body, built from a glyph-creation command and an initial
 * transform.
 */
package biology.spectro.domain;

import biology.domain.LabObject;

import dravono.domain.Transform2D;

import manifold.domain.CreateGlyphCommand;

public class SpectroPhotometer extends LabObject {

	public SpectroPhotometer(CreateGlyphCommand c, Transform2D t) {
		super(c,t);
	}
}
