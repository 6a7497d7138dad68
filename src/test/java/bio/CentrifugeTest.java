/*
 * Drives the centrifuge lab through its main window as a user would, with each test starting the
 * program through Labs and closing its windows afterwards. Private lab objects and views are read
 * by field name through Gui.field, and progress is checked against the state machine's step
 * number. Mouse drags on the canvas move the liver, the tubes and the setting sliders. The helpers
 * weighAndChop and toRotor replay the early steps so that the fault tests can begin at the rotor
 * step.
 */
package bio;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.geom.Point2D;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.swing.AbstractButton;
import javax.swing.ImageIcon;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import edu.brasalia.bio.StateMachine;
import edu.brasalia.bio.celldiv.domain.LabObject;
import edu.brasalia.bio.celldiv.presentation.LabObjectImageView;
import edu.brasalia.bio.centrifuge.CentrifugeLab;
import edu.brasalia.bio.centrifuge.domain.Centrifuge;
import edu.brasalia.bio.centrifuge.domain.Homogenizer;
import edu.brasalia.bio.centrifuge.domain.Preferences;
import edu.brasalia.bio.centrifuge.domain.Slot;
import edu.brasalia.bio.centrifuge.domain.TestTube;
import edu.brasalia.bio.centrifuge.presentation.ResultView;
import edu.brasalia.mde.MDEModel;
import edu.brasalia.whiteboard.Document;
import edu.brasalia.whiteboard.figures.WBText;

import support.Gui;

class CentrifugeTest {
    @AfterEach
    void close() {
        // Closes every window the test opened, so no lab from one test stays up during the next.
        Gui.closeAll();
    }

    /**
     * Reads a private lab field by name; the result's type comes from the variable it is assigned
     * to, so a wrong type only fails at the caller.
     */
    private static <T> T the(CentrifugeLab lab, String field) { return Gui.field(lab, field); }

    /** A drop a few pixels off the target: the snap needs the object to be off its centre. */
    static Point2D near(LabObject target) {
        // An offset of 4 and 3 puts the drop 5 pixels from the target's centre, close enough to
        // land on it yet far enough to show that a snap happened.
        return new Point2D.Double(target.getCenter().getX() + 4, target.getCenter().getY() + 3);
    }

    private static void assertAt(Point2D expected, Point2D actual) {
        // Compares by distance with a tolerance of 0.01, so a snapped centre passes despite
        // floating-point rounding.
        assertEquals(0, expected.distance(actual), 0.01, "at " + expected + ", not " + actual);
    }

    private static String image(LabObject o) {
        // Takes the object's first image view and uses its icon description, the image path, which
        // callers match by its ending.
        Vector<?> views = Gui.field(o, "m_viewSubscribers");
        for (Object v : views)
            if (v instanceof LabObjectImageView) return ((ImageIcon) Gui.field(v, "imageBackup_")).getDescription();
        throw new AssertionError("no image view");
    }

    /** Steps 1 and 2: the liver onto the balance, then onto the chop board. */
    static void weighAndChop(Labs labs, CentrifugeLab lab) {
        LabObject liver = the(lab, "m_liver");
        labs.drag(liver.getCenter(), near(the(lab, "m_balance")));
        // The balance drop moves the lab to step 2 and the chop board drop moves it to step 3.
        assertEquals(2, lab.getStateMachine().getState());
        labs.drag(liver.getCenter(), near(the(lab, "m_chopBoard")));
        assertEquals(3, lab.getStateMachine().getState());
    }

    /** Steps 1 to 5, pressing next as soon as each animated step allows. */
    private static void toRotor(Labs labs, CentrifugeLab lab) {
        weighAndChop(labs, lab);
        labs.click("next");
        LabObject liver = the(lab, "m_liver");
        labs.drag(liver.getCenter(), near(the(lab, "m_homogenizer")));
        assertEquals(5, lab.getStateMachine().getState());
        labs.click("next");
        assertEquals(6, lab.getStateMachine().getState());
    }

    private static void setTo(Labs labs, Preferences p, int value) {
        Point2D from = p.getCenter();
        // Converts the wanted change in value into a horizontal pixel distance by dividing by the
        // setting's step and rounding, then drags the slider from its centre by that much.
        labs.drag(from, new Point2D.Double(from.getX() + Math.round((value - p.getAttribute()) / p.getStep()), from.getY()));
        assertEquals(value, p.getAttribute(), p.getLabel());
    }

