package bio;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.Frame;
import java.awt.event.MouseEvent;
import java.awt.geom.PathIterator;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JFrame;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import edu.brasalia.bio.StateMachine;
import edu.brasalia.bio.celldiv.domain.LabObject;
import edu.brasalia.bio.celldiv.presentation.LabObjectImageView;
import edu.brasalia.bio.gui.BioFunctionToolBar;
import edu.brasalia.bio.spectro.SpectroLab;
import edu.brasalia.bio.spectro.domain.Dial;
import edu.brasalia.bio.spectro.domain.SampleHolder;
import edu.brasalia.bio.spectro.domain.SpectroPhotometer;
import edu.brasalia.bio.spectro.domain.TestTube;
import edu.brasalia.mde.MDEModel;
import edu.brasalia.whiteboard.Document;
import edu.brasalia.whiteboard.gui.DocumentCanvas;

import support.Gui;

class SpectroTest {
    @AfterEach
    void close() {
        Gui.closeAll();
    }

    private static <T> T the(SpectroLab lab, String field) { return Gui.field(lab, field); }

    private static SpectroLab open(Labs labs) { return labs.open("Spectrophotometer", "sl"); }

    private static void mouse(Labs labs, int id, double x, double y) {
        Labs.mouse(Gui.find(labs.frame, DocumentCanvas.class), id, x, y);
    }

    /** Moves the mouse to a point of the lab canvas, presses and releases it there. */
    private static void click(Labs labs, Point2D p) {
        mouse(labs, MouseEvent.MOUSE_MOVED, p.getX(), p.getY());
        mouse(labs, MouseEvent.MOUSE_PRESSED, p.getX(), p.getY());
        mouse(labs, MouseEvent.MOUSE_RELEASED, p.getX(), p.getY());
    }

    /** The file name of the image a lab object's view shows. */
    private static String image(LabObject o) {
        for (Object v : (Vector<?>) Gui.field(o, "m_viewSubscribers"))
            if (v instanceof LabObjectImageView) {
                String name = ((ImageIcon) Gui.field(v, "imageBackup_")).getDescription();
                return name.substring(name.lastIndexOf('/') + 1);
            }
        throw new AssertionError("no image view");
    }

    /** Clicks every tube and waits until each holds the amount and the lab lets next go on. */
    private static void fill(Labs labs, SpectroLab lab, float amount) {
        TestTube[] tubes = the(lab, "m_testTubes");
        for (TestTube t : tubes) click(labs, t.getCenter());
        Gui.waitFor("the tubes to hold " + amount, () -> {
            for (TestTube t : tubes) if (t.getSolution().amount() != amount) return false;
            return Gui.<Boolean>field(lab.getStateMachine(), "m_okToGoToNextState");
        });
    }

    /** Stages 1 to 4: samples, DNS and water in every tube; ends on stage 5. */
    private static void toStage5(Labs labs, SpectroLab lab) {
        fill(labs, lab, 10);
        labs.click("next");
        fill(labs, lab, 13);
        labs.click("next");
        fill(labs, lab, 16);
        labs.click("next");
        assertEquals(5, lab.getStateMachine().getState());
    }

    /** Job 1: the menu item builds the lab scene and shows the first page. */
    @Test
    void spectrophotometerItemStartsTheLab() {
        Labs labs = Labs.start();
        SpectroLab lab = open(labs);
        assertEquals(1, lab.getStateMachine().getState());
        labs.waitPage("Step 1: add the samples");
        MDEModel model = Gui.field(labs.bio, "mdeModel_");
        List<String> shown = new ArrayList<>();
        for (Object f : ((Document) model.getActiveDocument()).getFigures()) {
            ImageIcon icon = Gui.field(f, "imageBackup_");
            assertTrue(icon.getIconWidth() > 0, icon.getDescription());
            shown.add(f.getClass().getSimpleName());
        }
        assertEquals(List.of("SpectroPhotometerView", "DialView", "DialView", "SampleHolderView", "PowerSwitchView",
            "PilotLampView", "HeaterView", "BeakerView", "RackView", "TestTubeView", "TestTubeView", "TestTubeView",
            "TestTubeView", "TestTubeView", "TestTubeView", "TestTubeView", "TestTubeView"), shown);
        SpectroPhotometer spectro = the(lab, "m_spectro");
        assertEquals("lampoff.gif", image(spectro.getPilotLamp()));
        assertEquals("powerswitchoff.gif", image(spectro.getPowerSwitch()));
    }

    /** Job 2: the power switch turns its image and the pilot lamp on and off together, click after click. */
    @Test
    void powerSwitchTurnsTheLampOnAndOff() {
        Labs labs = Labs.start();
        SpectroPhotometer spectro = the(open(labs), "m_spectro");
        Point2D at = spectro.getPowerSwitch().getCenter();
        for (int i = 0; i < 3; i++) {
            click(labs, new Point2D.Double(at.getX() + i, at.getY()));
            String on = i % 2 == 0 ? "on" : "off";
            assertEquals("powerswitch" + on + ".gif", image(spectro.getPowerSwitch()));
            assertEquals("lamp" + on + ".gif", image(spectro.getPilotLamp()));
        }
    }

