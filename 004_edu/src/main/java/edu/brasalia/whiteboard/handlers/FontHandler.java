package edu.brasalia.whiteboard.handlers;

import edu.brasalia.mde.MDEModel;
import edu.brasalia.mde.handlers.BaseHandler;
import edu.brasalia.whiteboard.Document;
import edu.brasalia.whiteboard.figures.Style;
import edu.brasalia.whiteboard.figures.WBText;
import edu.brasalia.whiteboard.gui.TextPropertyDlg;

import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

/**
 * The dialog receives this handler; the public change methods act on doc and activeFigure as left
 * by the last actionPerformed.
 */
public class FontHandler extends BaseHandler implements ActionListener {

	Document doc;
	WBText activeFigure;

	public FontHandler(MDEModel mdm) {
		super(mdm);
	}

	@Override
	public void actionPerformed(ActionEvent ae) {
		doc = (Document)activeDoc_;
		Vector selection = doc.getSelectedFigures();
		TextPropertyDlg fontProperties = null;

		if(selection.size() != 1) {
			//not exactly one figure is selected - Don't do anything
			return;
		}
		try {
			//retrieve Figure
			activeFigure = (WBText)selection.get(0);
		} catch (Exception e) {
			//selected figure is not a text figure - Don't do anything
			return;
		}       
		if(activeFigure == null)
			//no figure is selected
			return;
		//show text properties dialog
		if(fontProperties == null)
			fontProperties = new TextPropertyDlg(activeFigure.getStyle(), activeFigure.getText(), this);
		else
			fontProperties.updateValues(activeFigure.getStyle(), activeFigure.getText());

		fontProperties.setVisible(true);
	}

	/**
	 * Applies the font to the remembered text figure only and stores it as the last user font.
	 */
	private void dispatchFont(Font new_font) {
		//create a vector with the figure id we want to modify
		Vector selection_ids = new Vector();
		selection_ids.addElement(activeFigure.getID());
		doc.changeFont(selection_ids, new_font, true);

		Style.setLUSFont(new_font);
	}

	/**
	 * Font.decode gives the family; size and style are copied from the current font, e.g. "Serif"
	 * on a 14pt bold font gives 14pt bold Serif.
	 */
	public void changeFont(String new_font) {
		//retrieve current font
		Font current_font = activeFigure.getStyle().getFont();
		//we need to preserve bold/plain/italic/bolditalic state
		dispatchFont(Font.decode(new_font).deriveFont(current_font.getSize2D()).deriveFont(current_font.getStyle()));
	}

	public void changeFontSize(float new_size) {
		dispatchFont(activeFigure.getStyle().getFont().deriveFont(new_size));
	}

	public void changeFontStyle(int new_style) {
		dispatchFont((activeFigure.getStyle().getFont()).deriveFont(new_style));
	}
	
	public void setText(String new_text) {
		//create a vector with the figure id we want to modify
		Vector selection_ids = new Vector();
		selection_ids.addElement(activeFigure.getID());
		
		Vector new_texts = new Vector();
		new_texts.addElement(new_text);
		
		doc.setText(selection_ids, new_texts, true);
	}
}
