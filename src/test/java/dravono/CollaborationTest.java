/*
 * Runs two editors in separate JVMs joined to one session and checks that what one user does shows
 * up for the other. Each Peer child starts the host program on a thread of its own, puts its frame
 * and editor in DravonoTest's static fields, then serves text commands from this JVM. State
 * answers with a one-line dump of the open document, and every other known command drives the
 * editor. Tests send commands to either side, then poll both with same until the dumps match and
 * contain the expected parts.
 */
package dravono;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeTrue;

import java.awt.event.MouseEvent;
import java.io.File;
import java.io.PrintStream;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.TreeMap;

import javax.swing.AbstractButton;
import javax.swing.JToggleButton;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;
import org.junit.jupiter.api.io.TempDir;

import dravono.presentation.DravonoEditor;
import manifold.domain.Glyph;
import support.ChildProgram;
import support.Gui;

/**
 * Two users share one drawing. Each runs in a JVM of its own, started as the README starts the
 * host stand-in (DravonoHost with a user name and a port, in 002_dravono); a Peer there drives its
 * editor through DravonoTest's helpers on lines from this test and answers with its document.
 */
@Timeout(value = 2, unit = TimeUnit.MINUTES, threadMode = Timeout.ThreadMode.SEPARATE_THREAD)
class CollaborationTest {
    /**
     * Both peers live for the whole class, so the tests share their editors. Only the open
     * document is reset between tests.
     */
    static Peer user1, user2;

    @BeforeAll
    static void start() throws Exception {
        // Skips the whole class, rather than failing it, unless the working directory is
        // 002_dravono, where the view properties file must also exist.
        assumeTrue(new File("").getAbsoluteFile().getName().equals("002_dravono"), "runs in 002_dravono (surefire execution 'dravono')");
        assertTrue(new File("defaultDocumentView.xml").isFile(), "the editor's view properties");
        int port;
        // Port 0 makes the system pick a free port, whose number both peers are given.
        try (ServerSocket free = new ServerSocket(0)) { port = free.getLocalPort(); }
        user1 = new Peer("user1", port);
        user2 = new Peer("user2", port);
    }

    @AfterAll
    static void stop() {
        // The null checks cover a start that was skipped or failed before a peer was made.
        if (user1 != null) user1.process.destroy();
        if (user2 != null) user2.process.destroy();
    }

    @AfterEach
    void closeDocument() {
        user1.run("close");
        // Only user 1 closes, so waiting for none on both sides checks that the close reached user
        // 2.
        same("none");
    }

    /** Waits until both users show the same document, and returns it. */
    static String same(String... parts) {
        String[] s = new String[2];
        Gui.waitFor("the same document on both sides", () -> {
            s[0] = user1.run("state");
            s[1] = user2.run("state");
            // Parts are checked only in user 1's dump, and equality then extends them to user 2's.
            // The two requests are separate, so polling goes on until one pair of reads agrees.
            for (String p : parts) if (!s[0].contains(p)) return false;
            return s[0].equals(s[1]);
        });
        // The last dump read, which equals user 2's.
        return s[0];
    }

    /**
     * The dump is a header plus one " | "-separated entry per figure: "doc 7 drawn 1 | …" splits
     * into 2 pieces, which is 1 figure, and a header alone gives 0.
     */
    static int figures(String state) { return state.split(" \\| ").length - 1; }

    /** User 1 makes a new document, and user 2 has it. */
    static void newDocument() {
        user1.run("menu New");
        // "doc " with its space matches only a dump that has a document, never "none".
        same("doc ");
    }

    // ---- jobs ----------------------------------------------------------------------------------

    @Test
    void documentUser1CreatesReachesUser2(@TempDir Path dir) throws Exception {
        newDocument();
        assertEquals(0, figures(same()));
        user1.run("close");
        same("none");
        File file = dir.resolve("room.xml").toFile();
        // A desk that refers to another file through xlink:href, and a PolyGlyph2D group holding a
        // cabinet, so the open must carry both the reference and the group to user 2.
        Files.writeString(file.toPath(), "<DOCUMENT xmlns:xlink='http://www.w3.org/1999/xlink'>"
            + "<GLYPH type='dravono.domain.DeskFigure' xlink:href='other.xml'><TRANSFORMATION type='dravono.domain.Transform2D' value='1 0 1 1 0'/></GLYPH>"
            + "<POLYGLYPH type='dravono.domain.PolyGlyph2D'><GLYPH type='dravono.domain.CabinetFigure'><TRANSFORMATION type='dravono.domain.Transform2D' value='3 0 1 1 0'/></GLYPH>"
            + "<TRANSFORMATION type='dravono.domain.Transform2D' value='0 0 1 1 0'/></POLYGLYPH></DOCUMENT>");
        user1.run("open " + file);
        same("drawn 2", "xlink:href=other.xml", "PolyGlyph2D");
    }

