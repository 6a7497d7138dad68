/*
 * Shows a particle model as an image, passing the caller's id where the other views pass an image
 * file name.
 */
package edu.brasalia.bio.centrifuge.presentation;

import edu.brasalia.bio.celldiv.presentation.LabObjectImageView;
import edu.brasalia.bio.centrifuge.domain.Particle;
import edu.brasalia.whiteboard.Document;

public class ParticleView extends LabObjectImageView {
  public ParticleView(Document doc, Particle particle, String id) {
    super(doc, id, "particle", particle);
  }
}
