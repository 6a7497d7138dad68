/*
 * Draggable test-tube glyph with two boolean properties, both starting false: whether it lies
 * within the sample holder's range, and whether it may be placed there. Grasp and release each
 * notify listeners with an identity transform event. release does not call the superclass release.
 */
package biology.spectro.domain;

import dravono.domain.Transform2D;

import java.awt.geom.AffineTransform;

import manifold.domain.CreateGlyphCommand;
import manifold.domain.Glyph;
import manifold.domain.GlyphProperty;
import manifold.domain.TransformEvent;

public class TestTubeFigure extends Glyph {

	public TestTubeFigure(CreateGlyphCommand c, Transform2D t) {
		super(c,t);
		addGlyphProperty("testTube.isWithinRange", new GlyphProperty
						 (new Boolean(false), "tells if the test tube is within the range of sampleHolder", true));
		
		addGlyphProperty("testTube.isPlaceable", new GlyphProperty
						 (new Boolean(false), "tells if the test tube is placeable inside the sample holder", true));
	}
	
	public void grasp(){
		super.grasp();
		fireGraspEvent(new TransformEvent(this, new AffineTransform()));
	}
	
	public void release(){
		fireReleaseEvent(new TransformEvent(this, new AffineTransform()));
	}
}
