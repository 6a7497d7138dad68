/*
 * Tests the view around a document's canvas: the zoom box, scrolling, the help lines on the rulers
 * and the numbers the top ruler writes. To see what a ruler draws, the tests paint it into an
 * image or into a Graphics that records strings, always on the event thread. zoomError sets a zoom
 * value that should be refused, reads the message of the error dialog that opens, and closes that
 * dialog.
 */
package whiteboard;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;

import javax.swing.DebugGraphics;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import support.Gui;

class ViewTest {
    @AfterEach
    void close() { Gui.closeAll(); }

    static String zoomError(JComboBox<?> zoom, String value) {
        // This is queued with invokeLater so the test thread is not held while the error dialog is
        // up. The test then polls until the dialog titled "Error !" exists.
        SwingUtilities.invokeLater(() -> zoom.setSelectedItem(value));
        Gui.waitFor("the zoom error", () -> Board.dialog("Error !") != null);
        JDialog d = Board.dialog("Error !");
        String message = (String) Gui.find(d, JOptionPane.class).getMessage();
        Gui.onEdt(d::dispose);
        return message;
    }

    @Test
    void zoomScalesTheCanvasWhichThenScrolls() {
        Board b = Board.start();
        JComboBox<?> zoom = Gui.find(b.frame, JComboBox.class);
        // With no document open, even a valid zoom is refused.
        assertEquals("No active document !", zoomError(zoom, "200%"));
        b.menu("New");
        Gui.onEdt(() -> zoom.setSelectedItem("500%"));
        assertEquals(5f, b.canvas().getZoom());
        JScrollPane pane = Gui.find(b.view(), JScrollPane.class);
        // Waits until the vertical scroll range has grown to fit the canvas at 500%.
        Gui.waitFor("the scroll range", () -> pane.getVerticalScrollBar().getMaximum() == 14000);
        Gui.onEdt(() -> pane.getVerticalScrollBar().setValue(5000));
        assertEquals(5000, b.view().getScrollY());
        // Scrolling down by 5000 moves the canvas up by the same amount inside the viewport.
        assertEquals(-5000, b.canvas().getY());
        assertTrue(zoomError(zoom, "big").startsWith("Incorrect value"));
        Gui.onEdt(() -> zoom.setSelectedItem("10%"));
        // The test expects a 10% request to give a zoom of 0.25, not 0.1.
        assertEquals(0.25f, b.canvas().getZoom());
    }

    /** Red help line pixels in the top ruler's column x. */
    static boolean helpLineAt(JComponent ruler, int x) {
        BufferedImage img = new BufferedImage(ruler.getWidth(), ruler.getHeight(), BufferedImage.TYPE_INT_ARGB);
        Gui.onEdt(() -> {
            Graphics2D g = img.createGraphics();
            ruler.paint(g);
            g.dispose();
        });
        // Row 18 of the ruler must be exactly red at alpha 0x80 in ARGB, which is where the help
        // line is drawn.
        return img.getRGB(x, 18) == 0x80ff0000;
    }

    @Test
    void helpLinesFollowTheMouseOnTheRulersUntilTurnedOff() {
        Board b = Board.withDocument();
        JComponent ruler = (JComponent) Gui.find(b.view(), JScrollPane.class).getColumnHeader().getView();
        b.menu("Helplines");
        // After help lines are turned on, moving the mouse to x = 155 on the canvas should mark
        // column 155 of the top ruler.
        b.moveTo(155, 80);
        assertTrue(helpLineAt(ruler, 155));
        b.menu("Nohelplines");
        assertTrue(!helpLineAt(ruler, 155));
    }

    /** The numbers the top ruler writes, from left to right. */
    static List<String> labels(JComponent ruler) {
        List<String> labels = new ArrayList<>();
        Graphics2D g = new BufferedImage(1, 1, BufferedImage.TYPE_INT_ARGB).createGraphics();
        // DebugGraphics is subclassed so that drawString records each label instead of drawing it.
        // The 1 by 1 image only supplies a Graphics to wrap.
        Gui.onEdt(() -> ruler.paint(new DebugGraphics(g) {
            @Override
            public void drawString(String s, int x, int y) { labels.add(s); }
        }));
        g.dispose();
        return labels;
    }

    @Test
    void rulersReadDocumentUnitsAtATypedZoom() {
        Board b = Board.withDocument();
        JTextField typed = (JTextField) Gui.find(b.frame, JComboBox.class).getEditor().getEditorComponent();
        // The zoom is typed into the combo's editor, and postActionEvent commits it as Enter
        // would.
        Gui.onEdt(() -> { typed.setText("120%"); typed.postActionEvent(); });
        assertEquals(1.2f, b.canvas().getZoom());
        JComponent ruler = (JComponent) Gui.find(b.view(), JScrollPane.class).getColumnHeader().getView();
        // At 120% the labels still count document units (100, 200, 300, 400), not screen pixels.
        assertEquals(List.of("100", "200", "300", "400"), labels(ruler).subList(0, 4));
    }
}
