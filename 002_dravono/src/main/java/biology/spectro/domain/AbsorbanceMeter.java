package biology.spectro.domain;

import biology.domain.LabObject;

import dravono.domain.Transform2D;

import manifold.domain.CreateGlyphCommand;
import manifold.domain.GlyphProperty;

/**
 * The meter that shows the transmittance reading of the sample, with an enlarged view of its
 * scales on request.
 */
public class AbsorbanceMeter extends LabObject
{
	public AbsorbanceMeter(CreateGlyphCommand cmd , Transform2D init)
	{
		super(cmd , init);
		addGlyphProperty("absorbanceMeter.needEnlargedView", new GlyphProperty(new Boolean(false),
		                 "tells if the enlarged view of the meter is shown", true));
		addGlyphProperty("absorbanceMeter.transmittanceReading", new GlyphProperty(new Double(0),
		                 "transmittance reading of the meter", true));
	}
}
