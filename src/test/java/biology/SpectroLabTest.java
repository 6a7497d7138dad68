/*
 * Drives the spectrophotometer lab end to end through Lab. Each test opens a fresh lab from an
 * applet and works its glyphs with mouse events on the drawing canvas: clicks, drags and
 * rotate-tool turns. It then reads back glyph properties, transforms, the behaviour's state name
 * and the rule engine's facts. The static helpers find glyphs by class and by a property or a
 * position, so they depend on the scene the applet loads. passStageOne brings a lab into the
 * second stage, and several tests start from there.
 */
package biology;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import biology.domain.BackButton;
import biology.domain.ExitButton;
import biology.domain.HelpButton;
import biology.domain.InitApplet;
import biology.domain.InitAppletForServ;
import biology.domain.NextButton;
import biology.spectro.domain.AbsorbanceMeter;
import biology.spectro.domain.InstructionText;
import biology.spectro.domain.LargeNeedle;
import biology.spectro.domain.Needle;
import biology.spectro.domain.PilotLamp;
import biology.spectro.domain.PowerSwitch;
import biology.spectro.domain.SampleHolder;
import biology.spectro.domain.TestTubeFigure;
import biology.spectro.domain.WaveDial;
import biology.spectro.domain.WaveMeterReadingFigure;
import biology.spectro.domain.WaveReading;

import dravono.domain.PolyGlyph2D;
import dravono.domain.RectangleFigure;

import java.awt.Color;
import java.awt.Frame;
import java.security.Permission;

import javax.swing.JTabbedPane;
import javax.swing.JTextArea;

import jess.Context;
import jess.Funcall;
import jess.JessException;
import jess.LongValue;
import jess.RU;
import jess.Rete;
import jess.Value;

import manifold.domain.Glyph;
import manifold.domain.commands.UndoRedoCommand;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import support.Gui;

class SpectroLabTest {
    /** The reading the meter shows for a needle angle. */
    static double reading(double angle) { return 45.871559633027516 * (angle - .5); }

    /**
     * Runs after every test, pass or fail, so windows opened by one test do not stay open into the
     * next.
     */
    @AfterEach
    void close() { Gui.closeAll(); }

    /**
     * Tests usually match only the opening words of this text.
     */
    private static String text(Lab lab) { return (String) Lab.value(lab.glyph(InstructionText.class), "text"); }

    private static Glyph tube(Lab lab, String content) {
        // content.equals keeps a tube with no content info from throwing, and get() fails the test
        // when no tube matches.
        return lab.glyph(TestTubeFigure.class, t -> content.equals(Lab.value(t, "testTube.contentInfo")));
    }

    /** The dark control (x 115) or the light control (x 160) in the scene. */
    private static Glyph control(Lab lab, double x) { return lab.glyph(PolyGlyph2D.class, g -> Lab.at(g).x_ == x); }

    /**
     * Returned as an Object, so tests compare it with Boolean.TRUE or FALSE and a missing value
     * fails the assertion instead of throwing on unboxing.
     */
    private static Object next(Lab lab) { return Lab.value(lab.glyph(NextButton.class), "button.isActivated"); }

    private static double meter(Lab lab) {
        // The cast unboxes, so a missing property throws NullPointerException here rather than
        // failing an assertion.
        return (Double) Lab.value(lab.glyph(AbsorbanceMeter.class), "absorbanceMeter.transmittanceReading");
    }

    /** Switch on, turn the dark control until Next lights (reading 2.5); Next. */
    private static void passStageOne(Lab lab) {
        lab.click(lab.glyph(PowerSwitch.class));
        // Power-on alone leaves Next unlit, so the turn below is what lights it.
        assertEquals(Boolean.FALSE, next(lab));
        lab.turn(control(lab, 115), -0.196);
        // The angle is taken from the control's actual rotation, so the check holds whatever
        // rotation the drag gave. With a rotation of -0.196 the angle is 0.554, and reading(0.554)
        // ≈ 2.48.
        double angle = 0.75 + Lab.at(control(lab, 115)).getRotation();
        assertEquals(angle, Lab.at(lab.glyph(Needle.class)).getRotation(), 1e-9);
        assertEquals(reading(angle), meter(lab), 1e-9);
        assertEquals(Boolean.TRUE, next(lab));
        // Next is clicked only once it is lit. A click while it is unlit keeps the first
        // instruction, as the window test shows.
        lab.click(lab.glyph(NextButton.class));
        assertTrue(text(lab).startsWith("Great!!! Click on the sample holder"));
    }