    @Test
    void figureMadeOnOneSideAppearsOnTheOther() {
        newDocument();
        for (String tool : "Line Rectangle Text Desk Bookcase Cabinet".split(" ")) {
            user1.run("tool " + tool);
            // Every figure is placed at (2, -1), so each transform in the dump starts with 2.0
            // -1.0.
            user1.run("click 2 -1");
        }
        // The image tool first asks for a file, which Peer.image answers before the click places
        // the image.
        user1.run("image " + new File("src/main/resources/dravono/resources/images/image.gif").getAbsolutePath());
        user1.run("click 2 -1");
        same("ImageFigure");
        user2.run("tool Path");
        // User 2's path comes last, so the wait for PathFigure also covers the figures user 1
        // placed first.
        user2.run("drag 0 0 2 2");
        String both = same("PathFigure");
        assertEquals(8, figures(both), "each figure once on each side: nothing comes back");
        assertTrue(both.contains("drawn 8"), both);
        for (String figure : "LineFigure RectangleFigure TextGlyph DeskFigure BookcaseFigure CabinetFigure ImageFigure".split(" "))
            assertTrue(both.contains(figure + " 2.0 -1.0 "), figure);
    }

    @Test
    void selectMoveAndRotateShowOnBoth() {
        newDocument();
        user1.run("tool Cabinet");
        user1.run("click 0 0");
        same("CabinetFigure");
        user2.run("drag 0 0 2 1");
        // The fifth transform field is the rotation, which the Rotate drag below changes.
        same("CabinetFigure 2.0 1.0 1.0 1.0 0.0 ");
        user2.run("tool Rotate");
        // About the cabinet at (2, 1), the pointer sweeps from straight above it (2, 1.5) to
        // straight left of it (1.5, 1). That is a quarter turn, π/2.
        user2.run("drag 2 1.5 1.5 1");
        same("CabinetFigure 2.0 1.0 1.0 1.0 " + Math.PI / 2 + " ");
    }

    @Test
    void propertyEditShowsOnBoth() {
        newDocument();
        user1.run("tool Desk");
        user1.run("click 0 0");
        same("DeskFigure");
        // Edit finds the figure by a point on it, then gives the property key and its new value.
        user2.run("edit 0 0 stroke.width 0.25");
        same("stroke.width=0.25");
    }

    @Test
    void deleteCutPasteAndClearShowOnBoth() {
        newDocument();
        user1.run("tool Desk");
        user1.run("click -3 0");
        user1.run("tool Bookcase");
        user1.run("click 3 0");
        same("DeskFigure", "BookcaseFigure");
        user1.run("click -3 0");
        user1.run("menu Delete");
        assertEquals(1, figures(same("drawn 1", "BookcaseFigure")));
        user2.run("click 3 0");
        user2.run("menu Cut");
        // Cut empties the document on both sides, and Paste then brings the bookcase back at its
        // old place (3, 0).
        same("drawn 0");
        user2.run("menu Paste");
        same("drawn 1", "BookcaseFigure 3.0 0.0 ");
        // User 1 can move the figure user 2 pasted, so the pasted copy is shared like any other
        // figure.
        user1.run("drag 3 0 1 1");
        same("BookcaseFigure 1.0 1.0 ");
        user1.run("menu ClearDocument");
        assertEquals(0, figures(same("drawn 0")));
    }

    @Test
    void user1TelepointerMovesOnUser2Screen() {
        newDocument();
        user1.run("tool Telepointer");
        // Taking the telepointer tool alone adds a Telepointer figure to the shared document.
        same("Telepointer");
        user1.run("press 1 1");
        user1.run("move -2 3");
        same("Telepointer -2.0 3.0 ", "glyph.visible=true");
        user1.run("release -2 3");
        // Release hides the telepointer but leaves it where it was.
        same("Telepointer -2.0 3.0 ", "glyph.visible=false");
        user2.run("tool Telepointer");
        user2.run("drag 1 1 4 4");
        String both = same("Telepointer 4.0 4.0 ");
        assertTrue(both.contains("Telepointer -2.0 3.0 "), "user 2 moves its own telepointer, not user 1's");
    }

    @Test
    void telepointersAreMadeAgainAfterClearDocument() {
        newDocument();
        user1.run("tool Telepointer");
        // Each user's telepointer is a figure of its own, so drawn counts one per user.
        same("drawn 1");
        user2.run("tool Telepointer");
        same("drawn 2");
        user1.run("menu ClearDocument");
        same("drawn 0");
        // After ClearDocument a user's telepointer comes back only on that user's next drag.
        user1.run("drag 1 1 -2 3");
        same("drawn 1");
        user2.run("drag 1 1 4 4");
        assertEquals(2, figures(same("drawn 2", "Telepointer -2.0 3.0 ", "Telepointer 4.0 4.0 ")));
    }

