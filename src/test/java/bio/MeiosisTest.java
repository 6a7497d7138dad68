package bio;

import static bio.CellDivTest.at;
import static bio.CellDivTest.dragPair;
import static bio.CellDivTest.inside;
import static bio.CellDivTest.middle;
import static bio.CellDivTest.shown;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.Shape;
import java.awt.geom.Point2D;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

import edu.brasalia.bio.StateMachine;
import edu.brasalia.bio.celldiv.domain.Cell;
import edu.brasalia.bio.celldiv.domain.Chromosome;
import edu.brasalia.bio.celldiv.domain.SpindleFibers;
import edu.brasalia.bio.celldiv.presentation.CellView;
import edu.brasalia.bio.celldiv.presentation.ChromosomeView;
import edu.brasalia.bio.celldiv.presentation.LabObjectView;
import edu.brasalia.bio.celldiv.presentation.NucleusView;
import edu.brasalia.bio.meiosis.MeiosisLab;

import support.Gui;

class MeiosisTest {
    private static void dragApart(Labs labs, Chromosome c) {
        labs.drag(at(c), new Point2D.Double(at(c).getX() - 200, at(c).getY()));
    }

    private static Color beadColour(ChromosomeView view, int bead) {
        return view.getBeadsViews()[bead].getStyle().getColor();
    }

    /** Waits until the lab allows next, the moment a user pressing again after each warning gets on. */
    private static void allowed(StateMachine machine) {
        Gui.waitFor("next to be allowed", 60000, () -> Gui.<Boolean>field(machine, "m_okToGoToNextState"));
    }

    /** Presses next as soon as the lab allows it and checks the step it reached. */
    private static void next(Labs labs, StateMachine machine, int step) {
        allowed(machine);
        labs.click("next");
        assertEquals(step, machine.getState());
    }

    /** A next pressed at once at a step that waits warns and leaves the lab at that step. */
    private static void early(Labs labs, StateMachine machine, String warning) {
        int step = machine.getState();
        labs.click("next");
        assertEquals(warning, Labs.dismissWarning());
        assertEquals(step, machine.getState());
    }

