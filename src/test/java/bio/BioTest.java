/*
 * Tests open the Bio suite through the Labs helper, through an applet host found by name, or in a
 * child JVM. They check the window, its Labs menu, the applets, the next, Back and Exit controls,
 * and the help page's next link. Ending the program is checked in a separate process whose exit
 * value must be zero, so System.exit does not end the test run. Several tests check that a closed
 * or replaced lab no longer answers next: the old state machine must stay where it was while the
 * new lab gives its own warning.
 */
package bio;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.applet.Applet;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.WindowEvent;
import java.io.File;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuItem;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import edu.brasalia.bio.Bio;
import edu.brasalia.bio.BioApplet;
import edu.brasalia.bio.InitApplet;
import edu.brasalia.bio.StateMachine;
import edu.brasalia.bio.celldiv.domain.LabObject;
import edu.brasalia.bio.centrifuge.CentrifugeLab;
import edu.brasalia.bio.gui.BioFunctionToolBar;
import edu.brasalia.mde.MDEModel;
import edu.brasalia.whiteboard.Document;
import edu.brasalia.whiteboard.gui.DocumentCanvas;

import support.Gui;

class BioTest {
    @AfterEach
    void close() {
        Gui.closeAll();
    }

    private static int runChild(String mode) throws Exception {
        // Runs bio.Labs with the given mode on the same java binary and class path, with output
        // discarded; the child must end within 60 seconds, and its exit code is returned.
        Process p = new ProcessBuilder(System.getProperty("java.home") + File.separator + "bin" + File.separator + "java",
            "-cp", System.getProperty("java.class.path"), "bio.Labs", mode)
            .redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
        assertTrue(p.waitFor(60, TimeUnit.SECONDS), "the program did not end");
        return p.exitValue();
    }

    /** The applet host stand-in (default package) with the applet, as its main makes it. */
    private static JFrame host(Applet applet, int width, int height) {
        JFrame[] frame = new JFrame[1];
        Gui.onEdt(() -> {
            try {
                // AppletFrame lives in the default package, which a named package cannot import,
                // so its (Applet, int, int) constructor is found by reflection; a failure is
                // rethrown unchecked because the lambda cannot throw checked exceptions.
                frame[0] = (JFrame) Class.forName("AppletFrame").getConstructor(Applet.class, int.class, int.class)
                    .newInstance(applet, width, height);
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException(e);
            }
        });
        return frame[0];
    }

    /** Job 1: main opens "Bio" 1000x800 with the lab menu, an empty document and the help browser. */
    @Test
    void mainOpensBioWindowWithLabMenu() {
        Labs labs = Labs.start();
        assertEquals("Bio", labs.frame.getTitle());
        assertEquals(new Dimension(1000, 800), labs.frame.getSize());
        JMenu menu = labs.bio.getBioView().getRootPane().getJMenuBar().getMenu(0);
        assertEquals("Labs", menu.getText());
        String[] items = {"Centrifuge", "CellDivision", "Meiosis", "Spectrophotometer"};
        assertEquals(items.length, menu.getItemCount());
        for (int i = 0; i < items.length; i++) {
            JMenuItem item = menu.getItem(i);
            assertEquals(items[i], item.getText());
            // Each lab item must carry exactly one action listener.
            assertEquals(1, item.getActionListeners().length, items[i] + " has its lab handler");
        }
        // mdeModel_ is read by reflection; in a fresh suite the active document has no figures.
        MDEModel model = Gui.field(labs.bio, "mdeModel_");
        assertTrue(((Document) model.getActiveDocument()).getFigures().isEmpty());
        assertTrue(Gui.find(labs.frame, DocumentCanvas.class).isShowing());
        assertTrue(labs.bio.getBrowser().isShowing());
    }

    /** Job 1: closing the window ends the program. */
    @Test
    void closingTheWindowEndsTheProgram() throws Exception {
        assertEquals(0, runChild("close"));
    }

    /** Job 2: BioApplet holds the suite; InitApplet's "Begin Simulation" opens a Bio window. */
    @Test
    void appletsStartTheSuite() {
        JFrame suite = host(new BioApplet(), 1000, 800);
        Bio bio = Gui.find(suite, Bio.class);
        // Four items, the same count as the Labs menu of the standalone window.
        assertEquals(4, bio.getBioView().getRootPane().getJMenuBar().getMenu(0).getItemCount());
        assertTrue(bio.getBrowser().isShowing());

        JFrame init = host(new InitApplet(), 200, 100);
        List<Frame> before = Gui.frames();
        Gui.click(Gui.button(init, "Begin Simulation"));
        Frame window = Gui.newFrame(before);
        assertTrue(Gui.find(window, Bio.class).isShowing());
    }

