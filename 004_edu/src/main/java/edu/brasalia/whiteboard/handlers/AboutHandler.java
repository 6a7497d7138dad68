/*
 * Opens a bundled HTML page in a JBrowser window on each action, reusing the browser built by the
 * constructor.
 */
package edu.brasalia.whiteboard.handlers;

import edu.brasalia.mde.MDEModel;
import edu.brasalia.mde.handlers.BaseHandler;
import edu.brasalia.whiteboard.utils.JBrowser;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.URL;

public class AboutHandler extends BaseHandler implements ActionListener {

	/**
	 * Resolved by getResource relative to this class's package; QuickHelpHandler overwrites it in
	 * its constructor, so the page is looked up on each action rather than once.
	 */
	String address = "html/about.html";
	JBrowser browser = null;

	public AboutHandler(MDEModel mdm) {
		super(mdm);
		browser = new JBrowser();
		browser.setBackground(Color.lightGray);
	}

	@Override
	public void actionPerformed(ActionEvent ae) {
		try {
			URL url = getClass().getResource(address);
			if(browser == null) {
				browser = new JBrowser(url);
			} else {
				browser.setPage(url);
			}
			browser.setSize(new Dimension(400,600));
			browser.setVisible(true);
		} catch (Exception e) {
			System.out.println("Error while opening " + address + " Exc = " + e);
		}
	}
}
