/*
 * Reuses AboutHandler's browser to show the quick help page, replacing the inherited address after
 * construction and resizing the window to 600 by 600 once the parent has loaded the page.
 */
package edu.brasalia.whiteboard.handlers;

import edu.brasalia.mde.MDEModel;

import java.awt.Dimension;
import java.awt.event.ActionEvent;

public class QuickHelpHandler extends AboutHandler {

	public QuickHelpHandler(MDEModel mdm) {
		super(mdm);
		address = "html/quickhelp.html";
	}

	@Override
	public void actionPerformed(ActionEvent ae) {
		super.actionPerformed(ae);
		try {
			browser.setSize(new Dimension(600,600));
			browser.setVisible(true);
		} catch (Exception e) {}
	}
}