    /** Job 5: next on an unfinished step warns (OK hides it); Back starts over in a fresh window. */
    @Test
    void nextWarnsAndBackStartsOver() {
        Labs labs = Labs.start();
        CentrifugeLab lab = labs.open("Centrifuge", "centrifugeLab");
        labs.click("next");
        assertEquals("You must first place the liver on the balance.", Labs.dismissWarning());
        // The warning leaves the machine at state 1; Back then opens a new window, found as the
        // frame missing from the list taken before the click.
        assertEquals(1, lab.getStateMachine().getState());

        List<Frame> before = Gui.frames();
        labs.click("Back");
        Labs fresh = Labs.of((JFrame) Gui.newFrame(before));
        assertFalse(labs.frame.isDisplayable(), "the old window is closed");
        // The fresh window is 950x650, not the 1000x800 of the first start.
        assertEquals(new Dimension(950, 650), fresh.frame.getSize());
        assertNotNull(Gui.find(fresh.frame, Bio.class).getBrowser());

        // The old lab's machine has left the publisher: a "next" no longer reaches it.
        Gui.onEdt(() -> BioFunctionToolBar.publisher.publishControl("next"));
        assertNull(Labs.warning());
        assertEquals(1, lab.getStateMachine().getState());
    }

    /** Fault: a lab whose InitApplet window was closed answered the next link of the lab opened after it. */
    @Test
    void closedLabWindowNoLongerAnswers() {
        JFrame init = host(new InitApplet(), 200, 100);
        List<Frame> before = Gui.frames();
        Gui.click(Gui.button(init, "Begin Simulation"));
        Labs closed = Labs.of((JFrame) Gui.newFrame(before));
        CentrifugeLab old = closed.open("Centrifuge", "centrifugeLab");
        // Dragging the liver onto the balance moves the old lab to state 2; a window-closing event
        // is then dispatched to its frame, as a user closing it would send.
        closed.drag(Gui.<LabObject>field(old, "m_liver").getCenter(), CentrifugeTest.near(Gui.field(old, "m_balance")));
        assertEquals(2, old.getStateMachine().getState());
        Gui.onEdt(() -> closed.frame.dispatchEvent(new WindowEvent(closed.frame, WindowEvent.WINDOW_CLOSING)));
        assertFalse(closed.frame.isShowing());

        before = Gui.frames();
        Gui.click(Gui.button(init, "Begin Simulation"));
        Labs labs = Labs.of((JFrame) Gui.newFrame(before));
        labs.open("Centrifuge", "centrifugeLab");
        // The new lab is still on its first page, so the next link must bring the liver warning
        // rather than anything from the closed lab, which had reached state 2.
        labs.waitPage("Drag the liver onto the balance");
        labs.nextLink();
        assertEquals("You must first place the liver on the balance.", Labs.dismissWarning());
    }

    /** Fault: Back in the BioApplet page left its lab there, still answering next; it starts over in the page. */
    @Test
    void backInTheAppletPageStartsOverThere() {
        JFrame page = host(new BioApplet(), 1000, 800);
        Labs labs = Labs.of(page);
        CentrifugeLab old = labs.open("Centrifuge", "centrifugeLab");
        labs.drag(Gui.<LabObject>field(old, "m_liver").getCenter(), CentrifugeTest.near(Gui.field(old, "m_balance")));
        List<Frame> before = Gui.frames();
        labs.click("Back");
        // Back inside the applet page opens no window; the same page then holds a fresh Bio, and
        // the old one no longer shows.
        assertEquals(before.size(), Gui.frames().size(), "no window opens");
        Labs fresh = Labs.of(page);
        assertFalse(labs.bio.isShowing(), "the old suite left the page");
        assertTrue(fresh.bio.isShowing());

        // The fresh suite must warn on next just as a new lab does, showing that the old lab no
        // longer answers there.
        fresh.open("Centrifuge", "centrifugeLab");
        fresh.waitPage("Drag the liver onto the balance");
        fresh.nextLink();
        assertEquals("You must first place the liver on the balance.", Labs.dismissWarning());
    }

    /** Fault: after Back, closing the fresh window ends the program (the old lab's box showed). */
    @Test
    void closingTheWindowAfterBackEndsTheProgram() throws Exception {
        assertEquals(0, runChild("back"));
    }

    /** Job 5: EXIT ends the program. */
    @Test
    void exitEndsTheProgram() throws Exception {
        assertEquals(0, runChild("exit"));
    }

    /** Job 6: the "nextHandler" link in the help page advances the lab like next. */
    @Test
    void nextLinkInPageAdvancesTheLab() {
        Labs labs = Labs.start();
        CentrifugeLab lab = labs.open("Centrifuge", "centrifugeLab");
        // weighAndChop takes the lab to state 3; the page's next link must then bring state 4,
        // which is polled for instead of asserted at once.
        CentrifugeTest.weighAndChop(labs, lab);
        labs.waitPage("The knife chops the liver");
        StateMachine machine = lab.getStateMachine();
        assertEquals(3, machine.getState());

        labs.nextLink();
        Gui.waitFor("state 4", () -> machine.getState() == 4);
        labs.waitPage("Drag the chopped liver into the homogenizer");
    }
}
