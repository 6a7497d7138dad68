/*
 * Shows HTML pages in a read-only editor pane inside a vertically scrolling panel. setPage loads a
 * URL and keeps it as the current page only when the pane ends up holding HTML. If the pane falls
 * back to a plain-text document, it reloads the last good URL. Link clicks do not navigate: an
 * activated link whose description is "nextHandler" climbs the component tree to the enclosing Bio
 * and presses the "next" button on its toolbar.
 */
package edu.brasalia.bio.gui;

import edu.brasalia.bio.Bio;

import java.awt.Component;
import java.awt.GridLayout;
import java.awt.Insets;
import java.io.IOException;
import java.net.URL;

import javax.swing.JButton;
import javax.swing.JEditorPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ScrollPaneConstants;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;
import javax.swing.text.PlainDocument;

public class BrowserJPanel extends JPanel {

    JEditorPane htmlPane;
    URL curentUrl = null;

    /**
     * Errors are only printed; on IOException the current URL stays as it was.
     */
    public void setPage(URL url) {
	try {
	    setVisible(true);
	    System.out.println("Loading \"" + url.toExternalForm() + "\"");
	    htmlPane.setPage(url);
	    if (htmlPane.getDocument() instanceof PlainDocument) {
		System.out.println("Error loading \"" + url.toExternalForm()
			+ "\"");
		htmlPane.setPage(curentUrl);
	    } else
		curentUrl = url;
	    System.out.println("" + curentUrl.toExternalForm());
	} catch (IOException e) {
	    System.out.println("Error opening " + url);
	}
    }

    public BrowserJPanel() {
	super();
	setLayout(new GridLayout(1, 1));
	htmlPane = new JEditorPane();
	htmlPane.setEditable(false);
	htmlPane.setContentType("text/html");
	htmlPane.setMargin(new Insets(10, 10, 10, 10));
	htmlPane.addHyperlinkListener(new HyperlinkHandler());
	add(new JScrollPane(htmlPane, ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED, ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER));
    }

    public BrowserJPanel(URL url) {
	this();
	setPage(url);
    }

    /**
     * A utility class to handle clicks on hypertext links.
     */
    private class HyperlinkHandler implements HyperlinkListener {

	public void hyperlinkUpdate(HyperlinkEvent event) {
	    if (event.getEventType() == HyperlinkEvent.EventType.ACTIVATED
		    && "nextHandler".equals(event.getDescription())) {
		Component parent = getParent();
		// Walks up the parents until a Bio is found; outside a Bio the click does nothing.
		while (parent != null
			&& !(parent instanceof Bio))
		    parent = parent.getParent();
		if (parent != null && parent instanceof Bio) {
		    Bio bio = (Bio) parent;
		    // The tool table entry is clicked only when it is a JButton.
		    Object nextButton = bio.getBioView().getFunctionToolBar().getToolTable().get("next");
		    if (nextButton instanceof JButton)
		    	((JButton)nextButton).doClick();			
		}
	    }
	}
    }
}
