package edu.brasalia.bio.celldiv.presentation;

import edu.brasalia.bio.celldiv.domain.Line;
import edu.brasalia.whiteboard.Document;

/**
 *  This is a view for lines.
 */
public class LineView
  extends LabObjectView
{
  /**
   *  This view class constructor recieves the master document.
   */
  public LineView(Document doc, Line line)
  {
    // The shape comes from the line model as is. No color, fill or width is set here.
    super(doc, "line", line);
  }
}