    /** Job 3: samples at stage 1, red DNS at stage 3 and water at stage 4, each tube filled by a click. */
    @Test
    void eachTubeFillsAtEachStage() {
        Labs labs = Labs.start();
        SpectroLab lab = open(labs);
        TestTube[] tubes = the(lab, "m_testTubes");
        fill(labs, lab, 10);
        assertEquals(new Color(0, 220, 255, 50), tubes[0].getSolution().color());
        assertEquals(new Color(214 + 3 * 7, 212, 33, 244), tubes[7].getSolution().color());
        labs.click("next");
        assertEquals(3, lab.getStateMachine().getState());
        labs.waitPage("Step 3: add DNS");
        fill(labs, lab, 13);
        assertTrue(tubes[7].getSolution().color().getRed() > tubes[7].getSolution().color().getGreen(), "red");
        labs.click("next");
        labs.waitPage("Step 4: add water");
        fill(labs, lab, 16);
        labs.click("next");
        assertEquals(5, lab.getStateMachine().getState());
    }

    /** Job 4 and the lid images' names: a click opens the holder (up 29), the next closes it, the next opens it. */
    @Test
    void lidOpensAndCloses() {
        Labs labs = Labs.start();
        SampleHolder holder = ((SpectroPhotometer) the(open(labs), "m_spectro")).getSampleHolder();
        Point2D closed = holder.getCenter();
        click(labs, closed);
        assertFalse(holder.isClosed());
        assertEquals("sampleholder-up.gif", image(holder));
        assertEquals(closed.getY() - 29, holder.getCenter().getY(), 0.01);
        click(labs, holder.getCenter());
        assertTrue(holder.isClosed());
        assertEquals("sampleholder-down.gif", image(holder));
        assertEquals(0, closed.distance(holder.getCenter()), 0.01);
        click(labs, closed);
        assertFalse(holder.isClosed());
    }

    /** Job 5: a tube dropped by a closed holder stays out; into the open one it snaps in and the lab goes on. */
    @Test
    void tubeSnapsIntoTheOpenHolder() {
        Labs labs = Labs.start();
        SpectroLab lab = open(labs);
        toStage5(labs, lab);
        SampleHolder holder = ((SpectroPhotometer) the(lab, "m_spectro")).getSampleHolder();
        TestTube tube = ((TestTube[]) the(lab, "m_testTubes"))[2];
        Point2D at = holder.getCenter();
        labs.drag(tube.getCenter(), new Point2D.Double(at.getX() + 4, at.getY() + 3));
        assertFalse(holder.isOccupied());
        assertEquals(5, lab.getStateMachine().getState());

        // The tube now lies over the holder's middle: open the lid by its left end.
        click(labs, new Point2D.Double(holder.getBounds2D().getMinX() + 3, at.getY()));
        Point2D open = holder.getCenter();
        labs.drag(tube.getCenter(), new Point2D.Double(open.getX() + 4, open.getY() + 3));
        assertTrue(holder.isOccupied());
        assertEquals(tube, holder.getTestTube());
        assertEquals(0, open.distance(tube.getCenter()), 0.01);
        assertEquals(6, lab.getStateMachine().getState());
        labs.waitPage("Step 6: wavelength");
    }

    /** Job 6: with the rotate tool, dragging a dial's corner turns the dial about its centre. */
    @Test
    void dialsTurnWhenDragged() {
        Labs labs = Labs.start();
        SpectroPhotometer spectro = the(open(labs), "m_spectro");
        Gui.click(Gui.button(labs.frame, "rotate"));
        for (Dial dial : new Dial[] {spectro.getDarkDial(), spectro.getLightDial()}) {
            Rectangle2D box = dial.getBounds2D();
            click(labs, dial.getCenter());
            mouse(labs, MouseEvent.MOUSE_MOVED, box.getMaxX(), box.getMinY());
            mouse(labs, MouseEvent.MOUSE_PRESSED, box.getMaxX(), box.getMinY());
            mouse(labs, MouseEvent.MOUSE_DRAGGED, box.getMaxX(), box.getCenterY());
            mouse(labs, MouseEvent.MOUSE_DRAGGED, box.getMaxX(), box.getMaxY());
            mouse(labs, MouseEvent.MOUSE_RELEASED, box.getMaxX(), box.getMaxY());
            // A quarter turn: the shape's first corner, top left before, is now top right.
            double[] corner = new double[6];
            PathIterator path = dial.getShape().getPathIterator(null);
            path.currentSegment(corner);
            assertEquals(box.getMaxX(), corner[0], 0.01);
            assertEquals(box.getMinY(), corner[1], 0.01);
            assertEquals(0, new Point2D.Double(box.getCenterX(), box.getCenterY()).distance(dial.getCenter()), 0.01);
        }
    }

    /** Job 7 and stage 9: stages 5 to 9 show their pages, and stage 9 no longer ends the program. */
    @Test
    void laterStagesShowTheirPages() {
        Labs labs = Labs.start();
        SpectroLab lab = open(labs);
        toStage5(labs, lab);
        labs.waitPage("Step 5: the spectrophotometer");
        String[] pages = {"Step 6: wavelength", "Step 7: dark control", "Step 8: blank", "Step 9: light control"};
        for (int i = 0; i < pages.length; i++) {
            labs.click("next");
            assertEquals(6 + i, lab.getStateMachine().getState());
            labs.waitPage(pages[i]);
        }
        assertTrue(labs.frame.isShowing());
    }

    /** Job 8, the warnings: a blocked next names the stage (next/Back/EXIT are BioTest's, one path for every lab). */
    @Test
    void blockedNextShowsItsWarning() {
        Labs labs = Labs.start();
        SpectroLab lab = open(labs);
        StateMachine machine = lab.getStateMachine();
        labs.click("next");
        assertEquals(3, machine.getState());
        labs.click("next");
        assertEquals("You can't go to stage 4 until this is finished", Labs.dismissWarning());
        assertEquals(3, machine.getState());
    }
}
