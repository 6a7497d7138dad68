/*
 * Each test starts a board, clicks a help menu item and waits for a showing JBrowser window. The
 * window's title must end with the page path and its editor pane's text must contain the expected
 * words. All windows are closed after each test.
 */
package whiteboard;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Window;

import javax.swing.JEditorPane;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import edu.brasalia.whiteboard.utils.JBrowser;
import support.Gui;

/** Each help item shows its page, from the classpath, in the program's browser window. */
class HelpTest {
    @AfterEach
    void close() { Gui.closeAll(); }

    static JBrowser showsPage(String item, String page, String text) {
        Board b = Board.start();
        b.menu(item);
        // The array lets the polling lambda record the matching window.
        JBrowser[] shown = new JBrowser[1];
        // Read on the event thread, where the page loads.
        Gui.waitFor(page, () -> {
            // Each poll scans every window again, on the event thread.
            Gui.onEdt(() -> {
                for (Window w : Window.getWindows())
                    if (w instanceof JBrowser && w.isShowing() && ((JBrowser) w).getTitle().endsWith(page)
                        && Gui.find((JBrowser) w, JEditorPane.class).getText().contains(text)) shown[0] = (JBrowser) w;
            });
            return shown[0] != null;
        });
        return shown[0];
    }

    @Test
    void aboutShowsTheAboutPage() {
        showsPage("About", "html/about.html", "drawing board");
    }

    @Test
    void quickHelpShowsTheQuickHelpPage() {
        showsPage("QuickHelp", "html/quickhelp.html", "Quick help");
    }

    @Test
    void userManualIsReadFromThisMachine() {
        JBrowser browser = showsPage("Whiteboardhomepage", "html/userman/index.html", "user manual");
        // A title that does not start with "http" shows the manual was loaded from a local path
        // rather than a web address.
        assertTrue(!browser.getTitle().startsWith("http"), browser.getTitle());
    }
}