    @Test
    void initAppletOpensTheLabWithItsSceneAndInstructions() {
        Lab lab = new Lab(new InitApplet());
        // Exactly one frame appears after Begin Simulation for this applet, while the Serv variant
        // also opens a help window.
        assertEquals(1, lab.opened.size());
        // Tubes inside groups are counted too, because glyphs searches the whole scene graph.
        assertEquals(4, lab.glyphs(TestTubeFigure.class).size());
        assertTrue(text(lab).startsWith("Begin by setting the Wavelength."));
        // The state name joins power, holder occupancy and lid position, and the tests below see
        // each part change on its own.
        assertEquals("OffUnoccupiedClosed", lab.state());
    }

    @Test
    void initAppletForServOpensTheLabAndTheHelpWindow() {
        Lab lab = new Lab(new InitAppletForServ());
        // get() fails the test when no opened frame has this title.
        Frame help = lab.opened.stream().filter(f -> f.getTitle().startsWith("HELP WINDOW!")).findFirst().get();
        assertTrue(Gui.find(help, JTextArea.class).getText().endsWith("test help"));
        assertTrue(text(lab).startsWith("Begin by setting the Wavelength."));
    }

    @Test
    void powerSwitchLightsTheLampAndTurnsTheStateOn() {
        Lab lab = new Lab(new InitApplet());
        Glyph lamp = lab.glyph(PilotLamp.class);
        lab.click(lab.glyph(PowerSwitch.class));
        assertEquals(new Color(0, 255, 0), Lab.value(lamp, "fill.color"));
        assertEquals("OnUnoccupiedClosed", lab.state());
        // A second click switches the power off and greys the lamp again, so the switch toggles.
        lab.click(lab.glyph(PowerSwitch.class));
        assertEquals(new Color(125, 125, 125), Lab.value(lamp, "fill.color"));
        assertEquals("OffUnoccupiedClosed", lab.state());
    }

    @Test
    void sampleHolderLidOpensAndClosesAndMovesTheNeedle() {
        Lab lab = new Lab(new InitApplet());
        Glyph holder = lab.glyph(SampleHolder.class);
        lab.click(holder);
        assertEquals(Boolean.TRUE, Lab.value(holder, "sampleHolder.isOpen"));
        // With the power off, opening the lid moves the needle to 0.80 and closing it brings the
        // needle back to 0.75.
        assertEquals(0.80, Lab.at(lab.glyph(Needle.class)).getRotation(), 1e-9);
        assertEquals("OffUnoccupiedOpen", lab.state());
        lab.click(holder);
        assertEquals(Boolean.FALSE, Lab.value(holder, "sampleHolder.isOpen"));
        assertEquals(0.75, Lab.at(lab.glyph(Needle.class)).getRotation(), 1e-9);
        assertEquals("OffUnoccupiedClosed", lab.state());
    }

