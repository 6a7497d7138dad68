package edu.brasalia.bio.celldiv.presentation;

import edu.brasalia.bio.celldiv.domain.Bead;
import edu.brasalia.whiteboard.Document;

/**
 *  This is a view for a bead.
 */
public class BeadView
  extends LabObjectView

{
  private Bead m_bead;
  /**
   *  This view class constructor recieves the master document and
   *  the model it shall display.
   */
  public BeadView(Document doc, Bead bead)
  {
    super(doc, "bead", bead);
    m_bead = bead;
    // The bead model supplies this view's shape and initial color, so the view matches the bead
    // when it is created.
    shape_ = bead.getShape();
    setColor(m_bead.getColor());
    setFillState(true);
    setLineWidth(3);
  }

  /**
   *  This method sets the color of this view.
   */
  public void publishColor()
  {
    // Re-reads the bead's current color. A color change in the model reaches this view only when
    // this method is called.
    setColor(m_bead.getColor());
  }
}
