package whiteboard;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.Frame;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Proxy;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.imageio.ImageIO;
import javax.swing.JColorChooser;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JTextArea;
import javax.swing.JTextField;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import edu.brasalia.whiteboard.Document;
import edu.brasalia.whiteboard.WhiteBoard;
import edu.brasalia.whiteboard.collaboration.FigureListener;
import edu.brasalia.whiteboard.collaboration.ViewListener;
import edu.brasalia.whiteboard.figures.Figure;
import edu.brasalia.whiteboard.figures.Style;
import edu.brasalia.whiteboard.figures.WBText;
import support.Gui;

/** Two boards coupled by the host stand-in, as its start command opens them: what A does, B shows. */
class CollaborationTest {
    @TempDir
    Path dir;

    /** The property dialogs also set the style new figures start with: back to the defaults. */
    @AfterEach
    void close() {
        Board.closeAndResetStyle();
    }

    static Frame frame(String title) {
        for (Frame f : Frame.getFrames()) if (f.isShowing() && title.equals(f.getTitle())) return f;
        return null;
    }

    final Board a, b;
    {
        try {
            Class.forName("WhiteBoardHost").getMethod("main", String[].class).invoke(null, (Object) new String[0]);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        Gui.waitFor("two boards", () -> frame("Whiteboard A") != null && frame("Whiteboard B") != null);
        a = new Board(frame("Whiteboard A"));
        b = new Board(frame("Whiteboard B"));
    }

    /** What a document shows: each figure's id, kind, bounds and style, in drawing order. */
    static String picture(Document d) {
        if (d == null) return "no document";
        StringBuilder s = new StringBuilder(d.getID());
        for (Object o : d.getFigures()) {
            Figure f = (Figure) o;
            Style st = f.getStyle();
            s.append('\n').append(f.getID()).append(' ').append(f.getClass().getSimpleName()).append(Board.bounds(f))
                .append(st.getColor()).append(st.getOuterColor()).append(st.isFilled())
                .append(Arrays.toString(st.getStroke().getDashArray())).append(st.getStroke().getLineWidth());
            if (f instanceof WBText) s.append(((WBText) f).getText()).append(st.getFont());
        }
        return s.toString();
    }

    /** Waits until B shows A's active document as A does. */
    void same() {
        Document d = a.doc();
        // Read on the event thread, where the boards change their figures.
        Gui.waitFor("B to show what A shows", () -> {
            boolean[] same = new boolean[1];
            Gui.onEdt(() -> same[0] = picture(d).equals(picture((Document) b.model().getDocument(d.getID()))));
            return same[0];
        });
    }

    /** The names of the figure and view events a board fires from now on. */
    static List<String> firedBy(WhiteBoard w) {
        List<String> fired = new ArrayList<>();
        Object spy = Proxy.newProxyInstance(CollaborationTest.class.getClassLoader(),
            new Class[] {FigureListener.class, ViewListener.class}, (p, m, args) -> {
                fired.add(m.getName());
                return null;
            });
        w.addFigureListener((FigureListener) spy);
        w.addViewListener((ViewListener) spy);
        return fired;
    }

    @Test
    void newAndCloseDocument() {
        a.menu("New");
        Gui.waitFor("the document on B", () -> b.doc() != null && b.doc().getID().equals(a.doc().getID()));
        a.menu("Close");
        Gui.waitFor("no document on B", () -> b.model().getDocuments().isEmpty());
    }

    @Test
    void drawEachFigureKind() throws Exception {
        a.menu("New");
        a.draw("Line", 10, 10, 50, 50, 90, 70);
        a.rectangle(100, 10);
        a.draw("Oval", 200, 10, 240, 40, 260, 50);
        a.draw("Arrow", 10, 100, 40, 110, 90, 130);
        a.draw("Freehand", 100, 100, 120, 140, 150, 110, 170, 130);
        a.draw("Text", 50, 150, 100, 170, 200, 190);
        for (String tool : new String[] {"Curve (right click ends it)", "Polyline (right click ends it)"}) {
            a.button(tool);
            a.press(10, 200);
            a.press(60, 220);
            a.press(110, 260);
            a.rightClick(110, 260);
        }
        File gif = dir.resolve("picture.gif").toFile();
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_BYTE_INDEXED), "gif", gif);
        Board.choose(Board.opening(Gui.button(a.frame, "Load image"), "Load Image"), gif);
        Gui.waitFor("the image", () -> a.figures().size() == 9);
        same();
    }

    @Test
    void moveScaleAndRotate() {
        a.menu("New");
        Figure f = a.rectangle(20, 20);
        a.select(21, 40, false);
        a.moveTo(21, 30);
        a.drag(21, 30, 31, 35, 41, 40);
        assertEquals(40, Board.bounds(f).getX());
        same();
        a.moveTo(100, 70);
        a.drag(100, 70, 110, 80, 120, 90);
        assertEquals(80, Board.bounds(f).getWidth(), 1);
        same();
        a.button("Rotate");
        a.press(41, 50);
        a.release(41, 50);
        a.moveTo(120, 90);
        a.drag(120, 90, 110, 110, 90, 120);
        assertNotEquals(80, Board.bounds(f).getWidth(), 1);
        same();
    }

    @Test
    void delete() {
        a.menu("New");
        a.rectangle(20, 20);
        a.rectangle(120, 20);
        a.select(21, 40, false);
        a.menu("Delete");
        assertEquals(1, a.figures().size());
        same();
    }

    @Test
    void groupAndUngroup() {
        a.menu("New");
        a.rectangle(20, 20);
        a.rectangle(120, 20);
        a.select(21, 40, true);
        a.menu("Group");
        assertEquals(1, a.figures().size());
        same();
        a.select(21, 40, false);
        a.menu("Ungroup");
        assertEquals(2, a.figures().size());
        same();
    }

    @Test
    void bringToFrontAndSendToBack() {
        a.menu("New");
        Figure left = a.rectangle(20, 20), right = a.rectangle(120, 20);
        a.select(21, 40, false);
        a.menu("BringFront");
        assertEquals(left, a.last());
        same();
        a.select(121, 40, false);
        a.button("Send to back");
        assertEquals(right, a.figures().firstElement());
        same();
    }

    void pickColour(String tip, Color c) {
        JDialog d = Board.opening(Gui.button(a.frame, tip), "Colors");
        Gui.onEdt(() -> Gui.find(d, JColorChooser.class).setColor(c));
        Gui.click(Gui.button(d, "OK"));
    }

    @Test
    void fillAndOutlineColour() {
        a.menu("New");
        Figure rect = a.rectangle(20, 20);
        pickColour("Fill colour", Color.red);
        pickColour("Outline colour", Color.blue);
        Gui.waitFor("the colours", () -> Color.blue.equals(rect.getStyle().getOuterColor()));
        assertEquals(Color.red, rect.getStyle().getColor());
        same();
    }

    @Test
    void lineStyleAndThickness() {
        a.menu("New");
        Figure rect = a.rectangle(20, 20);
        JDialog style = Board.opening(Gui.button(a.frame, "Line style"), "Drawing Styles");
        Gui.onEdt(() -> style.dispatchEvent(new MouseEvent(style, MouseEvent.MOUSE_CLICKED, 0, 0, 60, 70, 1, false)));
        JDialog thick = Board.opening(Gui.button(a.frame, "Line thickness"), "Line Thickness");
        Gui.onEdt(() -> Gui.find(thick, JTextField.class).setText("5"));
        Gui.click(Gui.button(thick, "OK"));
        Gui.waitFor("the thickness", () -> rect.getStyle().getStroke().getLineWidth() == 5);
        assertTrue(rect.getStyle().getStroke().getDashArray() != null);
        same();
    }

    @Test
    void fontAndText() {
        a.menu("New");
        WBText text = (WBText) a.draw("Text", 50, 100, 100, 120, 200, 140);
        JDialog d = Board.opening(Gui.button(a.frame, "Font and text"), "Text Properties");
        JTextField size = Gui.find(d, JTextField.class);
        Gui.onEdt(() -> { size.setText("30"); size.postActionEvent(); });
        Gui.onEdt(() -> Gui.find(d, JTextArea.class).setText("Hello"));
        Gui.click(Gui.button(d, "OK"));
        Gui.waitFor("the text", () -> "Hello".equals(text.getText()));
        assertEquals(30, text.getStyle().getFont().getSize());
        same();
    }

    @Test
    void filled() {
        a.menu("New");
        Figure rect = a.rectangle(20, 20);
        Gui.click(Gui.button(a.frame, "Filled"));
        assertTrue(rect.getStyle().isFilled());
        same();
    }

    /** B takes the zoom and shows it in its zoom box, and sends nothing back. */
    @Test
    void zoom() {
        a.menu("New");
        List<String> fromB = firedBy(b.wb);
        Gui.onEdt(() -> Gui.find(a.frame, JComboBox.class).setSelectedItem("200%"));
        Gui.waitFor("the zoom on B", () -> b.canvas().getZoom() == 2f);
        assertEquals("200%", Gui.find(b.frame, JComboBox.class).getSelectedItem());
        Gui.onEdt(() -> { });
        assertTrue(!fromB.contains("setZoom"), fromB.toString());
    }

    @Test
    void openASavedDocument() {
        File file = dir.resolve("drawing.wb").toFile();
        a.menu("New");
        DocumentTest.drawAndSave(a, file);
        Document first = a.doc();
        Board.choose(Board.opening(a.item("Open"), "Open Document"), file);
        Gui.waitFor("the opened tab", () -> a.doc() != first && a.doc().getFigures().size() == 2);
        same();
        assertEquals(file.getPath(), b.doc().getName());
    }

    /** Ids name the client, the kind and a number; an old id that comes back does not make a board reuse a number. */
    @Test
    void idsStayUniqueWhenAnUngroupBringsBackOldIds() {
        a.menu("New");
        a.rectangle(20, 20);
        a.rectangle(120, 20);
        a.select(21, 40, true);
        a.menu("Group");
        a.rectangle(20, 200);
        a.select(21, 40, false);
        a.menu("Ungroup");
        same();
        b.rectangle(220, 200);
        Gui.waitFor("B's rectangle on A", () -> a.figures().size() == 4);
        same();
        assertEquals(3, b.last().getID().split(":").length);
    }

    /** An ungroup that a board is told of is not told on. */
    @Test
    void ungroupWithoutTriggerFiresNothing() {
        a.menu("New");
        a.rectangle(20, 20);
        a.rectangle(120, 20);
        a.select(21, 40, true);
        a.menu("Group");
        same();
        List<String> fromB = firedBy(b.wb);
        Document d = (Document) b.model().getDocument(a.doc().getID());
        Gui.onEdt(() -> d.ungroupFigures(((Figure) d.getFigures().get(0)).getID(), false));
        assertEquals(2, d.getFigures().size());
        assertEquals(List.of(), fromB);
    }
}