    @Test
    void darkControlPassesStageOneLightControlStageTwoAndASampleShowsItsReading() {
        Lab lab = new Lab(new InitApplet());
        passStageOne(lab);
        Glyph holder = lab.glyph(SampleHolder.class);
        lab.click(holder);
        // The drop point is near the holder, which snaps the tube to (71, 450), as the next test
        // checks.
        lab.drag(tube(lab, "colorless"), 75, 400);
        lab.click(holder);
        assertEquals(Boolean.FALSE, next(lab), "closing the lid moved the reading out of the window");
        // A small turn of the light control brings the reading back into the window that lights
        // Next.
        lab.turn(control(lab, 160), 0.037);
        assertEquals(Boolean.TRUE, next(lab), "zero absorbance (98.5)");
        lab.click(lab.glyph(NextButton.class));
        assertTrue(text(lab).startsWith("Wonderful!!!"));

        lab.click(holder);
        // Dragging the blank to its rack place at (420, 450) empties the holder before the pink
        // sample goes in.
        lab.drag(tube(lab, "colorless"), 420, 450);
        lab.drag(tube(lab, "pink"), 75, 400);
        lab.click(holder);
        // With a sample in, the needle sits at 2.2 - 0.05 plus the light control's rotation. For a
        // rotation of 0.037 that is 2.187.
        double angle = 2.2 - 0.05 + Lab.at(control(lab, 160)).getRotation();
        assertEquals(angle, Lab.at(lab.glyph(Needle.class)).getRotation(), 1e-9);
        assertEquals(reading(angle), meter(lab), 1e-9);
    }

    @Test
    void testTubeSnapsIntoTheOpenHolderShowsItsReadingAndGoesBackElsewhere() {
        Lab lab = new Lab(new InitApplet());
        passStageOne(lab);
        lab.click(lab.glyph(SampleHolder.class));
        Glyph blank = tube(lab, "colorless");
        lab.drag(blank, 75, 400);
        // Exact values: the holder puts the tube in its own slot in place of the drop point (75,
        // 400).
        assertEquals(71.0, Lab.at(blank).x_);
        assertEquals(450.0, Lab.at(blank).y_);
        assertEquals("OnOccupiedOpen", lab.state(), "the holder's state is told");
        // The tube in the holder sets the needle, to 2.66 for the blank, without any offset from
        // the dark control.
        assertEquals(2.66, Lab.at(lab.glyph(Needle.class)).getRotation(), 1e-9);
        assertEquals(reading(2.66), (Double) Lab.value(lab.glyph(AbsorbanceMeter.class), "absorbanceMeter.transmittanceReading"), 1e-9);

        // A drop far from the holder returns the tube to its rack place rather than leaving it at
        // (700, 300).
        lab.drag(blank, 700, 300);
        assertEquals(420.0, Lab.at(blank).x_, "back in its place in the rack");
        assertEquals(450.0, Lab.at(blank).y_);
        assertEquals(0.5, Lab.at(lab.glyph(Needle.class)).getRotation(), 1e-9, "lifting it set the needle to zero");
        // With the dark control at -0.196 this is reading(0.304) ≈ -8.99.
        assertEquals(reading(0.5 + Lab.at(control(lab, 115)).getRotation()), meter(lab), 1e-9, "less the dark control's turn");
        assertEquals("OnUnoccupiedOpen", lab.state());
    }

    @Test
    void waveDialClickShowsAndHidesTheTopViewAndReading() {
        Lab lab = new Lab(new InitApplet());
        // Takes the first plain RectangleFigure that is not the reading figure, the first
        // PolyGlyph2D in the scene, the wave reading and its figure.
        Glyph[] parts = { lab.glyph(RectangleFigure.class, g -> !(g instanceof WaveMeterReadingFigure)),
            lab.glyph(PolyGlyph2D.class), lab.glyph(WaveReading.class), lab.glyph(WaveMeterReadingFigure.class) };
        lab.click(lab.glyph(WaveDial.class));
        for (Glyph g : parts) assertEquals(Boolean.TRUE, Lab.value(g, "glyph.visible"), g.toString());
        // Using the dial once clears the (wavedial-unused) fact, which the help test finds in a
        // lab whose dial is untouched.
        assertFalse(lab.facts().contains("(wavedial-unused)"));
        lab.click(lab.glyph(WaveDial.class));
        for (Glyph g : parts) assertEquals(Boolean.FALSE, Lab.value(g, "glyph.visible"), g.toString());
    }

