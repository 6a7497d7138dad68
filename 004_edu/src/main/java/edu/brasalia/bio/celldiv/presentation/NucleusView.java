package edu.brasalia.bio.celldiv.presentation;

import edu.brasalia.bio.celldiv.domain.Nucleus;
import edu.brasalia.whiteboard.Document;

/**
 *  This is a view for a cell's nucleus.
 */
public class NucleusView
  extends LabObjectView

{
  private LineView [] m_line = new LineView[2];

  /**
   *  This view class constructor recieves the master document and
   *  the model it shall display.
   */
  public NucleusView(Document doc, Nucleus nucleus)
  {
    super(doc, "nucleus", nucleus);
    setLineWidth(3);
    setFillState(true);
    confirmTransform();
    // Each guide line is confirmed right after it is created, before the next one is built.
    m_line[0] = new LineView(m_document, nucleus.getGuideLine(0));
    m_line[0].confirmTransform();
    m_line[1] = new LineView(m_document, nucleus.getGuideLine(1));
    m_line[1].confirmTransform();
  }

  /**
   *  This method returns the guide line specified, left or
   *  right.
   */
  public LineView getGuideLine(int side)
  {
    // side must be 0 or 1. Any other value throws ArrayIndexOutOfBoundsException.
    return m_line[side];
  }
}
