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

/** Small browser to view the help and instruction pages.
 */
public class BrowserJPanel extends JPanel 
{
  JEditorPane htmlPane;
  URL curentUrl = null;
  
  /** Creates a Browser.
   */
  public BrowserJPanel()
    {
      super();
      // A 1x1 grid makes the single scroll pane fill the whole panel.
      setLayout(new GridLayout (1, 1));
      
      htmlPane = new JEditorPane();
      htmlPane.setEditable(false);
      htmlPane.setContentType("text/html");
      htmlPane.setMargin(new Insets (10, 10, 10, 10));
      htmlPane.addHyperlinkListener(new HyperlinkHandler());

      add (new JScrollPane (htmlPane, 
                            ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED, 
                            ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER));
     }
  
  /** It auto updates the next page. Here we have this listener listening.
  *
  */
 private class HyperlinkHandler implements HyperlinkListener
 {
   HyperlinkHandler ()
     {
     }
   public void hyperlinkUpdate (HyperlinkEvent e)
     {
       // Only clicks react, and hover events are ignored. A link whose description is nextHandler
       // presses the program's next button instead of loading a page.
       if (e.getEventType() == HyperlinkEvent.EventType.ACTIVATED)
         {
           String descr = e.getDescription();
           if ("nextHandler".equals(descr))
           {
             // Do the same as when the next button in the program is pushed
             Component parent = getParent();
             // Climbs the container chain to the enclosing Bio. If none is found the click does
             // nothing.
             while (parent != null && !(parent instanceof Bio))
             {
               parent = parent.getParent();
             }
              
             if (parent != null && parent instanceof Bio)
             {
               Object button = ((Bio)parent).getBioView().
                                         getFunctionToolBar().getToolTable().get("next");

               // Only a JButton registered under next in the function toolbar is clicked.
               if (button instanceof JButton)
               {
                   ((JButton)button).doClick();
               }
             }
           }
          }
      }
  }

  /** Browser with a page currently loaded.
   * @param url The URL to load immediately.
   */
  public BrowserJPanel (URL url)
    {
      this();
      setPage(url);
     }
  
  /** To load or reload a page.
   * @param url The page to be loaded.
   */
  public void setPage (URL url)
    {
      try
        {
          setVisible(true);
          System.out.println("Loading \"" + url.toExternalForm() + "\"");
          htmlPane.setPage(url);
          // A page that ends up as a PlainDocument is treated as a failed load, and the last good
          // page is loaded again. Only an HTML load updates curentUrl.
          if (htmlPane.getDocument() instanceof PlainDocument)
            {
              System.out.println("Error loading \"" + url.toExternalForm() + "\"");
              htmlPane.setPage(curentUrl);
            }
          else
            {
              curentUrl = url;
            }
          System.out.println("" + curentUrl.toExternalForm());
        }
      catch (IOException ioe)
        {
          System.out.println("Error opening " + url);
        }
    }
}