    @Test
    void absorbanceMeterShowsTheNeedleReadingInTheEnlargedView() {
        Lab lab = new Lab(new InitApplet());
        Glyph meter = lab.glyph(AbsorbanceMeter.class);
        assertEquals(Boolean.FALSE, Lab.value(lab.glyph(LargeNeedle.class), "glyph.visible"));
        lab.click(lab.glyph(SampleHolder.class));
        // Needle 0.80 gives reading(0.80) = 45.87 × 0.30 ≈ 13.76.
        assertEquals(reading(0.80), (Double) Lab.value(meter, "absorbanceMeter.transmittanceReading"), 1e-9);
        assertEquals(Boolean.TRUE, Lab.value(meter, "absorbanceMeter.needEnlargedView"));
        assertEquals(Boolean.TRUE, Lab.value(lab.glyph(LargeNeedle.class), "glyph.visible"));
        // The large needle takes the same rotation as the small one.
        assertEquals(0.80, Lab.at(lab.glyph(LargeNeedle.class)).getRotation(), 1e-9);
    }

    @Test
    void aReadingOutsideTheWindowKeepsNextOutOrWarnsBackUndoesAndExitExits() {
        Lab lab = new Lab(new InitApplet());
        String first = text(lab);
        lab.click(lab.glyph(PowerSwitch.class));
        // This turn leaves the reading still outside the window that lights Next.
        lab.turn(control(lab, 115), -0.1);
        assertEquals(Boolean.FALSE, next(lab), "reading 6.9");
        // Clicking Next while it is unlit leaves the instruction unchanged.
        lab.click(lab.glyph(NextButton.class));
        assertEquals(first, text(lab));
        // The total turn is now -0.17: the angle is 0.58, the reading ≈ 3.67, Next is lit, but
        // passing the stage needs a closer reading.
        lab.turn(control(lab, 115), -0.07);
        assertEquals(Boolean.TRUE, next(lab), "reading 3.7 lights Next");
        lab.click(lab.glyph(NextButton.class));
        assertTrue(text(lab).startsWith("You have not set the reading exactly!!"), "reading 3.7 is not close enough");
        assertEquals(Boolean.TRUE, Lab.value(lab.glyph(BackButton.class), "backButton.isActivated"));
        lab.click(lab.glyph(BackButton.class));
        assertEquals(first, text(lab), "Back undid the warning");
        assertEquals(Boolean.FALSE, Lab.value(lab.glyph(BackButton.class), "backButton.isActivated"));

        // This brings the total to -0.196, the turn passStageOne uses, which passes the stage.
        lab.turn(control(lab, 115), -0.026);
        lab.click(lab.glyph(NextButton.class));
        assertTrue(text(lab).startsWith("Great!!! Click on the sample holder"));

        int[] status = { -1 };
        // Records the status given to System.exit and refuses the exit with an exception, so the
        // exit button can be pressed without ending the test JVM. checkPermission allows
        // everything else.
        System.setSecurityManager(new SecurityManager() {
            public void checkPermission(Permission p) { }
            public void checkExit(int s) { status[0] = s; throw new SecurityException("exit " + s); }
        });
        try {
            lab.click(lab.glyph(ExitButton.class));
        } catch (RuntimeException e) {
            // The refusal reaches here wrapped in a RuntimeException, with the SecurityException
            // as its cause.
            assertTrue(e.getCause() instanceof SecurityException, e.toString());
        } finally {
            // The manager is always removed so later tests run without it.
            System.setSecurityManager(null);
        }
        // Status 0 shows exit was asked for with a normal code, while -1 would mean checkExit
        // never ran.
        assertEquals(0, status[0]);
    }

    @Test
    void helpRequestReachesTheEngineWithTheLabsFacts() {
        Lab lab = new Lab(new InitApplet());
        lab.click(lab.glyph(HelpButton.class));
        // Facts are compared as strings, and help adds (help-requested) next to the scene facts
        // already there.
        assertTrue(lab.facts().containsAll(java.util.List.of("(wavedial-unused)", "(show-front)", "(help-requested)")),
            lab.facts().toString());
    }

