package edu.brasalia.bio.spectro.domain;

import java.awt.geom.Rectangle2D;

/**
 * setPosition is overridden to do nothing, so positions set through it leave this dial as it is.
 */
public class WaveDial extends Dial
{
    private LightSource m_lightSource;
    private SpectroPhotometer m_spectroPhotometer;

    /**
     * Overriden empty method for specialized rotation
     * @see edu.brasalia.bio.spectro.domain.Dial#setPosition(float)
     */
    public void setPosition(float position){}

    /**
     * Constructs a dial object ready for receiving transforms
     * 
     * @param bounds Bounding rectangle containing the dial
     */
    public WaveDial(Rectangle2D.Float bounds)
    {
        super(bounds);
    }
}