    /** The meiosis lab from the Labs menu through its fifteen steps, next pressed as soon as allowed. */
    static Labs meiosis() {
        Labs labs = Labs.start();
        MeiosisLab lab = labs.open("Meiosis", "ml");
        StateMachine machine = lab.getStateMachine();
        Chromosome[] y = Gui.field(lab, "m_chromosomeY"), r = Gui.field(lab, "m_chromosomeR");
        String animation = "Please wait for animation to complete", drag = "Chromosomes must first be dragged into proper position";
        // 1 build, 2, 3 duplicate, 4.
        assertEquals(1, machine.getState());
        early(labs, machine, "Chromosomes must first be properly built");
        labs.waitPage("Meiosis");
        next(labs, machine, 2);
        next(labs, machine, 3);
        assertEquals(at(y[0]).getY(), at(y[1]).getY());
        next(labs, machine, 4);
        // 5: the homologous pairs snap 20 left and right of the cell's centre; next waits for both.
        next(labs, machine, 5);
        early(labs, machine, "Chromosomes must first be properly placed");
        Point2D centre = lab.m_cellL.getCenter();
        Point2D left = new Point2D.Double(centre.getX() - 20, centre.getY());
        Point2D right = new Point2D.Double(centre.getX() + 20, centre.getY());
        dragPair(labs, y, left);
        dragPair(labs, r, right);
        CellDivTest.assertAt(left, middle(y));
        CellDivTest.assertAt(right, middle(r));
        // 6: synapsis, the pairs close up by 5 each.
        next(labs, machine, 6);
        early(labs, machine, animation);
        allowed(machine);
        CellDivTest.assertAt(new Point2D.Double(left.getX() + 5, left.getY()), middle(y));
        CellDivTest.assertAt(new Point2D.Double(right.getX() - 5, right.getY()), middle(r));
        // 7: crossing over, bead 4 changes colour between the inner chromatids; the nucleus goes.
        next(labs, machine, 7);
        early(labs, machine, animation);
        ChromosomeView[] yViews = Gui.field(lab, "m_chrViewY"), rViews = Gui.field(lab, "m_chrViewR");
        assertEquals(Color.red, beadColour(yViews[1], 4));
        assertEquals(Color.yellow, beadColour(rViews[0], 4));
        assertEquals(Color.yellow, beadColour(yViews[1], 3));
        allowed(machine);
        assertTrue(!shown(lab, lab.m_cellL.getNucleus()));
        // 8: spindle fibers of meiosis I.
        next(labs, machine, 8);
        SpindleFibers fibers = Gui.field(lab, "m_spindleFibersY");
        assertTrue(shown(lab, fibers.getSpindleFiberLine("L")) && shown(lab, fibers.getSpindleFiberLine("R")));
        // 9: anaphase I, dragging a centromere parts the homologous pairs; sisters stay together.
        next(labs, machine, 9);
        early(labs, machine, drag);
        double sisters = at(y[1]).getX() - at(y[0]).getX();
        dragApart(labs, y[0]);
        assertEquals(sisters, at(y[1]).getX() - at(y[0]).getX(), 0.01);
        assertTrue(at(r[0]).getX() - at(y[1]).getX() > 200, "the pairs part");
        // 10, 11: telophase I, two cells, the yellow pair in one and the red pair in the other.
        next(labs, machine, 10);
        next(labs, machine, 11);
        early(labs, machine, animation);
        allowed(machine);
        Cell cell = lab.m_cellL, twin = Gui.field(lab, "m_cellR");
        assertTrue(inside(cell, y[0]) && inside(cell, y[1]) && inside(twin, r[0]) && inside(twin, r[1]));
        // 12: the second cell is put under the first.
        next(labs, machine, 12);
        early(labs, machine, animation);
        allowed(machine);
        assertEquals(cell.getCenter().getX(), twin.getCenter().getX(), 0.01);
        assertTrue(twin.getCenter().getY() - cell.getCenter().getY() >= twin.getBounds2D().height - 1);
        assertTrue(inside(cell, y[0]) && inside(cell, y[1]) && inside(twin, r[0]) && inside(twin, r[1]));
        // 13: prophase II, both nuclei go and spindle fibers grow in each cell.
        next(labs, machine, 13);
        early(labs, machine, animation);
        allowed(machine);
        assertTrue(!shown(lab, cell.getNucleus()) && !shown(lab, twin.getNucleus()));
        // 14: anaphase II, the sister chromatids part in both cells.
        next(labs, machine, 14);
        early(labs, machine, drag);
        dragApart(labs, y[0]);
        assertTrue(at(y[1]).getX() - at(y[0]).getX() > 200 && at(r[1]).getX() - at(r[0]).getX() > 200);
        // 15: telophase II, four cells with one chromatid each; each nucleus goes with its chromatid.
        next(labs, machine, 15);
        early(labs, machine, animation);
        allowed(machine);
        List<?> figures = CellDivTest.document(lab).getFigures();
        Set<Shape> cells = new HashSet<>(), nuclei = new HashSet<>();
        for (Chromosome c : new Chromosome[] {y[0], y[1], r[0], r[1]}) {
            cells.addAll(holding(figures, CellView.class, c, false));
            nuclei.addAll(holding(figures, NucleusView.class, c, true));
        }
        assertEquals(4, cells.size());
        assertEquals(4, nuclei.size());
        return labs;
    }

    /** The shapes of the figures of a kind that hold the chromosome's centromere (within their bounds if box). */
    private static List<Shape> holding(List<?> figures, Class<? extends LabObjectView> kind, Chromosome c, boolean box) {
        return figures.stream().filter(kind::isInstance).map(f -> kind.cast(f).getShape(null))
            .filter(s -> (box ? s.getBounds2D() : s).contains(at(c))).collect(Collectors.toList());
    }

    /** Child program: the whole lab, then the last next, which ends the program. */
    public static void main(String[] args) {
        Labs.lastNext(MeiosisTest::meiosis);
    }

    /** Job: the meiosis lab from start to end, an early next at each waiting step warns; the last next ends the program. */
    @Test
    void meiosisFromStartToEnd() throws Exception {
        Labs.runAlone(MeiosisTest.class, 120);
    }
}