    @Test
    void jessFunctionsGiveTheirResultsThroughTheLabsEngine() throws Exception {
        // Checks Jess functions through the lab's engine: float conversion, random within
        // 0..65535, long parsing that rejects a decimal string, format, unique gensym* symbols,
        // import and the context and version functions.
        Rete engine = new Lab(new InitApplet()).engine();
        Context c = engine.getGlobalContext();
        Value f = engine.executeCommand("(float 3)");
        assertEquals(RU.FLOAT, f.type());
        assertEquals(3.0, f.floatValue(c));
        int r = engine.executeCommand("(random)").intValue(c);
        assertTrue(r >= 0 && r < 65536);
        assertEquals(42L, ((LongValue) engine.executeCommand("(long \"42\")")).longValue(c));
        assertThrows(JessException.class, () -> engine.executeCommand("(long \"4.2\")"));
        // %5.2f pads 3.14159 to " 3.14", which gives two spaces after abc, and %% gives a literal
        // percent sign.
        assertEquals("7-abc  3.14%", engine.executeCommand("(format nil \"%d-%s %5.2f%%\" 7 abc 3.14159)").stringValue(c));
        String gensym = engine.executeCommand("(gensym*)").atomValue(c);
        assertTrue(gensym.startsWith("gen"));
        // Each gensym* call must give a new symbol.
        assertNotEquals(gensym, engine.executeCommand("(gensym*)").atomValue(c));
        assertTrue(Funcall.TRUE.equals(engine.executeCommand("(import java.util.*)")));
        assertEquals(c.toString(), engine.executeCommand("(context)").toString());
        assertEquals(5.1, engine.executeCommand("(jess-version-number)").floatValue(c));
        assertEquals("Jess Version 5.1 4/24/2000", engine.executeCommand("(jess-version-string)").stringValue(c));
    }

    // Faults mended in the lab

    @Test
    void backUndoesTheStageOnceWhenAnUndoneClickFiresCommands() {
        Lab lab = new Lab(new InitApplet());
        passStageOne(lab);
        lab.click(lab.glyph(SampleHolder.class));
        String stage = text(lab);
        // Switching off and on again records two commands inside the stage before the bad drop.
        lab.click(lab.glyph(PowerSwitch.class));
        lab.click(lab.glyph(PowerSwitch.class));
        Glyph pink = tube(lab, "pink");
        // Dropping the pink sample into the holder at this point brings up the Back prompt.
        lab.drag(pink, 72, 400);
        assertTrue(text(lab).startsWith("Please Click the Back button"));
        lab.click(lab.glyph(BackButton.class));
        assertEquals(stage, text(lab));
        // The tube is back at its rack x of 470 and the power is still on, so Back undid the
        // stage's commands once without replaying the switch toggles.
        assertEquals(470.0, Lab.at(pink).x_, "back in the rack");
        assertEquals(Boolean.TRUE, Lab.value(lab.glyph(PowerSwitch.class), "switch.state"));
        assertEquals(new Color(0, 255, 0), Lab.value(lab.glyph(PilotLamp.class), "fill.color"));
        // oldSize_ is the history length recorded at the stage start. The history is read through
        // a new UndoRedoCommand, so the assertion relies on the history being shared across
        // instances.
        int stageStart = Gui.field(lab.spectro(), "oldSize_");
        assertEquals(stageStart + 2, new UndoRedoCommand().getCommandHistory().getCommands().size(),
            "the history is back at the stage start, then holds the Back click");
    }

    @Test
    void aSecondLabGetsItsSceneOnceAndLeavesTheFirstOneAlone() {
        Lab first = new Lab(new InitApplet());
        Lab second = new Lab(new InitApplet());
        assertEquals(4, second.glyphs(TestTubeFigure.class).size());
        // The first lab's frame still has one tab, so opening the second lab left it alone.
        assertEquals(1, Gui.find(first.frame, JTabbedPane.class).getTabCount());
    }

}
