/*
 * A lab object that acts as a toggle switch, with a boolean "switch.state" property plus width,
 * height, fill color and tool tip properties. Grasping flips the state and rotates the glyph to
 * one of two angles. Writing "glyph.width" or "glyph.height" resizes the "glyph2D.bbox" rectangle
 * through putPropertyValue and keeps the box's origin.
 */
package biology.spectro.domain;

import biology.domain.LabObject;

import dravono.domain.Transform2D;

import java.awt.Color;
import java.awt.geom.Rectangle2D;

import manifold.domain.CreateGlyphCommand;
import manifold.domain.GlyphProperty;

public class PowerSwitch extends LabObject
{
	public PowerSwitch(CreateGlyphCommand cmd , Transform2D init)
	{
		super(cmd, init);
		addGlyphProperty("switch.state", new GlyphProperty(new Boolean(false), "Switch state ON/OFF", true));
		// Width and height start from the bounds as they stand once the parent constructor has
		// finished.
		addGlyphProperty("glyph.width", new GlyphProperty(new Double(getBounds().getWidth()), "Width of the rectangle", true));
		addGlyphProperty("glyph.height", new GlyphProperty(new Double(getBounds().getHeight()), "Height of the rectangle", true));
		addGlyphProperty("fill.color", new GlyphProperty(new Color(0, 0, 0), "Color of the rectangle", true));
		addGlyphProperty("glyph.toolTip", new GlyphProperty(new String("Power Switch"), "Tool tip for the glyph", true));
	}

	public void grasp()
	{
		boolean current = ((Boolean) getPropertyValue("switch.state")).booleanValue();
		putPropertyValue("switch.state", new Boolean(!current));
		Transform2D trans = (Transform2D) transform_;
		// Switching on (previous state false) sets rotation 90, and switching off sets 255; the
		// glyph's own transform is edited in place and then reapplied.
		if (!current)
			trans.setRotation(90);
		else
			trans.setRotation(255);
		transform(trans);
	}

	public synchronized void putPropertyValue(String key, Object value)
	{
		super.putPropertyValue(key , value);
		if (key.equals("glyph.width"))
		{
			double width = ((Double) value).doubleValue();
			// The stored bbox is changed in place and written back; that nested call matches
			// neither key, so it doesn't recurse.
			Rectangle2D.Float rect = ((Rectangle2D.Float) getPropertyValue("glyph2D.bbox"));
			rect.setRect(rect.getX() , rect.getY() , width ,  rect.getHeight());
			putPropertyValue("glyph2D.bbox", rect);
		}
		if (key.equals("glyph.height"))
		{
			double height = ((Double) value).doubleValue();
			Rectangle2D.Float rect = ((Rectangle2D.Float) getPropertyValue("glyph2D.bbox"));
			rect.setRect(rect.getX() , rect.getY() , rect.getWidth() ,  height);
			putPropertyValue("glyph2D.bbox", rect);
		}
	}
}
