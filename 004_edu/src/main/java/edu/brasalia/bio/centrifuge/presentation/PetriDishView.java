/*
 * Shows a Petri dish through the LabObjectView base, passing only the name "PetriDish".
 */
package edu.brasalia.bio.centrifuge.presentation;

import edu.brasalia.bio.celldiv.presentation.LabObjectView;
import edu.brasalia.bio.centrifuge.domain.PetriDish;
import edu.brasalia.whiteboard.Document;

public class PetriDishView extends LabObjectView {
  public PetriDishView(Document doc, PetriDish dish) {
    super(doc, "PetriDish", dish);
  }
}
