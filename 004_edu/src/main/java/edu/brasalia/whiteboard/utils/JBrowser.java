/*
 * Shows HTML pages in a window that stays on one page. Activated links are followed only when they
 * point into the same file as the current page. A load that yields plain text instead of HTML is
 * treated as failed, and the last good URL is reloaded.
 */
package edu.brasalia.whiteboard.utils;

import java.awt.Insets;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.IOException;
import java.net.URL;

import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;
import javax.swing.text.PlainDocument;

public class JBrowser extends JFrame {
    JEditorPane htmlPane;
    URL curentUrl = null;
    public JBrowser() {
	htmlPane = new JEditorPane();
        htmlPane.setEditable(false);
        htmlPane.setContentType("text/html");
	htmlPane.setMargin(new Insets(10,10,10,10));
	htmlPane.addHyperlinkListener(new HyperlinkListener() {
		public void hyperlinkUpdate (HyperlinkEvent event) {
		    // sameFile ignores the fragment, so only anchor links inside the current page pass.
		    // Other links only change the title, on any event type, hovering included.
		    if(event.getURL().sameFile(curentUrl)) {
			if (event.getEventType() == 
			    HyperlinkEvent.EventType.ACTIVATED) {
			    setPage(event.getURL());
			}
		    } else 
			setTitle("This browser can't exit this the curent page.");
		}
	    });
        getContentPane().add(new JScrollPane(htmlPane));
	addWindowListener(new WindowAdapter(){
                public void windowClosed(WindowEvent e){
		    setVisible(false);
		}
	    });
    }
    public JBrowser(URL url) {
	this();
	setPage(url);
    }
    public void setPage(URL url) {
	try {
	    setVisible(true);
	    setTitle("Loading \""+url.toExternalForm()+"\"");
	    htmlPane.setPage(url);
	    // A PlainDocument after setPage means the content was not read as HTML, so the previous
	    // page curentUrl is restored.
	    if (htmlPane.getDocument() instanceof PlainDocument) {
		setTitle("Error loading \""+url.toExternalForm()+"\"");
		htmlPane.setPage(curentUrl);
	    } else
		curentUrl = url;
	    setTitle(""+ curentUrl.toExternalForm());
	} catch (IOException e) {
	    System.out.println("Error opening "+url);
	}
    }
}
