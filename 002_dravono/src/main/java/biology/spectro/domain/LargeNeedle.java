/*
 * A lab object whose rotation is kept within a range that is held in two fields and mirrored as
 * two glyph properties. transform clamps each requested rotation into [minAngle_, maxAngle_]
 * before passing it on. putPropertyValue keeps the fields in step when those properties are
 * written.
 */
package biology.spectro.domain;

import biology.domain.LabObject;

import dravono.domain.Transform2D;

import manifold.domain.CreateGlyphCommand;
import manifold.domain.GlyphProperty;

public class LargeNeedle extends LabObject
{
	protected float minAngle_ = (float) 0.5;
	protected float maxAngle_ = (float) 2.68;

	public LargeNeedle(CreateGlyphCommand cmd , Transform2D init)
	{
		super(cmd , init);
		addGlyphProperty("LargeNeedle.minAngle", new GlyphProperty(new Float(minAngle_),
		                 "minimum rotation angle of the LargeNeedle", false));
		addGlyphProperty("LargeNeedle.maxAngle", new GlyphProperty(new Float(maxAngle_),
		                 "maximum rotation angle of the LargeNeedle", false));
	}

	/**
	 * An out-of-range rotation is clamped by overwriting the caller's Transform2D in place; e.g.
	 * 3.0 becomes 2.68 and 0.2 becomes 0.5. A NaN rotation fails every test, so nothing is
	 * applied.
	 */
	public void transform(Object theta)
	{
		Transform2D myTrans = (Transform2D) theta;
		if ((myTrans.getRotation() >= minAngle_) &&
		        (myTrans.getRotation() <= maxAngle_))
		{
			super.transform(theta);
		}
		else if (myTrans.getRotation() < minAngle_)
		{
			myTrans.setRotation(minAngle_);
			super.transform(myTrans);
		}
		else if (myTrans.getRotation() > maxAngle_)
		{
			myTrans.setRotation(maxAngle_);
			super.transform(myTrans);
		}
	}

	public synchronized void putPropertyValue(String key , Object value)
	{
		// The parent stores the value first, then the matching bound field is updated so that the
		// next transform uses it; a value that is not a Float throws ClassCastException.
		super.putPropertyValue(key , value);
		if (key.equals("LargeNeedle.minAngle"))
		{
			minAngle_ = ((Float) value).floatValue();
		}

		if (key.equals("LargeNeedle.maxAngle"))
		{
			maxAngle_ = ((Float) value).floatValue();
		}
	}
}
