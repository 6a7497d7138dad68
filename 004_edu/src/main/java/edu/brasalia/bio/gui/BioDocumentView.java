package edu.brasalia.bio.gui;

import edu.brasalia.whiteboard.gui.DocumentCanvas;
import edu.brasalia.whiteboard.gui.DocumentView;

/** This class is the figure editor document view.
 */
public class BioDocumentView extends DocumentView
{
  /**
   * Constructor requires a canvas from where it obtains the figures to display.
   * @param canvas It is the canvas from where it obtains the figures to display.
   */
  public BioDocumentView (DocumentCanvas canvas)
    {
      super (canvas);
      // Also kept in the inherited documentCanvas_, so this view can reach the canvas it was built
      // with.
      documentCanvas_ = canvas;
      setVisible(true);
    }
}
