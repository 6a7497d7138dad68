package edu.brasalia.bio.centrifuge.presentation;

import edu.brasalia.bio.celldiv.domain.Content;
import edu.brasalia.bio.celldiv.presentation.LabObjectImageView;
import edu.brasalia.bio.centrifuge.domain.Preferences;
import edu.brasalia.whiteboard.Document;
import edu.brasalia.whiteboard.figures.WBText;

import java.awt.Font;
import java.awt.geom.Point2D;

/**
 * This class shows the image of a preference together with a text figure
 * holding its label, attribute value and unit.
 */
 public class PreferencesView extends LabObjectImageView{

  private WBText m_attributeText;
  private String m_label, m_unit;

  /**
   * Shows or hides the attribute text together with the image. input.data must hold a Boolean:
   * another type fails the cast and null fails on unboxing.
   */
  public void publishFigure(Content input){
    super.publishFigure(input);
    if ((Boolean) input.data)
      m_document.addFigure(m_attributeText, true);
    else
      m_document.removeFigure(m_attributeText, true);
  }

  /**
   * Updates the attribute text with the given value.
   */
  public void publishAttribute(int aValue){
    // Does nothing until the text figure exists. The format matches the constructor, with no space
    // before the unit: label Speed, value 300 and unit rpm give "Speed: 300rpm".
    if (m_attributeText != null)
      m_attributeText.setText(m_label+": "+ aValue+m_unit);
  }


  public WBText getText(){
    return m_attributeText;
  }

  public PreferencesView(Document doc, Preferences pref){
    super(doc, "preferences.gif", "Preferences", pref);

      m_label = pref.getLabel();
      m_unit = pref.getUnit();
      // The text uses a fixed x of 405 and sits 15 above the preference center, so a center y of
      // 200 puts it at y 185.
      Point2D.Float cPoint =
          new Point2D.Float(405.0f,(float) (pref.getCenter().getY()-15));

      m_attributeText =
          new WBText(cPoint,120.0f,30.0f);  //Where we are going to put Text.
      m_attributeText.setText(m_label+": "+pref.getAttribute()+m_unit);
      m_attributeText.confirmTransform();
      m_attributeText.setFont(new Font("",Font.PLAIN,15));
  }
}
