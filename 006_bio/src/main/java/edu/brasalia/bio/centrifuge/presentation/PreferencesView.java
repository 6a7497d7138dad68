/*
 * Shows a Preferences image and, on request, a whiteboard text figure that reads label, colon,
 * attribute and unit. displayLabel builds the figure and adds it, publishAttribute rewrites its
 * text, and hideLabel removes it. displayLabel must run first, because until then the other two
 * have no figure to act on.
 */
package edu.brasalia.bio.centrifuge.presentation;

import edu.brasalia.bio.celldiv.presentation.LabObjectImageView;
import edu.brasalia.bio.centrifuge.domain.Preferences;
import edu.brasalia.whiteboard.Document;
import edu.brasalia.whiteboard.figures.WBText;

import java.awt.Font;
import java.awt.geom.Point2D;

/**
 * View for a <code>Preferences</code>.
 */
public class PreferencesView extends LabObjectImageView
{
    private WBText m_attributeText;
    private String m_label;
    private String m_unit;


    public void displayLabel( Preferences p )
    {
        // x is fixed at 420, and y sits 15 above the model centre so that the 30-high box is
        // centred on it.
        Point2D.Float startPt = new Point2D.Float( 420,
                (float) ( p.getCenter().getY() - 15 ) );
        float textWidth = 120;
        float textHeight = 30;
        m_attributeText = new WBText( startPt, textWidth, textHeight );
        m_attributeText.setText( m_label + ": " + p.getAttribute() + m_unit );
        m_attributeText.confirmTransform();
        m_attributeText.setFont( new Font( "", Font.PLAIN, 15 ) );
        m_document.addFigure( m_attributeText, true );
    }


    public void hideLabel()
    {
        m_document.removeFigure( m_attributeText, true );
    }
    

    /**
     * Does nothing until displayLabel has created the figure.
     */
    public void publishAttribute( int attribute )
    {
        if ( m_attributeText != null )
            m_attributeText.setText( m_label + ": " + attribute + m_unit );
    }
    
    
    public WBText getText()
    {
       return m_attributeText;
    }
    

    PreferencesView( Document document, Preferences preferences )
    {
        super( document, "preferences.gif", "Preferences", preferences );
        m_label = preferences.getLabel();
        m_unit = preferences.getUnit();
    }
}