    @Test
    void furnitureTakesItsUsersColour() {
        newDocument();
        user1.run("tool Desk");
        user1.run("click -2 0");
        same("DeskFigure");
        user2.run("tool Cabinet");
        user2.run("click 2 0");
        String both = same("CabinetFigure");
        // Figures are told apart by the class in each dump entry: user 1's desk is red and user
        // 2's cabinet green.
        for (String f : both.split(" \\| ")) {
            if (f.contains("DeskFigure")) assertTrue(f.contains("fill.color=java.awt.Color[r=255,g=0,b=0]"), f);
            if (f.contains("CabinetFigure")) assertTrue(f.contains("fill.color=java.awt.Color[r=0,g=255,b=0]"), f);
        }
    }

    // ---- the peer ------------------------------------------------------------------------------

    /** One user's editor in a JVM of its own; main runs there. */
    static class Peer extends ChildProgram {
        Peer(String user, int port) throws Exception {
            // The child JVM runs Peer.main with the user name and port as its arguments.
            super(Peer.class, user, String.valueOf(port));
        }

        public static void main(String[] args) throws Exception {
            // System.out is captured before the host starts, and the answers are written to that
            // stream.
            PrintStream answers = System.out;
            new Thread(() -> {
                // DravonoHost is in the unnamed package, so it is loaded by name and its main is
                // invoked with the same arguments on a thread of its own. That leaves this thread
                // free to serve commands.
                try { Class.forName("DravonoHost").getMethod("main", String[].class).invoke(null, (Object) args); }
                catch (Exception e) { e.printStackTrace(); }
            }).start();
            // DravonoTest's helpers work on these static fields, so both must be set before the
            // first command is served.
            DravonoTest.frame = Gui.newFrame(List.of());
            DravonoTest.editor = (DravonoEditor) DravonoEditor.getAppearanceListener();
            // w holds a request's words, and rest its text after the command word, so paths and
            // menu names are passed whole.
            ChildProgram.serve(answers, (w, rest) -> {
                switch (w[0]) {
                    case "menu": DravonoTest.menu(rest); break;
                    case "open": DravonoTest.menu("OpenXML", new File(rest)); break;
                    case "tool": DravonoTest.tool(rest); break;
                    case "image": image(rest); break;
                    case "click": DravonoTest.click(d(w[1]), d(w[2])); break;
                    case "drag": DravonoTest.drag(d(w[1]), d(w[2]), d(w[3]), d(w[4])); break;
                    case "press": mouse(MouseEvent.MOUSE_PRESSED, w); break;
                    case "move": mouse(MouseEvent.MOUSE_DRAGGED, w); break;
                    case "release": mouse(MouseEvent.MOUSE_RELEASED, w); break;
                    case "edit": DravonoTest.edit(d(w[1]), d(w[2]), w[3], w[4]); break;
                    // Closing with no view open does nothing, so the close after each test still
                    // works when a test left no document open.
                    case "close": if (DravonoTest.view() != null) DravonoTest.menu("Close"); break;
                    case "state": return state();
                    // An unknown command returns an error text instead of throwing, so the serving
                    // loop goes on.
                    default: return "error: unknown " + w[0];
                }
                return null;
            });
        }

        static double d(String s) { return Double.parseDouble(s); }

        /**
         * Sends one raw mouse event at the given point, so the telepointer's press, move and
         * release can be separate steps.
         */
        static void mouse(int id, String[] w) { DravonoTest.send(DravonoTest.mouse(id, d(w[1]), d(w[2]))); }

        /** Takes the image tool, which asks for the image first. */
        static void image(String path) {
            AbstractButton tool = Gui.find(DravonoTest.frame, JToggleButton.class, b -> "Image".equals(b.getToolTipText()));
            // invokeLater keeps the click from blocking this thread, because the tool then asks
            // for a file, which choose answers.
            SwingUtilities.invokeLater(tool::doClick);
            DravonoTest.choose(new File(path));
        }

        /** The document: its id, how many figures are drawn, then each figure with its transform and properties. */
        static String state() {
            String[] s = { "none" };
            // The dump is built on the event thread and stays "none" when no view is open.
            Gui.onEdt(() -> {
                if (DravonoTest.view() == null) return;
                s[0] = "doc " + DravonoTest.doc().getId() + " drawn " + DravonoTest.drawn();
                for (Glyph g : DravonoTest.figures())
                    s[0] += " | " + g.getId() + " " + g.getClass().getSimpleName() + " " + g.getTransform() + " "
                        + new TreeMap<Object, Object>(g.getPropertyValues());
            });
            // The TreeMap above orders the properties by key, so both sides list them in the same
            // order and the dumps can be compared as strings.
            return s[0];
        }
    }
}
