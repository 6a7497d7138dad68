/*
 * A lab object with a "needle" tool tip, whose rotation is kept within a range held in two fields
 * and mirrored as "needle.minAngle" and "needle.maxAngle". transform clamps each requested
 * rotation into that range before handing it to the parent. putPropertyValue refreshes the fields
 * when either property is written, so later transforms use the new bounds.
 */
package biology.spectro.domain;

import biology.domain.LabObject;

import dravono.domain.Transform2D;

import manifold.domain.CreateGlyphCommand;
import manifold.domain.GlyphProperty;

public class Needle extends LabObject
{
	protected float minAngle_ = (float) 0.5;
	protected float maxAngle_ = (float) 2.68;

	public Needle(CreateGlyphCommand cmd , Transform2D init)
	{
		super(cmd , init);
		addGlyphProperty("needle.minAngle", new GlyphProperty(new Float(minAngle_), "minimum rotation angle of the needle", false));
		addGlyphProperty("needle.maxAngle", new GlyphProperty(new Float(maxAngle_), "maximum rotation angle of the needle", false));
		// Adds the needle as a tooltip
		addGlyphProperty("glyph.toolTip", new GlyphProperty(new String("needle"), "Tool tip for the glyph", true));
	}

	/**
	 * An out-of-range rotation is clamped in the caller's transform object itself; e.g. 0.1
	 * becomes 0.5 and 2.9 becomes 2.68. NaN matches no branch and is dropped.
	 */
	public void transform(Object theta)
	{
		Transform2D myTrans = (Transform2D) theta;
		if ((myTrans.getRotation() >= minAngle_) && (myTrans.getRotation() <= maxAngle_))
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

	public void grasp()
	{
		super.grasp();
	}

	public synchronized void putPropertyValue(String key , Object value)
	{
		// The parent stores the value first; then the bound field is synced, and a non-Float value
		// throws ClassCastException.
		super.putPropertyValue(key , value);
		if (key.equals("needle.minAngle"))
		{
			minAngle_ = ((Float) value).floatValue();
		}

		if (key.equals("needle.maxAngle"))
		{
			maxAngle_ = ((Float) value).floatValue();
		}
	}
}
