/*
 * Shows a result model as the image named by the caller's id, labelled "Result"; only the
 * constructor runs.
 */
package edu.brasalia.bio.centrifuge.presentation;

import edu.brasalia.bio.celldiv.presentation.LabObjectImageView;
import edu.brasalia.bio.centrifuge.domain.Result;
import edu.brasalia.whiteboard.Document;

import javax.swing.ImageIcon;

public class ResultView extends LabObjectImageView {
  private ImageIcon [] m_graphs;
  
	public ResultView(Document doc, Result result, String id) {
    super(doc, id, "Result", result);
  }

}
