/*
 * Tests cut, copy, paste, delete, group, ungroup and ordering on a board with two rectangles.
 * JUnit makes a new instance for each test, so the field initialisers start a fresh board and draw
 * both rectangles before every test. The left one spans x 20 to 80 and the right one 120 to 180,
 * and clicks at x 21 and 121 hit their left edges. All windows are closed after each test.
 */
package whiteboard;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import edu.brasalia.whiteboard.figures.Figure;
import edu.brasalia.whiteboard.figures.WBPolyFigure;
import support.Gui;

/** Each edit job on figures selected with the Select tool (rectangles' left edges at x 20 and 120). */
class EditTest {
    @AfterEach
    void close() { Gui.closeAll(); }

    Board b = Board.withDocument();
    Figure left = b.rectangle(20, 20), right = b.rectangle(120, 20);

    void selectBoth() {
        // Left is selected first and right added with shift, and the selection keeps that order.
        b.select(21, 40, false);
        b.select(121, 40, true);
        assertEquals(List.of(left, right), b.selected());
    }

    @Test
    void cutRemovesTheSelectionAndPasteBringsItBack() {
        b.select(21, 40, false);
        b.menu("Cut");
        // Cut leaves only the right rectangle; Paste then adds one with the left one's bounds at
        // the end of the list.
        assertEquals(List.of(right), b.figures());
        b.menu("Paste");
        assertEquals(2, b.figures().size());
        assertEquals(Board.bounds(left), Board.bounds(b.last()));
    }

    @Test
    void copyThenPasteAddsADuplicate() {
        b.select(121, 40, false);
        b.button("Copy");
        b.button("Paste");
        assertEquals(3, b.figures().size());
        Figure copy = b.last();
        // Copy then Paste adds a third figure with the right one's bounds but a new id.
        assertNotEquals(right.getID(), copy.getID());
        assertEquals(Board.bounds(right), Board.bounds(copy));
    }

    @Test
    void deleteRemovesTheSelectedFigures() {
        selectBoth();
        b.menu("Delete");
        assertEquals(0, b.figures().size());
    }

    WBPolyFigure group() {
        selectBoth();
        b.menu("Group");
        assertEquals(1, b.figures().size());
        // Grouping both leaves the group as the only, and so the last, figure.
        return (WBPolyFigure) b.last();
    }

    @Test
    void groupJoinsTheSelectionInOneFigure() {
        WBPolyFigure group = group();
        assertEquals(2, group.getSize());
        assertEquals(List.of(left, right), group.getSubFigures());
    }

    @Test
    void ungroupSplitsASelectedGroup() {
        WBPolyFigure group = group();
        b.select(21, 40, false);
        // Clicking the left edge now selects the whole group rather than the rectangle inside it.
        assertEquals(List.of(group), b.selected());
        b.menu("Ungroup");
        assertEquals(2, b.figures().size());
        assertTrue(b.figures().containsAll(List.of(left, right)));
    }

    @Test
    void bringToFrontAndSendToBack() {
        b.select(21, 40, false);
        b.menu("BringFront");
        // BringFront moves the left rectangle to the end of the figure list; Send to back then
        // moves the right one to its start.
        assertSame(left, b.figures().lastElement());
        b.select(121, 40, false);
        b.button("Send to back");
        assertSame(right, b.figures().firstElement());
    }
}
