package edu.brasalia.bio.celldiv.presentation;

import edu.brasalia.bio.celldiv.domain.Centromere;
import edu.brasalia.whiteboard.Document;

/**
 *  This is a view for a centromere.
 */
public class CentromereView
  extends LabObjectView
{
  /**
   *  This view class constructor recieves the master document and
   *  the model to publish to.
   */
  public CentromereView(Document doc, Centromere centromere)
  {
    super(doc, "centromere", centromere);
    // The shape and color come from the centromere model. The outline is drawn 3 wide and filled.
    shape_ = centromere.getShape();
    setColor(centromere.getColor());
    setFillState(true);
    setLineWidth(3);
  }
}
