/*
 * Runs two boards, each in its own child JVM, joined through one shared port, and drives them with
 * text commands. Each test sends commands to peer A, and sometimes to B, through run. The child's
 * serve loop hands each command to Board helpers and returns a figure id, a state string or
 * nothing. same polls both peers' "state" until the strings match and contain the given parts. A
 * state string is split on " | " into a document header, then one entry per figure, each starting
 * with its id. "fired" returns and clears the events a peer's listeners recorded, so a test can
 * check that a board sent nothing back after applying the other's changes.
 */
package whiteboard;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.Frame;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.PrintStream;
import java.lang.reflect.Proxy;
import java.net.ServerSocket;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.TimeUnit;

import javax.imageio.ImageIO;
import javax.swing.JColorChooser;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JTextArea;
import javax.swing.JTextField;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;
import org.junit.jupiter.api.io.TempDir;

import edu.brasalia.mde.collaboration.DocumentListener;
import edu.brasalia.whiteboard.Document;
import edu.brasalia.whiteboard.collaboration.FigureListener;
import edu.brasalia.whiteboard.collaboration.StyleListener;
import edu.brasalia.whiteboard.collaboration.ViewListener;
import edu.brasalia.whiteboard.figures.Figure;
import edu.brasalia.whiteboard.figures.Style;
import edu.brasalia.whiteboard.figures.WBText;
import support.ChildProgram;
import support.Gui;

/**
 * Two users' boards, each in a JVM of its own, started as the README starts the host stand-in
 * (WhiteBoardHost with a user name and a port); a Peer there drives its board through Board's
 * helpers on lines from this test and answers with its document. What one board does, the other shows.
 */
@Timeout(value = 2, unit = TimeUnit.MINUTES, threadMode = Timeout.ThreadMode.SEPARATE_THREAD)
class CollaborationTest {
    @TempDir
    Path dir;

    Peer a, b;

    @BeforeEach
    void start() throws Exception {
        int port;
        // Port 0 makes the OS pick a free port; the socket is closed at once so the port is unused
        // when both peers are handed it.
        try (ServerSocket free = new ServerSocket(0)) { port = free.getLocalPort(); }
        // A and B get the same port number, which is what joins their boards.
        a = new Peer("A", port);
        b = new Peer("B", port);
    }

    @AfterEach
    void stop() {
        // The null checks cover a start that threw part way, for example when B failed after A was
        // already running; destroy ends each child JVM.
        if (a != null) a.process.destroy();
        if (b != null) b.process.destroy();
    }

    /** Waits until both boards show the same active document, and returns it. */
    String same(String... parts) {
        // An array lets the polling lambda keep the last two states read, so the catch can report
        // them.
        String[] s = new String[2];
        try {
            // Each check reads both states afresh, requires every given part to appear in A's
            // state, then requires B's state to be identical; same("none"), for example, waits
            // until both boards have no active document.
            Gui.waitFor("the same document on both boards", () -> {
                s[0] = a.run("state");
                s[1] = b.run("state");
                for (String p : parts) if (!s[0].contains(p)) return false;
                return s[0].equals(s[1]);
            });
        } catch (AssertionError e) {
            // On timeout the message gains the parts looked for and both last states, showing
            // where the boards differ.
            throw new AssertionError(e.getMessage() + " " + Arrays.toString(parts) + "\nA: " + s[0] + "\nB: " + s[1]);
        }
        // A's state is returned; it equals B's at this point.
        return s[0];
    }

    /** The figures of a state, each with its id first. */
    static List<String> figures(String state) {
        // "doc 7 name=x … | a:1 WBRectangle … | a:2 WBLine …" splits into the header and two
        // figure entries, and dropping index 0 leaves only the figures; a state of "none" gives an
        // empty list. The copy into an ArrayList is needed because the fixed-size list from
        // Arrays.asList throws on remove.
        List<String> f = new ArrayList<>(Arrays.asList(state.split(" \\| ")));
        f.remove(0);
        return f;
    }

    /**
     * The id is the text before the first space of a figure entry.
     */
    static String id(String figure) { return figure.split(" ")[0]; }

