/*
 * Shows the preferences panel background as the preferencesbackground.gif image labelled
 * "preferencesBackground"; the centrifuge view builds it alongside the preference views.
 */
package edu.brasalia.bio.centrifuge.presentation;

import edu.brasalia.bio.celldiv.presentation.LabObjectImageView;
import edu.brasalia.bio.centrifuge.domain.PreferencesBackground;
import edu.brasalia.whiteboard.Document;

public class PreferencesBackgroundView extends LabObjectImageView {
  public PreferencesBackgroundView(Document doc, PreferencesBackground prefbg) {
    super(doc, "preferencesbackground.gif", "preferencesBackground", prefbg);
  }
}