    /** Holds an up/down button until the current setting has moved one step. */
    private static void step(Labs labs, String button, Preferences p, int expected) {
        AbstractButton b = Gui.button(labs.frame, button);
        // Presses at (5,5) inside the button and keeps it held while the setting is polled,
        // releasing only once the expected value is reached.
        Labs.mouse(b, java.awt.event.MouseEvent.MOUSE_PRESSED, 5, 5);
        Gui.waitFor(p.getLabel() + " " + expected, () -> p.getAttribute() == expected);
        Labs.mouse(b, java.awt.event.MouseEvent.MOUSE_RELEASED, 5, 5);
    }

    private static List<String> shownGraphs(Labs labs) {
        // Collects the ResultView figures of the active document and keeps only each image's file
        // name, the part after the last slash.
        MDEModel model = Gui.field(labs.bio, "mdeModel_");
        List<String> shown = new ArrayList<>();
        for (Object f : ((Document) model.getActiveDocument()).getFigures())
            if (f instanceof ResultView) {
                String name = ((ImageIcon) Gui.field(f, "imageBackup_")).getDescription();
                shown.add(name.substring(name.lastIndexOf('/') + 1));
            }
        return shown;
    }

    /** Jobs 3 and 4: the Centrifuge item starts the lab; from the liver to the seven graphs, each step with its page. */
    @Test
    void centrifugeLabFromStartToEnd() {
        Labs labs = Labs.start();
        CentrifugeLab lab = labs.open("Centrifuge", "centrifugeLab");
        StateMachine machine = lab.getStateMachine();
        LabObject liver = the(lab, "m_liver");
        // The liver's first position is kept so the test can check that a missed drop sends it
        // back there.
        Point2D start = liver.getCenter();

        // 1: a miss returns the liver; a drop on the balance snaps it and weighs 4.0.
        labs.waitPage("Drag the liver onto the balance");
        // Drops the liver 100 pixels away (60 right and 80 down), which misses the balance, so the
        // lab stays at step 1.
        labs.drag(start, new Point2D.Double(start.getX() + 60, start.getY() + 80));
        assertAt(start, liver.getCenter());
        assertEquals(1, machine.getState());
        labs.drag(start, near(the(lab, "m_balance")));
        assertAt(((LabObject) the(lab, "m_balance")).getCenter(), liver.getCenter());
        // The balance's first view holds the weight text that appears after a drop.
        Object balanceView = ((Vector<?>) Gui.field(the(lab, "m_balance"), "m_viewSubscribers")).get(0);
        assertEquals("4.0", ((WBText) Gui.field(balanceView, "m_weight")).getText());
        // 2
        labs.waitPage("onto the chopping board");
        labs.drag(liver.getCenter(), near(the(lab, "m_chopBoard")));
        assertEquals(3, machine.getState());
        // 3: the knife chops and the liver's image changes.
        labs.waitPage("The knife chops the liver");
        // Chopping is animated, so the test polls until the image path changes instead of checking
        // it at once.
        Gui.waitFor("chopped liver", () -> image(liver).endsWith("chunkierliver.gif"));
        labs.click("next");
        // 4
        labs.waitPage("Drag the chopped liver into the homogenizer");
        assertTrue(image(liver).endsWith("chunkiestliver.gif"));
        Homogenizer homogenizer = the(lab, "m_homogenizer");
        labs.drag(liver.getCenter(), near(homogenizer));
        assertEquals(5, machine.getState());
        // 5: the homogenizer's contents lighten as the rod grinds.
        labs.waitPage("The rod grinds the liver");
        // The colour is captured before grinding so that any change shows the animation is
        // running.
        Color ground = homogenizer.getColor();
        Gui.waitFor("homogenizing", () -> !homogenizer.getColor().equals(ground));
        labs.click("next");
        // 6: two tubes into opposite slots.
        labs.waitPage("opposite slots");
        TestTube[] tubes = the(lab, "m_testTubes");
        Centrifuge centrifuge = the(lab, "m_centrifuge");
        Slot[] slots = centrifuge.getRotor().getSlots();
        // Slots 2 and 6 are opposite each other, four positions apart, like the slots 0 and 4 that
        // the fault test accepts.
        labs.drag(tubes[0].getCenter(), near(slots[2]));
        labs.drag(tubes[1].getCenter(), near(slots[6]));
        assertTrue(slots[2].isOccupied() && slots[6].isOccupied());
        labs.click("next");
        // 7 and 8: four runs, each with its settings, then the spinning rotor.
        int[][] runs = {{10, 10, 4}, {33, 10, 4}, {163, 20, 4}, {300, 30, 4}};
        for (int run = 1; run <= 4; run++) {
            assertEquals(7, machine.getState());
            labs.waitPage("Run " + run + " of 4");
            int[] s = runs[run - 1];
            // Run 1 first presses next with the wrong settings to get the warning, then sets speed
            // 11 and decrements it to 10, and time 9 and increments it to 10, so both buttons are
            // tested.
            if (run == 1) {
                labs.click("next");
                assertEquals("You must first put in the correct settings.", Labs.dismissWarning());
                setTo(labs, centrifuge.getSpeed(), s[0] + 1);
                step(labs, "decrement", centrifuge.getSpeed(), s[0]);
                setTo(labs, centrifuge.getTime(), s[1] - 1);
                step(labs, "increment", centrifuge.getTime(), s[1]);
            } else {
                setTo(labs, centrifuge.getSpeed(), s[0]);
                setTo(labs, centrifuge.getTime(), s[1]);
            }
            setTo(labs, centrifuge.getTemp(), s[2]);
            labs.click("next");
            // After runs 1 to 3 the machine reads 6, and the next pressed after the spin brings it
            // back to 7 for the following run; run 4 goes on to step 8.
            assertEquals(run < 4 ? 6 : 8, machine.getState());
            Point2D before = slots[0].getCenter();
            // The rotor is taken to be spinning once slot 0's centre has moved.
            Gui.waitFor("the rotor to spin", () -> !slots[0].getCenter().equals(before));
            labs.click("next");
        }
        // 9: the seven graphs, then the end.
        labs.waitPage("seven graphs");
        for (int graph = 1; graph <= 7; graph++) {
            // Exactly one graph is shown at a time, graph1 to graph7 in order, and next is pressed
            // after each graph except the last.
            assertEquals(List.of("graph" + graph + ".gif"), shownGraphs(labs));
            if (graph < 7) labs.click("next");
        }
        // The next after the seventh graph only shows the end warning.
        labs.click("next");
        assertEquals("The lab has ended, press exit to end lab.", Labs.dismissWarning());
    }

