/*
 * Draws the balance lab object as an image and adds a text figure below it that shows the weighed
 * value. The text follows the balance view's own state: publishFigure adds it to or removes it
 * from the document, publishDisabled passes the disabled flag on, and publishWeight replaces its
 * text.
 */
package edu.brasalia.bio.centrifuge.presentation;

import edu.brasalia.bio.celldiv.domain.Content;
import edu.brasalia.bio.celldiv.presentation.LabObjectImageView;
import edu.brasalia.bio.centrifuge.domain.Balance;
import edu.brasalia.whiteboard.Document;
import edu.brasalia.whiteboard.figures.WBText;

import java.awt.geom.Point2D;

public class BalanceView extends LabObjectImageView {
    private Document m_doc;
    private WBText m_weight;

    // --------------------------------------------------------------------------
    // FigureSubscriber Interface
    // --------------------------------------------------------------------------

    public void publishFigure(Content content) {
        super.publishFigure(content);
        // The figure content carries a Boolean; true adds the weight text alongside the balance,
        // false removes it.
        boolean isShown = ((Boolean)content.data).booleanValue();
	if (isShown) {
            m_document.addFigure(m_weight, true);
	} else {
            m_document.removeFigure(m_weight, true);
	}
    }

    public void publishDisabled(boolean b) {
        super.setDisabled(b);
	m_weight.setDisabled(b);
    }

    // --------------------------------------------------------------------------
    // Other Methods
    // --------------------------------------------------------------------------

    public void publishWeight(float weight) {
        // The float becomes text by string concatenation, so 12.5f shows as "12.5".
        m_weight.setText(""+weight);
    }

    // -------------------------------------------------------------------------
    // Initialization Methods
    // -------------------------------------------------------------------------

    /**
     * Constructor
     */
    public BalanceView(Document doc,
                       Balance balance) {
        super(doc, "balance.gif", "Balance", balance);
        m_doc = doc;
        // The weight text starts 7 units left of and 50 units below the balance centre, with a 15
        // by 15 size.
        m_weight = new WBText(new Point2D.Float((float)(balance.getCenter().getX()-7.0), (float)(balance.getCenter().getY()+50.0)), 15.0f, 15.0f);
        m_weight.setText("0.0");
        m_weight.confirmTransform();
    }
}
