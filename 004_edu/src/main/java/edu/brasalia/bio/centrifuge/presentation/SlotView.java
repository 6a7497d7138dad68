/*
 * Draws the slot image, then fills the model's shape with its highlight colour on top.
 */
package edu.brasalia.bio.centrifuge.presentation;

import edu.brasalia.bio.celldiv.presentation.LabObjectImageView;
import edu.brasalia.bio.centrifuge.domain.Slot;
import edu.brasalia.whiteboard.Document;

import java.awt.Color;
import java.awt.Graphics2D;

public class SlotView extends LabObjectImageView {
  public SlotView(Document doc, Slot slot) {
    super(doc, "slot.gif", "slot", slot);
  }

  public void draw(Graphics2D g) {
    super.draw(g);
    Color oldColor = g.getColor();
    g.setColor(((Slot)m_model).getHighlightedColor());
    g.fill(m_model.getShape());
    // Restoring the previous colour keeps the highlight from leaking into later drawing on the
    // same context.
    g.setColor(oldColor);
  }
  
}
