/*
 * Tests how the whiteboard starts: the launcher, a single board, and the whiteboard applet in a
 * host frame. The launcher and the applet host live in the default package, so they are reached by
 * reflection through defaultPackage. The launcher's counting and its exit-on-close are tested in a
 * child JVM whose entry point is this class's main. That child prints the board titles and closes
 * one board, and the parent checks its output and exit code. The bad-argument case runs in this
 * JVM, with System.out captured.
 */
package whiteboard;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.applet.Applet;
import java.awt.Frame;
import java.awt.event.WindowEvent;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.swing.JMenuBar;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import edu.brasalia.whiteboard.WhiteBoard;
import edu.brasalia.whiteboard.WhiteBoardApplet;
import edu.brasalia.whiteboard.tools.SelectTool;
import support.Gui;

class StartTest {
    @AfterEach
    void close() { Gui.closeAll(); }

    /** WBLauncher and AppletFrame are in the default package, which a named package cannot import. */
    static Class<?> defaultPackage(String name) throws Exception { return Class.forName(name); }

    /** Run in a child JVM by the launcher test: starts WBLauncher, prints the titles, closes one board. */
    public static void main(String[] args) throws Exception {
        defaultPackage("WBLauncher").getMethod("main", String[].class).invoke(null, (Object) args);
        List<Frame> boards = new ArrayList<>();
        // A board frame is any showing frame that holds exactly one WhiteBoard component, which
        // leaves out other showing windows.
        for (Frame f : Frame.getFrames())
            if (f.isShowing() && Gui.all(f, WhiteBoard.class, w -> true).size() == 1) boards.add(f);
        List<String> titles = new ArrayList<>();
        for (Frame f : boards) titles.add(f.getTitle());
        System.out.println(titles);
        Frame first = boards.get(0);
        // The close is dispatched on the event thread, and the call waits until the launcher's
        // window listener has handled it.
        SwingUtilities.invokeAndWait(() -> first.dispatchEvent(new WindowEvent(first, WindowEvent.WINDOW_CLOSING)));
        // If the launcher exits when the board closes, the process ends during this sleep.
        // Otherwise exit code 3 reaches the parent, and its check for 0 fails.
        Thread.sleep(20000);
        System.exit(3);
    }

    @Test
    void launcherOpensBoardsCountingDownAndClosingOneExits() throws Exception {
        // Uses the java executable of the running JDK and the same class path, so the child sees
        // the same classes.
        String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
        Process p = new ProcessBuilder(java, "-cp", System.getProperty("java.class.path"), "whiteboard.StartTest", "3")
            .redirectErrorStream(true).start();
        // The 60-second limit leaves room for the child's 20-second fallback, so a launcher that
        // never exits fails here.
        assertTrue(p.waitFor(60, TimeUnit.SECONDS), "the launcher exits when a board closes");
        String out = new String(p.getInputStream().readAllBytes());
        assertTrue(out.contains("[Whiteboard 2, Whiteboard 1, Whiteboard 0]"), out);
        // Exit code 0 can come only from the launcher's own exit, because the fallback in main
        // exits with 3.
        assertEquals(0, p.exitValue(), out);
    }

    @Test
    void launcherPrintsUsageForABadArgument() throws Exception {
        PrintStream old = System.out;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The launcher's usage text goes to System.out, which is captured here. The finally block
        // restores it even if the call throws.
        System.setOut(new PrintStream(out));
        try {
            // "two" is not a number, which is the bad argument that should bring up the usage
            // text.
            defaultPackage("WBLauncher").getMethod("main", String[].class).invoke(null, (Object) new String[] {"two"});
        } finally {
            System.setOut(old);
        }
        assertTrue(out.toString().contains("Where # is the number of white boards to be created."));
    }

    /** One board, with its four bars built from the bundles and the Select tool active. */
    @Test
    void whiteBoardStartsWithItsBarsAndTheSelectTool() {
        Board b = Board.start();
        assertEquals("Whiteboard", b.frame.getTitle());
        assertEquals(4, Gui.find(b.frame, JMenuBar.class).getMenuCount());
        assertTrue(b.model().getCurrentTool() instanceof SelectTool);
        assertTrue(Gui.button(b.frame, "Select").isSelected());
        // The board starts with no document, so a document is created before drawing. The test
        // then checks that exactly one figure lands in it.
        b.menu("New");
        b.rectangle(20, 20);
        assertEquals(1, b.figures().size());
    }

    @Test
    void appletRunsTheWhiteBoardInTheHost() throws Exception {
        Constructor<?> hostClass = defaultPackage("AppletFrame").getConstructor(Applet.class, int.class, int.class);
        Frame[] host = new Frame[1];
        // The host is built on the event thread because its constructor builds a frame and calls
        // init and start. The one-element array carries the frame out of the lambda.
        Gui.onEdt(() -> {
            try {
                host[0] = (Frame) hostClass.newInstance(new WhiteBoardApplet(), 600, 400);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        // Wraps the host frame so the same Board helpers find buttons and the model inside the
        // applet.
        Board b = new Board(host[0]);
        Gui.click(Gui.button(host[0], "New document"));
        assertEquals(1, b.model().getDocuments().size());
    }
}
