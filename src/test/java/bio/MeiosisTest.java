package bio;

import static bio.CellDivTest.at;
import static bio.CellDivTest.dragPair;
import static bio.CellDivTest.middle;
import static bio.CellDivTest.next;
import static bio.CellDivTest.shown;
import static bio.CellDivTest.still;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.Shape;
import java.awt.geom.Point2D;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import edu.brasalia.bio.StateMachine;
import edu.brasalia.bio.celldiv.domain.Cell;
import edu.brasalia.bio.celldiv.domain.Chromosome;
import edu.brasalia.bio.celldiv.domain.SpindleFibers;
import edu.brasalia.bio.celldiv.presentation.CellView;
import edu.brasalia.bio.celldiv.presentation.ChromosomeView;
import edu.brasalia.bio.meiosis.MeiosisLab;

import support.Gui;

class MeiosisTest {
    @AfterEach
    void close() {
        Gui.closeAll();
    }

    private static void dragApart(Labs labs, Chromosome c) {
        labs.drag(at(c), new Point2D.Double(at(c).getX() - 200, at(c).getY()));
    }

    private static Color beadColour(ChromosomeView view, int bead) {
        return view.getBeadsViews()[bead].getStyle().getColor();
    }

    /** Job: the meiosis lab from the Labs menu through its fifteen steps; a blocked next warns. */
    @Test
    void meiosisFromStartToEnd() {
        Labs labs = Labs.start();
        MeiosisLab lab = labs.open("Meiosis", "ml");
        StateMachine machine = lab.getStateMachine();
        Chromosome[] y = Gui.field(lab, "m_chromosomeY"), r = Gui.field(lab, "m_chromosomeR");
        labs.waitPage("Meiosis");
        // 1 build, 2, 3 duplicate, 4.
        assertEquals(1, machine.getState());
        next(labs, machine, 2);
        next(labs, machine, 3);
        assertEquals(at(y[0]).getY(), at(y[1]).getY());
        next(labs, machine, 4);
        // 5: the homologous pairs snap 20 left and right of the cell's centre; next waits for both.
        next(labs, machine, 5);
        labs.click("next");
        assertEquals("Chromosomes must first be properly placed", Labs.dismissWarning());
        Point2D centre = lab.m_cellL.getCenter();
        Point2D left = new Point2D.Double(centre.getX() - 20, centre.getY());
        Point2D right = new Point2D.Double(centre.getX() + 20, centre.getY());
        dragPair(labs, y, left);
        dragPair(labs, r, right);
        CellDivTest.assertAt(left, middle(y));
        CellDivTest.assertAt(right, middle(r));
        // 6: synapsis, the pairs close up by 5 each.
        next(labs, machine, 6);
        still();
        CellDivTest.assertAt(new Point2D.Double(left.getX() + 5, left.getY()), middle(y));
        CellDivTest.assertAt(new Point2D.Double(right.getX() - 5, right.getY()), middle(r));
        // 7: crossing over, bead 4 changes colour between the inner chromatids; the nucleus goes.
        next(labs, machine, 7);
        ChromosomeView[] yViews = Gui.field(lab, "m_chrViewY"), rViews = Gui.field(lab, "m_chrViewR");
        assertEquals(Color.red, beadColour(yViews[1], 4));
        assertEquals(Color.yellow, beadColour(rViews[0], 4));
        assertEquals(Color.yellow, beadColour(yViews[1], 3));
        still();
        assertTrue(!shown(lab, lab.m_cellL.getNucleus()));
        // 8: spindle fibers of meiosis I.
        next(labs, machine, 8);
        SpindleFibers fibers = Gui.field(lab, "m_spindleFibersY");
        assertTrue(shown(lab, fibers.getSpindleFiberLine("L")) && shown(lab, fibers.getSpindleFiberLine("R")));
        // 9: anaphase I, dragging a centromere parts the homologous pairs; sisters stay together.
        next(labs, machine, 9);
        labs.click("next");
        assertEquals("Chromosomes must first be dragged into proper position", Labs.dismissWarning());
        double sisters = at(y[1]).getX() - at(y[0]).getX();
        dragApart(labs, y[0]);
        assertEquals(sisters, at(y[1]).getX() - at(y[0]).getX(), 0.01);
        assertTrue(at(r[0]).getX() - at(y[1]).getX() > 200, "the pairs part");
        // 10, 11: telophase I, two cells, the yellow pair in one and the red pair in the other.
        next(labs, machine, 10);
        next(labs, machine, 11);
        still();
        Cell twin = Gui.field(lab, "m_cellR");
        assertTrue(lab.m_cellL.getBounds2D().contains(at(y[0])) && lab.m_cellL.getBounds2D().contains(at(y[1])));
        assertTrue(twin.getBounds2D().contains(at(r[0])) && twin.getBounds2D().contains(at(r[1])));
        // 12: the second cell is put under the first.
        next(labs, machine, 12);
        still();
        assertEquals(lab.m_cellL.getCenter().getX(), twin.getCenter().getX(), 0.01);
        assertTrue(twin.getCenter().getY() - lab.m_cellL.getCenter().getY() >= twin.getBounds2D().height - 1);
        // 13: prophase II, both nuclei go and spindle fibers grow in each cell.
        next(labs, machine, 13);
        still();
        assertTrue(!shown(lab, lab.m_cellL.getNucleus()) && !shown(lab, twin.getNucleus()));
        // 14: anaphase II, the sister chromatids part in both cells.
        next(labs, machine, 14);
        labs.click("next");
        assertEquals("Chromosomes must first be dragged into proper position", Labs.dismissWarning());
        dragApart(labs, y[0]);
        assertTrue(at(y[1]).getX() - at(y[0]).getX() > 200 && at(r[1]).getX() - at(r[0]).getX() > 200);
        // 15: telophase II, four cells with one chromatid each.
        next(labs, machine, 15);
        still();
        List<Shape> cells = document(lab).stream().filter(f -> f instanceof CellView)
            .map(f -> ((CellView) f).getShape(null)).collect(Collectors.toList());
        assertEquals(4, cells.size());
        Set<Shape> holding = new HashSet<>();
        for (Chromosome c : new Chromosome[] {y[0], y[1], r[0], r[1]})
            cells.stream().filter(s -> s.contains(at(c))).forEach(holding::add);
        assertEquals(4, holding.size());
        assertTrue(Gui.<Boolean>field(machine, "m_okToGoToNextState"));
    }

    private static List<?> document(MeiosisLab lab) { return CellDivTest.document(lab).getFigures(); }
}
