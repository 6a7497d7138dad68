/*
 * Shows one centrifuge setting as an image plus a text figure reading "label: value unit". The
 * text figure is added to or removed from the document along with the image, publishAttribute
 * rewrites its value, and getText hands the figure to callers.
 */
package edu.brasalia.bio.centrifuge.presentation;

import edu.brasalia.bio.celldiv.domain.Content;
import edu.brasalia.bio.celldiv.presentation.LabObjectImageView;
import edu.brasalia.bio.centrifuge.domain.Preferences;
import edu.brasalia.whiteboard.Document;
import edu.brasalia.whiteboard.figures.WBText;

import java.awt.Font;
import java.awt.geom.Point2D;

public class PreferencesView extends LabObjectImageView {
  private WBText m_attributeText;
  private String m_label;
  private String m_unit;

	public PreferencesView(Document doc, Preferences prefs) {
    super(doc, "preferences.gif", "Preferences", prefs);
    m_label = prefs.getLabel();
    m_unit = prefs.getUnit();
    // The text box is at a fixed x of 410, 15 above the model centre, and is 120 by 30.
    Point2D.Float pt2 = new Point2D.Float(410, (float) (prefs.getCenter().getY() - 15));
    m_attributeText = new WBText(pt2,120,30);
    // The unit is appended with no space, so a label "Speed", value 3000 and unit " rpm" read
    // "Speed: 3000 rpm".
    m_attributeText.setText(m_label + ": " +  prefs.getAttribute() + m_unit);
    m_attributeText.confirmTransform();
    m_attributeText.setFont(new Font("",Font.PLAIN, 15));
    // The text figure starts disabled while the image view keeps its own state.
    m_attributeText.setDisabled(true);
	}
  
  public void publishFigure(Content event) {
    super.publishFigure(event);
    if (((Boolean)event.data).booleanValue()) {
      // event.data must hold a Boolean: true adds the text, false removes it.
      m_document.addFigure(m_attributeText, true);
    } else {
      m_document.removeFigure(m_attributeText, true);
    }
  }

  public void publishAttribute(int amount) {    
    if (m_attributeText != null) {
      m_attributeText.setText(m_label + ": " + amount + m_unit);
    } 
  }
  
  public WBText getText() {
    return m_attributeText;
  }
}
