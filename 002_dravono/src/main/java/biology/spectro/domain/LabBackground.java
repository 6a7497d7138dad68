/*
 * A lab object that adds nothing of its own; its constructor passes the command and transform
 * straight to the parent.
 */
package biology.spectro.domain;

import biology.domain.LabObject;

import dravono.domain.Transform2D;

import manifold.domain.CreateGlyphCommand;

public class LabBackground extends LabObject
{
	public LabBackground(CreateGlyphCommand cmd , Transform2D init)
	{
		super(cmd , init);
	}
}
