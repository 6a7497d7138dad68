/*
 * Shows a preference button model as the prefButton.gif image labelled "PreferenceButton"; it has
 * only a constructor.
 */
package edu.brasalia.bio.centrifuge.presentation;

import edu.brasalia.bio.celldiv.presentation.LabObjectImageView;
import edu.brasalia.bio.centrifuge.domain.PreferenceButton;
import edu.brasalia.whiteboard.Document;

public class PreferenceButtonView extends LabObjectImageView {
  public PreferenceButtonView(Document doc, PreferenceButton button) {
    super(doc, "prefButton.gif", "PreferenceButton", button);
  }
}
