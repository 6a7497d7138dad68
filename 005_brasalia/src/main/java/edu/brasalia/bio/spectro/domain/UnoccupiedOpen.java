/*
 * Spectrophotometer state in which setting a tube, flipping the lid or flipping the switch does
 * nothing; measuring only prints a line to the console.
 */
package edu.brasalia.bio.spectro.domain;

/**
 * A state in which no operations occur.
 */
public class UnoccupiedOpen implements SpectroState
{
    private SpectroPhotometer m_spectro;

    public void measure()
    {
        System.out.println("measured");
    }
    public void setTestTube(TestTube tt)
    {
    }
    public void flipLid()
    {
    }
    public void flipSwitch()
    {
    }
    public UnoccupiedOpen(SpectroPhotometer spectro)
    {
        m_spectro = spectro;
    }
}
