package edu.brasalia.whiteboard.handlers;

import edu.brasalia.mde.MDEModel;
import edu.brasalia.mde.handlers.BaseHandler;
import edu.brasalia.whiteboard.utils.JBrowser;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.URL;

public class WhiteboardhomepageHandler extends BaseHandler implements ActionListener {

	/**
	 * The user manual ships with the program and is read from the classpath, beside this class.
	 */
	String address = "html/userman/index.html";
	JBrowser browser = null;

	public WhiteboardhomepageHandler(MDEModel mdm) {
		super(mdm);
		browser = new JBrowser();
	}

	@Override
	public void actionPerformed(ActionEvent ae) {
		try {
			// A missing page gives a null URL; the exception that follows is caught below and only
			// printed.
			URL url = getClass().getResource(address);
			if(browser == null) {
				browser = new JBrowser(url);
			} else {
				browser.setPage(url);
			}
			// The homepage always opens at 600x600, whatever size the window had before.
			browser.setSize(new Dimension(600,600));
			browser.setVisible(true);
		} catch (Exception e) {
			System.out.println("Error while opening " + address + " Exc = " + e);
		}
	}
}
