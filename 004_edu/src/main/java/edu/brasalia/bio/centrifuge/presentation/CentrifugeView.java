/*
 * Shows the centrifuge top image and, while constructing, builds the rotor view, the speed, time
 * and temperature preference views and their background view on the same document. Each child view
 * is built from the matching part of the centrifuge model and is not kept in a field.
 */
package edu.brasalia.bio.centrifuge.presentation;

import edu.brasalia.bio.celldiv.presentation.LabObjectImageView;
import edu.brasalia.bio.centrifuge.domain.Centrifuge;
import edu.brasalia.whiteboard.Document;

public class CentrifugeView extends LabObjectImageView {
  public CentrifugeView(Document doc, Centrifuge centrifuge) {
    super(doc, "centrifugetop.gif", "Centrifuge", centrifuge);

    RotorView rotor = new RotorView(doc, centrifuge.getRotor());
    PreferencesView speed = new PreferencesView(doc, centrifuge.getSpeed());
    PreferencesView time = new PreferencesView(doc, centrifuge.getTime());
    PreferencesView temp = new PreferencesView(doc, centrifuge.getTemp());
    PreferencesBackgroundView bg = new PreferencesBackgroundView(doc, centrifuge.getBackground());
  }
}
