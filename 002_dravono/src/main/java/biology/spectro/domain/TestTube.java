/*
 * Lab object for a test tube, built from its creation command and transform.
 */
package biology.spectro.domain;

import biology.domain.LabObject;

import dravono.domain.Transform2D;

import manifold.domain.CreateGlyphCommand;

public class TestTube extends LabObject {

	public TestTube(CreateGlyphCommand c, Transform2D t) {		
		super(c,t);
		

	}

}
