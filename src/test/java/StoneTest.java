/*
 * Tests host the stone applets in an AppletFrame and check that the length and rpm sliders set the
 * arm length and the RCF bar, that the stone turns, and that the frame delay follows the rpm.
 * slidersDriveArmAndForce is shared by the direct applet test and the main-applet test. turns
 * alone serves the launcher test, which finds the Stone inside the window its button opens.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.awt.Container;
import java.awt.Frame;
import java.util.List;

import javax.swing.JApplet;
import javax.swing.JSlider;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import support.Gui;

class StoneTest {
    @AfterEach
    void close() { Gui.closeAll(); }

    private static AppletFrame host(JApplet applet) {
        AppletFrame[] f = new AppletFrame[1];
        Gui.onEdt(() -> f[0] = new AppletFrame(applet, 600, 500));
        return f[0];
    }

    /**
     * The expected bar level is rcf = 1.12e-5 * length * rpm * rpm, mapped by 250 * (log10(rcf) +
     * 1) / 4; for length 80 and rpm 600, rcf is 322.56, log10 is about 2.509, and the level is
     * about 219.3.
     */
    private static float expectedLevel(double length, double rpm) {
        double rcf = 1.12e-5 * length * rpm * rpm;
        return (float) (250 * (Math.log10(rcf) + 1) / 4);
    }

    /** The sliders set the arm and the RCF bar; the stone turns. */
    static void slidersDriveArmAndForce(Container root) throws Exception {
        List<JSlider> sliders = Gui.all(root, JSlider.class, s -> true);
        // The first slider found is taken as the length and the second as the rpm.
        JSlider length = sliders.get(0), rpm = sliders.get(1);
        MyPanel arm = Gui.find(root, MyPanel.class);
        ForceLevel force = Gui.find(root, ForceLevel.class);
        Gui.onEdt(() -> { length.setValue(80); rpm.setValue(600); });
        assertEquals(80f, arm.getLength());
        assertEquals(expectedLevel(80, 600), force.getLevel(), 0.01);

        turns(arm);
    }

    static void turns(MyPanel arm) {
        float theta = Gui.field(arm, "theta");
        // theta is sampled once and then polled until it differs, so any change of angle counts as
        // a turn.
        Gui.waitFor("the stone to turn", () -> (float) Gui.field(arm, "theta") != theta);
    }

    @Test
    void stoneAppletRcfAndFrameDelay() throws Exception {
        StoneApplet applet = new StoneApplet();
        slidersDriveArmAndForce(host(applet));
        // The delay is 18750 divided by the rpm: 600 rpm gives 31 in integer division; at 10 rpm
        // the rpm is floored at 20, giving 937.
        assertEquals(18750 / 600, applet.getTime());
        Gui.onEdt(() -> Gui.all(applet, JSlider.class, s -> true).get(1).setValue(10));
        assertEquals(18750 / 20, applet.getTime(), "delay floored at 20 rpm");
    }

    @Test
    void stoneAppletStoppedAndStartedByItsHostRunsOneAnimation() throws Exception {
        StoneApplet applet = new StoneApplet();
        host(applet);
        // The running animation thread is taken before the stop and start; after a join of at most
        // two seconds it must have ended, so the restart leaves one animation rather than two.
        Thread first = applet.runner;
        Gui.onEdt(() -> { applet.stop(); applet.start(); });
        first.join(2000);
        assertFalse(first.isAlive(), "the stopped animation ended");
    }

    @Test
    void mainStoneAppletShowsAnimatedStone() throws Exception {
        AppletFrame host = host(new MainStoneApplet());
        Stone stone = Gui.find(host, Stone.class);
        slidersDriveArmAndForce(stone);
        assertEquals(18750 / 600, stone.getTime());
    }

    @Test
    void initStoneAppletOpensAStone() throws Exception {
        AppletFrame host = host(new InitStoneApplet());
        List<Frame> before = Gui.frames();
        Gui.click(Gui.button(host, "Start Stone Animation"));
        Frame frame = Gui.newFrame(before);
        turns(Gui.find(Gui.find(frame, Stone.class), MyPanel.class));
    }
}
