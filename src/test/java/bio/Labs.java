package bio;

import java.awt.Component;
import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.awt.geom.Point2D;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.text.JTextComponent;

import edu.brasalia.bio.Bio;
import edu.brasalia.bio.BioLab;
import edu.brasalia.whiteboard.gui.DocumentCanvas;

import support.Gui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

/** Starts the Bio program as its main does and works its lab window as a user does. */
final class Labs {
    final JFrame frame;
    final Bio bio;

    private Labs(JFrame frame) {
        this.frame = frame;
        this.bio = Gui.find(frame, Bio.class);
    }

    /** A child program's main: runs a lab to its last step, then presses the last next, which must end the program. */
    static void lastNext(Callable<Labs> lab) {
        try {
            Labs labs = lab.call();
            System.out.println("the last next");
            labs.click("next");
            Thread.sleep(10000);
        } catch (Throwable e) {
            e.printStackTrace();
            System.exit(2);
        }
        System.exit(3);
    }

    /** Runs a test class's main as a program of its own and checks it ends, with status 0, after the last next. */
    static void runAlone(Class<?> test, int seconds) throws Exception {
        Path out = Files.createTempFile(test.getSimpleName(), ".txt");
        Process p = new ProcessBuilder(System.getProperty("java.home") + File.separator + "bin" + File.separator + "java",
            "-cp", System.getProperty("java.class.path"), test.getName())
            .redirectErrorStream(true).redirectOutput(out.toFile()).start();
        assertTrue(p.waitFor(seconds, TimeUnit.SECONDS), "the program did not end");
        String output = Files.readString(out);
        assertEquals(0, p.exitValue(), output);
        assertTrue(output.contains("the last next"), output);
        Files.delete(out);
    }

    static Labs start() {
        List<Frame> before = Gui.frames();
        Bio.main(new String[0]);
        return new Labs((JFrame) Gui.newFrame(before));
    }

    static Labs of(JFrame frame) { return new Labs(frame); }

    JMenuItem item(String text) {
        javax.swing.JMenu labs = bio.getBioView().getRootPane().getJMenuBar().getMenu(0);
        for (int i = 0; i < labs.getItemCount(); i++)
            if (text.equals(labs.getItem(i).getText())) return labs.getItem(i);
        throw new AssertionError("no menu item " + text);
    }

    /** Picks a lab from the Labs menu and returns the lab its handler built. */
    <T extends BioLab> T open(String item, String labField) {
        JMenuItem mi = item(item);
        Gui.click(mi);
        return Gui.field(mi.getActionListeners()[0], labField);
    }

    String page() {
        // The page's text, read under the document's lock: the page loads on a thread of its own.
        javax.swing.text.Document page = Gui.find(bio.getBrowser(), JTextComponent.class).getDocument();
        String[] text = {""};
        page.render(() -> {
            try { text[0] = page.getText(0, page.getLength()); } catch (javax.swing.text.BadLocationException e) { }
        });
        return text[0];
    }

    void waitPage(String text) {
        Gui.waitFor("page with \"" + text + "\"", () -> page().contains(text));
    }

    void click(String button) { Gui.click(Gui.button(frame, button)); }

    /** Presses, drags in steps and releases the mouse on the lab canvas. */
    void drag(Point2D from, Point2D to) {
        DocumentCanvas canvas = Gui.find(frame, DocumentCanvas.class);
        mouse(canvas, MouseEvent.MOUSE_PRESSED, from.getX(), from.getY());
        for (int i = 1; i <= 5; i++)
            mouse(canvas, MouseEvent.MOUSE_DRAGGED, from.getX() + (to.getX() - from.getX()) * i / 5,
                from.getY() + (to.getY() - from.getY()) * i / 5);
        mouse(canvas, MouseEvent.MOUSE_RELEASED, to.getX(), to.getY());
    }

    static void mouse(Component c, int id, double x, double y) {
        int mods = id == MouseEvent.MOUSE_RELEASED ? 0 : InputEvent.BUTTON1_DOWN_MASK;
        Gui.onEdt(() -> c.dispatchEvent(new MouseEvent(c, id, System.currentTimeMillis(), mods,
            (int) Math.round(x), (int) Math.round(y), 1, false, MouseEvent.BUTTON1)));
    }

    /** The text of the lab's warning box if it shows (of each box, a line each, if more show), else null. */
    static String warning() {
        String[] text = new String[1];
        Gui.onEdt(() -> {
            for (Window w : Window.getWindows())
                if (w instanceof JDialog && w.isShowing())
                    text[0] = (text[0] == null ? "" : text[0] + "\n") + Gui.find((JDialog) w, JLabel.class).getText().trim();
        });
        return text[0];
    }

    /** Reads the warning, presses its OK and checks that the box is gone. */
    static String dismissWarning() {
        Gui.waitFor("the warning box", () -> warning() != null);
        String text = warning();
        for (Window w : Window.getWindows())
            if (w instanceof JDialog && w.isShowing()) Gui.click(Gui.button((JDialog) w, "OK"));
        if (warning() != null) throw new AssertionError("OK left the warning showing");
        return text;
    }

    /** Clicks the "next" link of the help page. */
    void nextLink() {
        JEditorPane html = Gui.find(bio.getBrowser(), JEditorPane.class);
        Rectangle[] link = new Rectangle[1];
        Gui.onEdt(() -> {
            try {
                String text = html.getDocument().getText(0, html.getDocument().getLength());
                link[0] = html.modelToView(text.lastIndexOf("next") + 1);
            } catch (javax.swing.text.BadLocationException e) {
                throw new RuntimeException(e);
            }
        });
        mouse(html, MouseEvent.MOUSE_CLICKED, link[0].getCenterX(), link[0].getCenterY());
    }

    /**
     * Child program for the tests that end the JVM: "close" closes the window, "exit" presses EXIT,
     * "back" sees a warning, presses Back and closes the fresh window.
     */
    public static void main(String[] args) throws Exception {
        Labs labs = start();
        if (!args[0].equals("close")) labs.open("Centrifuge", "centrifugeLab");
        if (args[0].equals("exit")) labs.click("EXIT");
        if (args[0].equals("back")) {
            labs.click("next");
            dismissWarning();
            List<Frame> before = Gui.frames();
            labs.click("Back");
            labs = of((JFrame) Gui.newFrame(before));
        }
        JFrame window = labs.frame;
        Gui.onEdt(() -> window.dispatchEvent(new WindowEvent(window, WindowEvent.WINDOW_CLOSING)));
        Thread.sleep(10000);
        System.exit(3);
    }
}
