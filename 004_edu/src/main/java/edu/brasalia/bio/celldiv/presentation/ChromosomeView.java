package edu.brasalia.bio.celldiv.presentation;

/**
 *  The chromosome view class is a wrapper to a seperate
 *  centromere view and bead views.  This is done so that the
 *  user may work on the different parts of a chromosome
 *  without disturbing the others.
 */
public class ChromosomeView
{
  private CentromereView m_centromere;
  private BeadView [] m_beads;

  /**
   *  Constructor.
   */
  public ChromosomeView(CentromereView centromere, BeadView [] beads)
  {
    m_centromere = centromere;
    // The array is stored by reference, not copied. getBeadsViews returns this same array, so
    // changes to its elements are shared.
    m_beads = beads;
  }


  /**
   *  This method returns the centromere view.
   */
  public CentromereView getCentromereView()
  {
    return m_centromere;
  }

  /**
   *  This method returns the bead view.
   */
  public BeadView [] getBeadsViews()
  {
    return m_beads;
  }
}