    /** Fault: a tube refused by a wrong slot goes back to where it stood, with the warning. */
    @Test
    void wrongSlotSendsTheTubeBack() {
        Labs labs = Labs.start();
        CentrifugeLab lab = labs.open("Centrifuge", "centrifugeLab");
        toRotor(labs, lab);
        TestTube[] tubes = the(lab, "m_testTubes");
        Slot[] slots = ((Centrifuge) the(lab, "m_centrifuge")).getRotor().getSlots();
        labs.drag(tubes[0].getCenter(), near(slots[0]));
        Point2D start = tubes[1].getCenter();
        // Slot 1 is next to slot 0 and not opposite it, so the drop is refused with a warning and
        // the tube returns to its start.
        labs.drag(start, near(slots[1]));
        assertEquals("You must put the tubes in the opposing slots.", Labs.dismissWarning());
        assertAt(start, tubes[1].getCenter());
        assertFalse(slots[1].isOccupied());
        // The lab refuses next while only one tube is in place.
        labs.click("next");
        assertEquals("You must put the tubes in the opposing slots.", Labs.dismissWarning());
        // Slot 4 is opposite slot 0; this drop is accepted without a warning, and next then
        // reaches step 7.
        labs.drag(start, near(slots[4]));
        assertNull(Labs.warning());
        labs.click("next");
        assertEquals(7, lab.getStateMachine().getState());
    }

    /** Fault: a drag past the end of a setting's track left the slider short of the end, so run 4's 300 was missed. */
    @Test
    void dragPastTheEndSetsTheEndValue() {
        Labs labs = Labs.start();
        CentrifugeLab lab = labs.open("Centrifuge", "centrifugeLab");
        toRotor(labs, lab);
        TestTube[] tubes = the(lab, "m_testTubes");
        Centrifuge centrifuge = the(lab, "m_centrifuge");
        labs.drag(tubes[0].getCenter(), near(centrifuge.getRotor().getSlots()[0]));
        labs.drag(tubes[1].getCenter(), near(centrifuge.getRotor().getSlots()[4]));
        labs.click("next");
        Point2D from = centrifuge.getSpeed().getCenter();
        // Drags 400 pixels to the right, past the end of the speed track, which must leave the
        // speed at its top value of 300, the value run 4 needs.
        labs.drag(from, new Point2D.Double(from.getX() + 400, from.getY()));
        assertEquals(300, centrifuge.getSpeed().getAttribute());
    }
}
