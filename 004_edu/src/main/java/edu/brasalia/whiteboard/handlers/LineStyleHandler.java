/*
 * Asks the user for a line style through a dialog and applies it to the selected figures of the
 * active document, also storing it as the last user style line style.
 */
package edu.brasalia.whiteboard.handlers;

import edu.brasalia.mde.MDEModel;
import edu.brasalia.mde.handlers.BaseHandler;
import edu.brasalia.whiteboard.Document;
import edu.brasalia.whiteboard.figures.Style;
import edu.brasalia.whiteboard.gui.LineStyleDlg;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class LineStyleHandler extends BaseHandler implements ActionListener {

	public LineStyleHandler(MDEModel mdm) {
		super(mdm);
	}

	@Override
	public void actionPerformed(ActionEvent ae) {
		Document doc = (Document)activeDoc_;
		doc.getSelectedFigures();
		LineStyleDlg lineStyle = new LineStyleDlg();
		// The style is read as soon as setVisible returns; the document and the last user style
		// both get whatever getLineStyle reports at that point.
		lineStyle.setVisible(true);
		//change Line Style
		doc.changeLineStyle(doc.getSelectedFigureIDs(), lineStyle.getLineStyle(), true);
		Style.setLUSLineStyle(lineStyle.getLineStyle());
	}
}
