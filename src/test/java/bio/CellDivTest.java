package bio;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Frame;
import java.awt.geom.Point2D;
import java.util.List;
import java.util.Vector;

import javax.swing.JFrame;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import edu.brasalia.bio.StateMachine;
import edu.brasalia.bio.celldiv.CellDivLab;
import edu.brasalia.bio.celldiv.domain.Animator;
import edu.brasalia.bio.celldiv.domain.Bead;
import edu.brasalia.bio.celldiv.domain.Cell;
import edu.brasalia.bio.celldiv.domain.Centromere;
import edu.brasalia.bio.celldiv.domain.Chromosome;
import edu.brasalia.bio.celldiv.domain.LabObject;
import edu.brasalia.bio.gui.BioFunctionToolBar;
import edu.brasalia.bio.meiosis.MeiosisLab;
import edu.brasalia.whiteboard.Document;

import support.Gui;

class CellDivTest {
    @AfterEach
    void close() {
        Gui.closeAll();
    }

    /** Waits until no lab animation runs. */
    static void still() {
        // The telophase animations compute areas for seconds on a busy machine.
        Gui.waitFor("the animations to end", 60000, () -> Thread.getAllStackTraces().keySet().stream()
            .noneMatch(t -> t instanceof Animator && t.isAlive()));
    }

    /** Once the animations are over, presses the lab's next and checks the step it reached. */
    static void next(Labs labs, StateMachine machine, int step) {
        still();
        labs.click("next");
        assertEquals(step, machine.getState());
    }

    static Point2D at(Chromosome c) { return c.getCentromere().getCenter(); }

    /** Midway between the centromeres of a chromosome and its copy: the middle of the pair. */
    static Point2D middle(Chromosome[] pair) {
        return new Point2D.Double((at(pair[0]).getX() + at(pair[1]).getX()) / 2, at(pair[0]).getY());
    }

    /** Drags a chromosome pair by its centromere so that its middle lands a few pixels off the target. */
    static void dragPair(Labs labs, Chromosome[] pair, Point2D target) {
        Point2D from = at(pair[0]), mid = middle(pair);
        labs.drag(from, new Point2D.Double(from.getX() + target.getX() - mid.getX() + 4,
            from.getY() + target.getY() - mid.getY() + 3));
    }

    static void assertAt(Point2D expected, Point2D actual) {
        assertEquals(0, expected.distance(actual), 0.01, "at " + expected + ", not " + actual);
    }

    static Document document(CellDivLab lab) { return Gui.field(lab, "m_document"); }

    /** Whether a view of the lab object is among the document's figures. */
    static boolean shown(CellDivLab lab, LabObject o) {
        Vector<?> figures = document(lab).getFigures();
        return Gui.<Vector<?>>field(o, "m_viewSubscribers").stream().anyMatch(figures::contains);
    }

    static boolean inside(Cell cell, Chromosome c) { return cell.getBounds2D().contains(at(c)); }

    /** The cell-division lab from the Labs menu through its eleven steps, as a user works it. */
    static Labs divideTheCell() {
        Labs labs = Labs.start();
        CellDivLab lab = labs.open("CellDivision", "cdl_");
        StateMachine machine = lab.getStateMachine();
        Chromosome[] y = Gui.field(lab, "m_chromosomeY"), r = Gui.field(lab, "m_chromosomeR");

        // 1: the centromere and beads of each chromosome slide into its slots.
        labs.waitPage("building the chromosomes");
        still();
        for (Chromosome c : new Chromosome[] {y[0], r[0]}) {
            assertAt(c.getCentromereSlot().point, at(c));
            Bead[] beads = c.getBeads();
            for (int i = 0; i < beads.length; i++) assertAt(c.getBeadsSlots()[i].point, beads[i].getCenter());
        }
        // 2, 3: interphase; each chromosome is copied beside itself.
        next(labs, machine, 2);
        labs.waitPage("Step 2: interphase");
        next(labs, machine, 3);
        labs.waitPage("duplication");
        float shift = y[0].getCentromere().getBounds2D().width + 5;
        assertAt(new Point2D.Double(at(y[0]).getX() + shift, at(y[0]).getY()), at(y[1]));
        assertAt(new Point2D.Double(at(r[0]).getX() + shift, at(r[0]).getY()), at(r[1]));
        // 4, 5: prophase; the nucleus dissolves.
        next(labs, machine, 4);
        labs.waitPage("Step 4: prophase");
        next(labs, machine, 5);
        labs.waitPage("the nucleus dissolves");
        Gui.waitFor("the nucleus to go", () -> !shown(lab, lab.m_cellL.getNucleus()));
        // 6: each pair dragged near the guide line snaps onto it; next waits for both.
        next(labs, machine, 6);
        labs.waitPage("Step 6: metaphase");
        Cell cell = lab.m_cellL;
        assertTrue(shown(lab, cell.getGuideLine()));
        Point2D upper = new Point2D.Double(cell.getCenter().getX(),
            (cell.getGuideLine().getP1().getY() + cell.getCenter().getY()) / 2);
        Point2D lower = new Point2D.Double(cell.getCenter().getX(),
            (cell.getGuideLine().getP2().getY() + cell.getCenter().getY()) / 2);
        dragPair(labs, y, upper);
        assertAt(upper, middle(y));
        labs.click("next");
        assertEquals("Chromosomes must first be properly placed", Labs.dismissWarning());
        assertEquals(6, machine.getState());
        dragPair(labs, r, lower);
        assertAt(lower, middle(r));
        assertFalse(shown(lab, cell.getGuideLine()));
        // 7: spindle fibers.
        next(labs, machine, 7);
        labs.waitPage("spindle fibers");
        // 8: a centromere dragged along its fibers: its sister goes the mirror way, the other pair follows.
        next(labs, machine, 8);
        labs.waitPage("Step 8: anaphase");
        Point2D mid = middle(y);
        labs.drag(at(y[0]), new Point2D.Double(at(y[0]).getX() - 200, at(y[0]).getY()));
        assertEquals(mid.getX(), (at(y[0]).getX() + at(y[1]).getX()) / 2, 0.01);
        assertTrue(at(y[1]).getX() - at(y[0]).getX() > 200, "the sisters part");
        assertEquals(at(y[0]).getX(), at(r[0]).getX(), 0.01);
        assertEquals(at(y[1]).getX(), at(r[1]).getX(), 0.01);
        // 9, 10: telophase; the cell divides in two, each with one chromatid of each colour.
        next(labs, machine, 9);
        labs.waitPage("Step 9: telophase");
        next(labs, machine, 10);
        still();
        Cell twin = Gui.field(lab, "m_cellR");
        assertTrue(inside(cell, y[0]) && inside(cell, r[0]) && inside(twin, y[1]) && inside(twin, r[1]));
        assertTrue(cell.getCenter().distance(twin.getCenter()) >= cell.getBounds2D().width - 1, "two cells");
        assertTrue(Gui.<Boolean>field(machine, "m_okToGoToNextState"));
        return labs;
    }

    /** Child program: the whole lab, then the last next, which ends the program. */
    public static void main(String[] args) {
        Labs.lastNext(CellDivTest::divideTheCell);
    }

    /** Job: the cell-division lab from start to end; next after telophase ends the program. */
    @Test
    void cellDivisionFromStartToEnd() throws Exception {
        Labs.runAlone(CellDivTest.class, 90);
    }
}
