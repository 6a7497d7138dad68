/*
 * Shows a balance as an image plus a separate text figure below it that displays the weight
 * reading. The text is added to or removed from the document along with the image, shares its
 * disabled state, and is rewritten by publishWeight.
 */
package edu.brasalia.bio.centrifuge.presentation;

import edu.brasalia.bio.celldiv.domain.Content;
import edu.brasalia.bio.celldiv.presentation.LabObjectImageView;
import edu.brasalia.bio.centrifuge.domain.Balance;
import edu.brasalia.whiteboard.Document;
import edu.brasalia.whiteboard.figures.WBText;

import java.awt.geom.Point2D;

public class BalanceView extends LabObjectImageView {
  private WBText m_weight;
  private Document m_doc;

  public BalanceView(Document doc, Balance balance) {
    super(doc, "balance.gif", "Balance", balance);
    m_doc = doc;
    // The reading box is 15 by 15, placed once at 7 left of and 50 below the balance centre, and
    // starts at "0.0".
    m_weight = new WBText(
      new Point2D.Float(
        (float)(balance.getCenter().getX() - 7),
        (float)(balance.getCenter().getY() + 50)),
      15,15);
    m_weight.setText("0.0");
    m_weight.confirmTransform();
  }

  public void publishFigure(Content event) {
    super.publishFigure(event);
    // event.data must hold a Boolean: true adds the reading to the document, false removes it.
    if (((Boolean)event.data).booleanValue()) {
      m_document.addFigure(m_weight, true);
    } else {
      m_document.removeFigure(m_weight, true);
    }
  }

  public void publishDisabled(boolean disabled) {
    super.setDisabled(disabled);
    m_weight.setDisabled(disabled);
  }

  public void publishWeight(float amount) {
    if (m_weight != null) {
      // The float is shown as Java prints it, so 2.5f becomes "2.5".
      m_weight.setText(""+amount);
    }
  }
}
