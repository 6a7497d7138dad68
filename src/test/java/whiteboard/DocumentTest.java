/*
 * Tests a single in-process board's document jobs: new, save, open, close and switching tabs.
 * Saved files are read back with Java serialization as a Vector of figures, which both the save
 * test and drawAndSave's wait rely on. drawAndSave is shared with the collaboration peers' "save"
 * command. Every window is closed after each test.
 */
package whiteboard;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.FileInputStream;
import java.io.ObjectInputStream;
import java.nio.file.Path;
import java.util.Vector;

import javax.swing.JTabbedPane;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import edu.brasalia.whiteboard.Document;
import edu.brasalia.whiteboard.figures.Figure;
import edu.brasalia.whiteboard.figures.WBLine;
import edu.brasalia.whiteboard.figures.WBPolyFigure;
import edu.brasalia.whiteboard.figures.WBRectangle;
import support.Gui;

class DocumentTest {
    @TempDir
    Path dir;

    @AfterEach
    void close() { Gui.closeAll(); }

    static Vector read(File f) {
        // Any failure, including a file that is missing or not fully written yet, gives null, so
        // callers can poll until a whole Vector reads back.
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(f))) {
            return (Vector) in.readObject();
        } catch (Exception e) {
            return null;
        }
    }

    /** A rectangle, and a group of a rectangle and a line, saved through File > Save to the file chosen. */
    Board boardSavedTo(File file) {
        Board b = Board.withDocument();
        drawAndSave(b, file);
        return b;
    }

    static void drawAndSave(Board b, File file) {
        // The rectangles span x 20 to 80 and 220 to 280; the line is drawn last and so is left
        // selected.
        b.rectangle(20, 20);
        b.rectangle(220, 20);
        b.draw("Line", 100, 100, 150, 130, 200, 160);
        // Shift clicking the second rectangle's left edge adds it to the selected line, so the
        // group holds the line and that rectangle, leaving two top-level figures.
        b.select(221, 40, true);
        b.menu("Group");
        Board.choose(Board.opening(b.item("Save"), "Save Document"), file);
        // The wait ends only once the file reads back as a Vector.
        Gui.waitFor("the saved file", () -> read(file) != null);
    }

    @Test
    void newAddsAnEmptyActiveDocument() {
        Board b = Board.start();
        b.menu("New");
        // The New menu item and the New document button each add one document, giving two tabs and
        // two documents.
        b.button("New document");
        assertEquals(2, Gui.find(b.frame, JTabbedPane.class).getTabCount());
        assertEquals(2, b.model().getDocuments().size());
        assertEquals(0, b.figures().size());
        // The view's tooltip is the active document's id.
        assertEquals(b.doc().getID(), b.view().getToolTipText());
    }

    @Test
    void saveWritesTheFiguresToTheChosenFile() {
        File file = dir.resolve("drawing.wb").toFile();
        boardSavedTo(file);
        Vector saved = read(file);
        assertEquals(2, saved.size());
        assertTrue(saved.get(0) instanceof WBRectangle);
        Vector group = ((WBPolyFigure) saved.get(1)).getSubFigures();
        // The group keeps the line first and the rectangle second.
        assertTrue(group.get(0) instanceof WBLine);
        assertTrue(group.get(1) instanceof WBRectangle);
    }

    @Test
    void saveIntoAMissingFolderSaysSo() {
        Board b = Board.withDocument();
        // A file in a folder that does not exist must lead to the "Error !" dialog.
        Board.choose(Board.opening(b.item("Save"), "Save Document"), dir.resolve("missing/drawing.wb").toFile());
        Gui.waitFor("the error message", () -> Board.dialog("Error !") != null);
    }

    @Test
    void openReadsASavedFileIntoANewActiveTab() {
        File file = dir.resolve("drawing.wb").toFile();
        Board b = boardSavedTo(file);
        Document first = b.doc();
        Board.choose(Board.opening(b.item("Open"), "Open Document"), file);
        // Waits until the active document has changed and holds the two saved figures.
        Gui.waitFor("the opened tab", () -> b.doc() != first && b.doc().getFigures().size() == 2);
        Document opened = b.doc();
        assertEquals(file.getPath(), opened.getName());
        assertEquals(opened.getID(), b.view().getToolTipText());
        for (int i = 0; i < 2; i++) {
            Figure was = (Figure) first.getFigures().get(i), is = (Figure) opened.getFigures().get(i);
            assertEquals(Board.bounds(was), Board.bounds(is));
            // The opened figures match the saved ones in bounds but get new ids.
            assertNotEquals(was.getID(), is.getID());
        }
        // New drawing goes into the opened document, now active.
        b.rectangle(300, 300);
        assertEquals(3, opened.getFigures().size());
    }

    @Test
    void closeRemovesTheTabAndClosingTheLastLeavesNoDocument() {
        Board b = Board.withDocument();
        Document first = b.doc();
        b.menu("New");
        // Close removes the document just made, leaving the first one active.
        b.menu("Close");
        assertSame(first, b.doc());
        assertEquals(1, Gui.find(b.frame, JTabbedPane.class).getTabCount());
        // Closing the last document leaves no active document and no tabs; New afterwards still
        // gives a working canvas.
        b.button("Close document");
        assertNull(b.doc());
        assertEquals(0, Gui.find(b.frame, JTabbedPane.class).getTabCount());
        b.menu("New");
        b.rectangle(20, 20);
        assertEquals(1, b.figures().size());
    }

    @Test
    void switchingTabsActivatesThatDocumentForTheTools() {
        Board b = Board.withDocument();
        Document first = b.doc();
        b.menu("New");
        JTabbedPane tabs = Gui.find(b.frame, JTabbedPane.class);
        // Selecting the first tab on the event thread makes its document active, so the rectangle
        // lands there.
        Gui.onEdt(() -> tabs.setSelectedIndex(0));
        assertSame(first, b.doc());
        b.rectangle(20, 20);
        assertEquals(1, first.getFigures().size());
    }
}
