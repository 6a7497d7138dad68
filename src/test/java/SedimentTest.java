/*
 * Tests host two sediment applets in an AppletFrame: one panel settles a sample with Apply, Remove
 * and Reset, and a launcher's button opens a frame holding a Sediment. The shared applies helper
 * waits until the panel's rand field is set, clicks Apply, waits for the increment to pass three,
 * then expects a count of one and stopped false. Each test's frames are closed after it.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Frame;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import support.Gui;

class SedimentTest {
    @AfterEach
    void close() { Gui.closeAll(); }

    private static AppletFrame host(javax.swing.JApplet applet) {
        AppletFrame[] f = new AppletFrame[1];
        // The frame is built inside the event-thread lambda and passed out through a one-element
        // array, since a lambda cannot assign a local variable.
        Gui.onEdt(() -> f[0] = new AppletFrame(applet, 300, 450));
        return f[0];
    }

    /** Apply settles the sample step by step and shows the gravity arrow. */
    static RandPanel applies(java.awt.Container root) {
        RandPanel panel = Gui.find(root, RandPanel.class);
        Gui.waitFor("the mixed sample drawn", () -> Gui.field(panel, "rand") != null);
        Gui.click(Gui.button(root, "Apply"));
        Gui.waitFor("settling", () -> (int) Gui.field(panel, "increment") > 3);
        assertEquals(1, panel.getCount());
        assertFalse((boolean) Gui.field(panel, "stopped"), "gravity arrow shown");
        return panel;
    }

    @Test
    void randAppletRunsTheSettling() throws Exception {
        AppletFrame host = host(new RandApplet());
        RandPanel panel = applies(host);

        Gui.click(Gui.button(host, "Remove"));
        // Remove must freeze the settling: the increment is read after 400 ms and again after
        // another 400 ms, and the two reads must match.
        Thread.sleep(400);
        int held = Gui.field(panel, "increment");
        Thread.sleep(400);
        assertEquals(held, (int) Gui.field(panel, "increment"));
        assertTrue((boolean) Gui.field(panel, "stopped"));

        Gui.click(Gui.button(host, "Reset"));
        Gui.waitFor("reset", () -> (int) Gui.field(panel, "increment") == 0);
    }

    @Test
    void initRandAppletOpensAWorkingSimulation() throws Exception {
        AppletFrame host = host(new InitRandApplet());
        List<Frame> before = Gui.frames();
        Gui.click(Gui.button(host, "Begin Simulation"));
        // newFrame finds the window that the button opened by comparing against the frame list
        // taken before the click.
        Frame frame = Gui.newFrame(before);
        applies(Gui.find(frame, Sediment.class));
    }
}
