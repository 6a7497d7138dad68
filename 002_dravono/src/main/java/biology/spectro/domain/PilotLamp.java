/*
 * A lab object whose setOff(true) fills it black and setOff(false) fills it white; either call
 * prints the same turning-off message.
 */
package biology.spectro.domain;

import biology.domain.LabObject;

import dravono.domain.Transform2D;

import java.awt.Color;

import manifold.domain.CreateGlyphCommand;

public class PilotLamp extends LabObject
{
	public PilotLamp(CreateGlyphCommand cmd , Transform2D init)
	{
		super(cmd , init);
	}


	public void setOff(boolean c)
	{
		if (c)
			putPropertyValue("fill.color", new Color(0, 0, 0));
		else
			putPropertyValue("fill.color", new Color(255, 255, 255));
		System.out.println("Turning lamp off");
	}
}
