/*
 * Checks that the property bar's buttons change the style or text of the figure that is selected.
 * Each test gets a fresh board with one document and one rectangle from the field initializers. A
 * test finds a button by its tip, works the dialog that opens on the event thread, confirms it,
 * and then waits for or asserts the change on the figure. Because the dialogs also change the
 * style given to new figures, the after-each hook resets it so that one test cannot tint the next.
 */
package whiteboard;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.event.MouseEvent;

import javax.swing.AbstractButton;
import javax.swing.JColorChooser;
import javax.swing.JDialog;
import javax.swing.JTextArea;
import javax.swing.JTextField;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import edu.brasalia.whiteboard.figures.Figure;
import edu.brasalia.whiteboard.figures.WBText;
import support.Gui;

/** The property bar under the document acts on the selected figure. */
class PropertiesTest {
    /** The dialogs also set the style that new figures start with: back to the defaults. */
    @AfterEach
    void close() {
        Board.closeAndResetStyle();
    }

    /**
     * JUnit builds a new instance for each test method, so each test starts with its own board and
     * rectangle. The rectangle was drawn last, so it is the selection the bar acts on.
     */
    Board b = Board.withDocument();
    Figure rect = b.rectangle(20, 20);

    AbstractButton tool(String tip) { return Gui.button(b.frame, tip); }

    /**
     * The colour is set on the chooser before OK is clicked. The argument is returned so that the
     * caller can name it and compare it in one line.
     */
    Color pickColour(String tip, Color c) {
        JDialog d = Board.opening(tool(tip), "Colors");
        Gui.onEdt(() -> Gui.find(d, JColorChooser.class).setColor(c));
        Gui.click(Gui.button(d, "OK"));
        return c;
    }

    @Test
    void fillColour() {
        Color red = pickColour("Fill colour", Color.red);
        // This polls rather than asserting at once, so the test holds even if the change lands
        // after the click returns.
        Gui.waitFor("the fill colour", () -> red.equals(rect.getStyle().getColor()));
    }

    @Test
    void outlineColour() {
        Color blue = pickColour("Outline colour", Color.blue);
        Gui.waitFor("the outline colour", () -> blue.equals(rect.getStyle().getOuterColor()));
    }

    /** Clicks the third pattern (8 on, 4 off) in the line style dialog. */
    void pickDashed() {
        JDialog d = Board.opening(tool("Line style"), "Drawing Styles");
        // A synthetic click at (60, 70) in the dialog's own coordinates, where the third pattern
        // lies. The wait only checks for some dash array; the caller asserts the exact one.
        Gui.onEdt(() -> d.dispatchEvent(new MouseEvent(d, MouseEvent.MOUSE_CLICKED, 0, 0, 60, 70, 1, false)));
        Gui.waitFor("the line style", () -> rect.getStyle().getStroke().getDashArray() != null);
    }

    /** Line style, then the thickness: it changes and the dashed line stays dashed. */
    @Test
    void lineStyleThenThicknessKeepsTheDashes() {
        pickDashed();
        assertArrayEquals(new float[] {8, 4}, rect.getStyle().getStroke().getDashArray());
        JDialog d = Board.opening(tool("Line thickness"), "Line Thickness");
        Gui.onEdt(() -> Gui.find(d, JTextField.class).setText("5"));
        Gui.click(Gui.button(d, "OK"));
        // An exact float comparison works because the text "5" gives exactly 5.0.
        Gui.waitFor("the thickness", () -> rect.getStyle().getStroke().getLineWidth() == 5);
        // This is the point of the test: rebuilding the stroke for the new width must carry the
        // dash array over.
        assertArrayEquals(new float[] {8, 4}, rect.getStyle().getStroke().getDashArray());
    }

    @Test
    void filledOnAndOff() {
        AbstractButton filled = Gui.button(b.frame, "Filled");
        Gui.click(filled);
        // This is asserted straight after each click, with no wait, so each toggle is expected to
        // take effect within the click.
        assertTrue(rect.getStyle().isFilled());
        Gui.click(filled);
        assertFalse(rect.getStyle().isFilled());
    }

    @Test
    void fontButtonShowsForTextOnly() {
        // The button stays hidden while the selection is only the rectangle, and it shows once a
        // text figure is drawn and selected.
        assertFalse(tool("Font and text").isVisible());
        b.draw("Text", 50, 100, 100, 120, 200, 140);
        assertTrue(tool("Font and text").isVisible());
    }

    @Test
    void textDialogSetsTheTextAndFont() {
        WBText text = (WBText) b.draw("Text", 50, 100, 100, 120, 200, 140);
        JDialog d = Board.opening(tool("Font and text"), "Text Properties");
        JTextField size = Gui.find(d, JTextField.class);
        // postActionEvent fires the field's action listeners as Enter would, so the size is
        // applied before OK. That is why the next line asserts it without waiting.
        Gui.onEdt(() -> { size.setText("30"); size.postActionEvent(); });
        assertEquals(30, text.getStyle().getFont().getSize());
        Gui.onEdt(() -> Gui.find(d, JTextArea.class).setText("Hello"));
        Gui.click(Gui.button(d, "OK"));
        Gui.waitFor("the text", () -> "Hello".equals(text.getText()));
    }
}