    @Test
    void newAndCloseDocument() {
        // same("doc ") waits until B also shows the new document before A closes it.
        a.run("menu New");
        same("doc ");
        a.run("menu Close");
        same("none");
    }

    @Test
    void openASavedDocument() {
        File file = dir.resolve("drawing.wb").toFile();
        // drawAndSave leaves a rectangle and a group, so the reopened document must show two
        // figures.
        a.run("menu New");
        a.run("save " + file);
        a.run("open " + file);
        // The space after the path makes the match end where the name ends, just before " zoom=".
        assertEquals(2, figures(same("name=" + file.getPath() + " ")).size());
    }

    @Test
    void drawEachFigureKind() throws Exception {
        a.run("menu New");
        // Six figures come from the draw, rect, Oval, Arrow, Freehand and Text commands, two more
        // from the loop and one from the image, which makes the nine checked at the end.
        a.run("draw Line 10 10 50 50 90 70");
        a.run("rect 100 10");
        a.run("draw Oval 200 10 240 40 260 50");
        a.run("draw Arrow 10 100 40 110 90 130");
        a.run("draw Freehand 100 100 120 140 150 110 170 130");
        a.run("draw Text 50 150 100 170 200 190");
        // Each press adds a point; the right click at the last point ends the curve or polyline.
        for (String tool : new String[] {"Curve (right click ends it)", "Polyline (right click ends it)"}) {
            a.run("button " + tool);
            a.run("press 10 200");
            a.run("press 60 220");
            a.run("press 110 260");
            a.run("right 110 260");
        }
        File gif = dir.resolve("picture.gif").toFile();
        // A blank 40 by 30 indexed image written as a GIF gives the Load Image dialog a real file
        // to load.
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_BYTE_INDEXED), "gif", gif);
        a.run("image " + gif);
        assertEquals(9, figures(same("WBImage")).size());
    }

    @Test
    void moveScaleAndRotate() {
        a.run("menu New");
        a.run("rect 20 20");
        // The rectangle spans x 20 to 80 and y 20 to 60, so (21, 40) is on its left edge.
        a.run("select 21 40");
        a.run("move 21 30");
        // Dragging from (21, 30) to (41, 40) moves the rectangle by 20 and 10, giving x=40, y=30
        // with its size unchanged.
        a.run("drag 21 30 31 35 41 40");
        same("[x=40.0,y=30.0,w=60.0,h=40.0]");
        // After the move the bottom-right corner sits at (100, 70); dragging it 20 right turns the
        // width from 60 into 80, and only the left, top and width are checked.
        a.run("move 100 70");
        a.run("drag 100 70 110 80 120 90");
        String scaled = same("[x=40.0,y=30.0,w=80.0");
        a.run("button Rotate");
        // The rotation is checked only as a change, on both boards, from the scaled state.
        a.run("press 41 50");
        a.run("release 41 50");
        a.run("move 120 90");
        a.run("drag 120 90 110 110 90 120");
        // same() with no parts waits for nothing but equal states.
        assertNotEquals(scaled, same());
    }

    @Test
    void delete() {
        a.run("menu New");
        a.run("rect 20 20");
        // rect answers with the new figure's id; after the left one is deleted, only this id may
        // remain.
        String right = a.run("rect 120 20");
        a.run("select 21 40");
        a.run("menu Delete");
        assertEquals(List.of(right), figures(same()).stream().map(CollaborationTest::id).toList());
    }

    /** B applies the group and the ungroup, and sends neither back. */
    @Test
    void groupAndUngroup() {
        a.run("menu New");
        a.run("rect 20 20");
        a.run("rect 120 20");
        // The right rectangle, drawn last, is already selected, so the shift click on the left one
        // selects both.
        a.run("select 21 40 shift");
        a.run("menu Group");
        assertEquals(1, figures(same("WBPolyFigure")).size());
        // Without shift, clicking the left edge now selects the group as a whole.
        a.run("select 21 40");
        a.run("menu Ungroup");
        assertEquals(2, figures(same("WBRectangle")).size());
        // B has made no earlier "fired" call, so "[]" covers every event B's listeners saw since
        // it started, across both the group and the ungroup.
        assertEquals("[]", b.run("fired"));
    }

    @Test
    void bringToFrontAndSendToBack() {
        a.run("menu New");
        String left = a.run("rect 20 20"), right = a.run("rect 120 20");
        a.run("select 21 40");
        // BringFront moves the left figure to the end of the list, giving the order right, left;
        // Send to back then puts right first.
        a.run("menu BringFront");
        assertEquals(List.of(right, left), figures(same()).stream().map(CollaborationTest::id).toList());
        a.run("select 121 40");
        a.run("button Send to back");
        assertEquals(right, id(figures(same()).get(0)));
    }

    @Test
    void fillAndOutlineColour() {
        a.run("menu New");
        a.run("rect 20 20");
        // The first word is parsed as hexadecimal RGB, so ff0000 is pure red; the words after it
        // are the tooltip of the button to click.
        a.run("colour ff0000 Fill colour");
        a.run("colour 0000ff Outline colour");
        same("fill=java.awt.Color[r=255,g=0,b=0]", "outline=java.awt.Color[r=0,g=0,b=255]");
    }

    @Test
    void lineStyleAndThickness() {
        a.run("menu New");
        a.run("rect 20 20");
        a.run("linestyle");
        a.run("thickness 5");
        // width=5.0 must appear on both boards, and a dash array other than null shows a dashed
        // row was applied.
        assertTrue(!same("width=5.0").contains("dash=null"));
    }

    @Test
    void fontAndText() {
        a.run("menu New");
        a.run("draw Text 50 100 100 120 200 140");
        a.run("text 30 Hello");
        // "size=30]" matches the end of the font's description in the state string.
        same("text=Hello", "size=30]");
    }

    @Test
    void filled() {
        a.run("menu New");
        a.run("rect 20 20");
        // The rectangle, just drawn, is still selected, so Filled applies to it.
        a.run("button Filled");
        same("filled=true");
    }

    /** B's zoom box shows the zoom too, at 500% as below, and B sends nothing back. */
    @Test
    void zoomShowsInThePeersZoomBox() {
        a.run("menu New");
        same("doc ");
        // This call clears B's record of the events caused by New, so the later check covers only
        // the zoom.
        b.run("fired");
        a.run("zoom 500%");
        // Choosing "500%" on A must set B's canvas zoom to 5.0 and show "500%" in B's zoom box.
        same("zoom=5.0 box=500%");
        assertEquals("[]", b.run("fired"));
    }

    /** A's last-used style is A's alone: B's next figure starts with B's. */
    @Test
    void bKeepsItsOwnStyleWhileAChangesItsOwn() {
        a.run("menu New");
        a.run("rect 20 20");
        a.run("button Filled");
        a.run("thickness 6");
        same("filled=true", "width=6.0");
        String oval = b.run("draw Oval 200 10 240 40 260 50");
        // B's oval is the second figure, after A's rectangle; filled=false and width=1.0 are B's
        // defaults, untouched by A's changes.
        String drawn = figures(same(oval)).get(1);
        assertTrue(drawn.contains("filled=false") && drawn.contains("width=1.0"), drawn);
    }

    /** Ids name the client; an old id that an ungroup brings back does not make B issue a number twice. */
    @Test
    void idsDrawnOnBothBoardsDoNotCollide() {
        a.run("menu New");
        String fromA = a.run("rect 20 20");
        a.run("rect 120 20");
        a.run("select 21 40 shift");
        a.run("menu Group");
        same("WBPolyFigure");
        // B draws while A's two rectangles exist only inside the group.
        String fromB = b.run("rect 20 200");
        a.run("select 21 40");
        a.run("menu Ungroup");
        // The ungroup brings back A's first rectangle under its old id.
        same(fromA);
        b.run("rect 120 200");
        b.run("rect 220 200");
        List<String> ids = figures(same()).stream().map(CollaborationTest::id).toList();
        // A's two rectangles and B's three must carry five different ids.
        assertEquals(5, ids.stream().distinct().count(), ids.toString());
        // The part of an id before the colon differs between the two clients.
        assertNotEquals(fromA.split(":")[0], fromB.split(":")[0]);
    }

    // ---- the peer ------------------------------------------------------------------------------

    /** One user's board in a JVM of its own; main runs there. */
    static class Peer extends ChildProgram {
        /**
         * The class whose main the child runs is passed on, with the user name and port as that
         * main's arguments.
         */
        Peer(String user, int port) throws Exception {
            super(Peer.class, user, String.valueOf(port));
        }

        /**
         * The child JVM has one board, set once in main and used by every command.
         */
        static Board board;
        /**
         * A synchronized Vector, added to by the listener proxy and read and cleared by the
         * "fired" command.
         */
        static final Vector<String> fired = new Vector<>();

        public static void main(String[] args) throws Exception {
            PrintStream answers = System.out;
            Thread host = new Thread(() -> {
                // WhiteBoardHost is loaded by name and its main invoked with the same arguments;
                // casting args to Object passes the array as the single argument instead of
                // spreading it as varargs.
                try { Class.forName("WhiteBoardHost").getMethod("main", String[].class).invoke(null, (Object) args); }
                catch (Exception e) { e.printStackTrace(); }
            });
            host.setDaemon(true); // a host that never links ends with this JVM
            host.start();
            // The second JVM may still be starting: allow a busy machine.
            Gui.waitFor("the board", 60000, () -> Gui.frames().stream().anyMatch(Frame::isShowing));
            // An empty list of earlier frames means no frame is excluded when the board's frame is
            // looked for.
            board = new Board(Gui.newFrame(List.of()));
            // Records the events this board fires, to see that it sends nothing back; its scroll bars
            // send their own moves (adjustView) whenever they move, a zoom's too.
            Object spy = Proxy.newProxyInstance(Peer.class.getClassLoader(),
                new Class[] {DocumentListener.class, FigureListener.class, ViewListener.class, StyleListener.class},
                (p, m, a) -> {
                    // The proxy implements all four listener interfaces, so every call to it,
                    // whichever interface it belongs to, is logged under its method name, except
                    // adjustView.
                    if (!m.getName().equals("adjustView")) fired.add(m.getName());
                    return null;
                });
            // The same proxy is registered as each of the four listener kinds.
            board.wb.addDocumentListener((DocumentListener) spy);
            board.wb.addFigureListener((FigureListener) spy);
            board.wb.addViewListener((ViewListener) spy);
            board.wb.addStyleListener((StyleListener) spy);
            // w holds the command's words and rest the text after the first word, as the colour
            // case shows by cutting w[1] from its start; cases that break answer null, and draw,
            // rect, state, fired and unknown commands answer with text.
            ChildProgram.serve(answers, (w, rest) -> {
                switch (w[0]) {
                    case "menu": board.menu(rest); break;
                    case "button": board.button(rest); break;
                    // The tool name is the second word and the points follow it; the answer is the
                    // new figure's id.
                    case "draw": return board.draw(w[1], ints(w, 2)).getID();
                    case "rect": return board.rectangle(i(w[1]), i(w[2])).getID();
                    // Any fourth word, such as "shift", adds to the selection.
                    case "select": board.select(i(w[1]), i(w[2]), w.length > 3); break;
                    case "press": board.press(i(w[1]), i(w[2])); break;
                    case "release": board.release(i(w[1]), i(w[2])); break;
                    case "move": board.moveTo(i(w[1]), i(w[2])); break;
                    case "right": board.rightClick(i(w[1]), i(w[2])); break;
                    case "drag": board.drag(ints(w, 1)); break;
                    case "colour": colour(new Color(Integer.parseInt(w[1], 16)), rest.substring(w[1].length()).trim()); break;
                    case "linestyle": lineStyle(); break;
                    case "thickness": thickness(rest); break;
                    case "text": text(w[1], w[2]); break;
                    // The zoom box is set to the text given, such as "500%".
                    case "zoom": Gui.onEdt(() -> Gui.find(board.frame, JComboBox.class).setSelectedItem(rest)); break;
                    // opening clicks Load image later and waits for the "Load Image" dialog, whose
                    // chooser then gets the file.
                    case "image": Board.choose(Board.opening(Gui.button(board.frame, "Load image"), "Load Image"), new File(rest)); break;
                    // Reuses the document tests' drawing, so the saved file holds a rectangle and
                    // a group.
                    case "save": DocumentTest.drawAndSave(board, new File(rest)); break;
                    case "open": Board.choose(Board.opening(board.item("Open"), "Open Document"), new File(rest)); break;
                    case "state": return state();
                    // Clearing after reading means each call covers only the events since the
                    // previous one.
                    case "fired": { String events = fired.toString(); fired.clear(); return events; }
                    default: return "error: unknown " + w[0];
                }
                return null;
            });
        }

        static int i(String s) { return Integer.parseInt(s); }

        static int[] ints(String[] w, int from) {
            // Parses every word from index from to the end as an int, the points of a drag or
            // draw.
            return Arrays.stream(w, from, w.length).mapToInt(Integer::parseInt).toArray();
        }

        static void colour(Color c, String tip) {
            // The colour dialog is waited for by its title, its chooser set on the event thread,
            // then confirmed with OK.
            JDialog d = Board.opening(Gui.button(board.frame, tip), "Colors");
            Gui.onEdt(() -> Gui.find(d, JColorChooser.class).setColor(c));
            Gui.click(Gui.button(d, "OK"));
        }

        /** Picks a dashed row of the line style dialog. */
        static void lineStyle() {
            JDialog d = Board.opening(Gui.button(board.frame, "Line style"), "Drawing Styles");
            // The click is built in the dialog's own coordinates, (60, 70), and dispatched
            // straight to the dialog as a single click with no modifiers.
            Gui.onEdt(() -> d.dispatchEvent(new MouseEvent(d, MouseEvent.MOUSE_CLICKED, 0, 0, 60, 70, 1, false)));
        }

        static void thickness(String width) {
            JDialog d = Board.opening(Gui.button(board.frame, "Line thickness"), "Line Thickness");
            // The width is typed into the dialog's text field before OK confirms it.
            Gui.onEdt(() -> Gui.find(d, JTextField.class).setText(width));
            Gui.click(Gui.button(d, "OK"));
        }

        static void text(String size, String text) {
            JDialog d = Board.opening(Gui.button(board.frame, "Font and text"), "Text Properties");
            JTextField field = Gui.find(d, JTextField.class);
            // postActionEvent fires the field's action listeners so the size is taken before the
            // text is set and OK is pressed.
            Gui.onEdt(() -> { field.setText(size); field.postActionEvent(); });
            Gui.onEdt(() -> Gui.find(d, JTextArea.class).setText(text));
            Gui.click(Gui.button(d, "OK"));
        }

        /** The active document: its id, name, zoom and the zoom box, then each figure's id, kind, bounds and style. */
        static String state() {
            // The array lets the event-thread lambda write the result; it stays "none" when there
            // is no active document.
            String[] s = { "none" };
            // Built on the event thread, where Board dispatches its mouse events.
            Gui.onEdt(() -> {
                Document d = board.doc();
                if (d == null) return;
                s[0] = "doc " + d.getID() + " name=" + d.getName() + " zoom=" + board.canvas().getZoom()
                    + " box=" + Gui.find(board.frame, JComboBox.class).getSelectedItem();
                for (Object o : d.getFigures()) {
                    Figure f = (Figure) o;
                    Style st = f.getStyle();
                    // Each entry reads id, class name, bounds as "[x=..,y=..,w=..,h=..]", fill,
                    // outline, filled flag, dash array and line width.
                    s[0] += " | " + f.getID() + " " + f.getClass().getSimpleName() + " " + Board.bounds(f)
                        + " fill=" + st.getColor() + " outline=" + st.getOuterColor() + " filled=" + st.isFilled()
                        + " dash=" + Arrays.toString(st.getStroke().getDashArray()) + " width=" + st.getStroke().getLineWidth();
                    // Text figures also add their text and font, whose description ends in
                    // "size=N]".
                    if (f instanceof WBText) s[0] += " text=" + ((WBText) f).getText() + " font=" + st.getFont();
                }
            });
            return s[0];
        }
    }
}
