/*
 * Shows the rotor image and builds one slot view per entry in the rotor model's slot array, in
 * array order; the slot views are not kept by the rotor view.
 */
package edu.brasalia.bio.centrifuge.presentation;

import edu.brasalia.bio.celldiv.presentation.LabObjectImageView;
import edu.brasalia.bio.centrifuge.domain.Rotor;
import edu.brasalia.whiteboard.Document;

public class RotorView extends LabObjectImageView {
  public RotorView(Document doc, Rotor rotor) {
    super(doc, "rotor2.gif", "Rotor", rotor);
    for (int i = 0; i < rotor.getSlots().length; i++) {
      SlotView slot = new SlotView(doc, rotor.getSlots()[i]);
    }
  }

}
