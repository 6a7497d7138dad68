/*
 * Drives the Dravono editor end to end through its real Swing window. The editor is started once
 * for the class. Each test opens a document through the menus, works on it with mouse events,
 * dialogs and file choosers, then checks the document's scene graph, the view's scene graph, saved
 * files or painted pixels. Any step that opens a modal window is queued with invokeLater and then
 * followed by a wait for that window, since a blocking call would not return while it is open. The
 * frame and editor are shared static state, so each test relies on documents being closed after
 * the one before.
 */
package dravono;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeTrue;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Graphics2D;
import java.awt.Window;
import java.awt.datatransfer.DataFlavor;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.geom.Point2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.JToggleButton;
import javax.swing.JToolBar;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import dravono.collaboration.Dravono;
import dravono.domain.Transform2D;
import dravono.presentation.DravonoDocumentView;
import dravono.presentation.DravonoEditor;
import dravono.presentation.GlyphView2D;
import dravono.presentation.tools.SelectTool;
import manifold.domain.Document;
import manifold.domain.Glyph;
import manifold.domain.PolyGlyph;
import manifold.domain.commands.SetPropertyCommand;
import support.Gui;

/**
 * The Dravono editor as its README starts it (working directory 002_dravono): one window for all
 * tests, each of which starts with New and ends with Close.
 */
class DravonoTest {
    /**
     * The single editor window, found after main shows it; every helper searches it for menus,
     * toolbars and tabs.
     */
    static Frame frame;
    /**
     * The editor reached through DravonoEditor's static accessor; its active document view is what
     * view(), doc() and the mouse helpers act on, and it is null once all documents are closed.
     */
    static DravonoEditor editor;
    /**
     * A fresh folder per test for files written and saved, so no test reads another's output.
     */
    @TempDir Path dir;

    @BeforeAll
    static void start() {
        // Skips, rather than fails, the whole class when run from another working directory, since
        // the editor reads defaultDocumentView.xml and the tests read image resources by relative
        // path.
        assumeTrue(new File("").getAbsoluteFile().getName().equals("002_dravono"), "runs in 002_dravono (surefire execution 'dravono')");
        assertTrue(new File("defaultDocumentView.xml").isFile(), "the editor's view properties");
        // main runs on the event thread; newFrame then waits up to ten seconds for a showing
        // frame, with no frames excluded.
        Gui.onEdt(() -> Dravono.main(new String[0]));
        frame = Gui.newFrame(List.of());
        editor = (DravonoEditor) DravonoEditor.getAppearanceListener();
    }

    @AfterEach
    void closeDocuments() {
        // A test that failed with a dialog open would leave a modal window that blocks later
        // clicks, so leftover dialogs are disposed first.
        for (Window w : Window.getWindows()) if (w instanceof JDialog) Gui.onEdt(w::dispose);
        // Close runs at most three times, so a document that does not close cannot keep the loop
        // going; it stops early once no view is active.
        for (int i = 0; i < 3 && editor.getActiveDocumentView() != null; i++) menu("Close");
    }

    // ---- helpers -------------------------------------------------------------------------------

    static JMenuItem menuItem(String text) {
        // Searches every top-level menu but not submenus; the first item whose text matches wins,
        // and null items, which JMenu returns for separators, are skipped.
        JMenuBar bar = Gui.find(frame, JMenuBar.class);
        for (int m = 0; m < bar.getMenuCount(); m++) {
            JMenu menu = bar.getMenu(m);
            for (int i = 0; i < menu.getItemCount(); i++) {
                JMenuItem item = menu.getItem(i);
                if (item != null && text.equals(item.getText())) return item;
            }
        }
        throw new AssertionError("no menu item " + text);
    }

    /**
     * Gui.click waits on the event thread, so the action has run when this returns; items that
     * open a modal chooser need the two-argument form.
     */
    static void menu(String text) { Gui.click(menuItem(text)); }

    /** Clicks a menu item that opens a modal file chooser, and chooses the file. */
    static void menu(String text, File file) {
        JMenuItem item = menuItem(text);
        // Queued rather than run with invokeAndWait, since the modal chooser would keep doClick
        // from returning and the test thread could never choose the file.
        SwingUtilities.invokeLater(item::doClick);
        choose(file);
    }

    static void choose(File file) {
        // A one-slot array so the wait's lambda can hand the chooser it found back to this method.
        JFileChooser[] chooser = new JFileChooser[1];
        Gui.waitFor("a file chooser", () -> (chooser[0] = chooserShowing()) != null);
        Gui.onEdt(() -> { chooser[0].setSelectedFile(file); chooser[0].approveSelection(); });
        Gui.waitFor("the chooser to close", () -> chooserShowing() == null);
        // An empty task on the event thread returns only after the events queued before it, so the
        // action that follows approval has run before the test checks its result.
        Gui.onEdt(() -> { });
    }

    /**
     * Null when no showing dialog holds a file chooser; otherwise the first chooser in the first
     * such dialog.
     */
    static JFileChooser chooserShowing() {
        for (Window w : Window.getWindows()) {
            if (w instanceof JDialog && w.isShowing()) {
                List<JFileChooser> c = Gui.all((Container) w, JFileChooser.class, x -> true);
                if (!c.isEmpty()) return c.get(0);
            }
        }
        return null;
    }

    static JDialog dialog(String title) {
        JDialog[] d = new JDialog[1];
        // Each poll scans every window and keeps the last showing dialog with exactly this title;
        // it fails after ten seconds.
        Gui.waitFor("dialog " + title, () -> {
            for (Window w : Window.getWindows())
                if (w instanceof JDialog && w.isShowing() && title.equals(((JDialog) w).getTitle())) d[0] = (JDialog) w;
            return d[0] != null;
        });
        return d[0];
    }

    static void tool(String tooltip) {
        // Tool buttons are told apart only by tooltip, and a missing one fails with an
        // AssertionError from Gui.find.
        Gui.click(Gui.find(frame, JToggleButton.class, b -> tooltip.equals(b.getToolTipText())));
    }

    static DravonoDocumentView view() { return (DravonoDocumentView) editor.getActiveDocumentView(); }

    /**
     * The model of the active view; with no document open view() is null and this throws
     * NullPointerException.
     */
    static Document doc() { return (Document) view().getModel(); }

    static List<Glyph> figures() {
        List<Glyph> l = new ArrayList<>();
        // The document's own scene graph in iteration order, so last() is the last top-level
        // figure.
        for (Iterator<?> i = doc().getSceneGraph().createIterator(); i.hasNext();) l.add((Glyph) i.next());
        return l;
    }

    /**
     * Counts the view's scene graph instead of the document's; tests compare it with figures() to
     * check the view follows each change to the model.
     */
    static int drawn() {
        int n = 0;
        for (Iterator<?> i = view().getSceneGraph().createIterator(); i.hasNext(); i.next()) n++;
        return n;
    }

    /**
     * Needs at least one figure; an empty document throws IndexOutOfBoundsException.
     */
    static Glyph last() { List<Glyph> f = figures(); return f.get(f.size() - 1); }

    /** Opens the file, saves it as another file, closes it and opens the saved file. */
    void openSavedAsAndReopened(File file) {
        menu("OpenXML", file);
        // The copy goes into the test's temporary folder, so the reopened document holds only what
        // SaveAs wrote.
        File saved = dir.resolve("saved.xml").toFile();
        menu("SaveAs", saved);
        menu("Close");
        menu("OpenXML", saved);
    }

    /**
     * Cast for its x_ and y_ fields and getRotation; a glyph whose transform is not a Transform2D
     * throws ClassCastException.
     */
    static Transform2D transform(Glyph g) { return (Transform2D) g.getTransform(); }

    /** Sends a mouse event to the canvas at a point in document coordinates. */
    static MouseEvent mouse(int id, double x, double y) {
        Component panel = view().getDrawingComponent();
        // Document point to canvas pixels through the view's translation, rounded to the nearest
        // pixel; the event carries button one held and a click count of one.
        Point2D p = view().getTranslation().transform(new Point2D.Double(x, y), null);
        return new MouseEvent(panel, id, System.currentTimeMillis(), InputEvent.BUTTON1_DOWN_MASK,
            (int) Math.round(p.getX()), (int) Math.round(p.getY()), 1, false, MouseEvent.BUTTON1);
    }

    /**
     * dispatchEvent runs the canvas listeners directly inside the event-thread task, so the tool
     * has handled the event when send returns.
     */
    static void send(MouseEvent e) { Gui.onEdt(() -> e.getComponent().dispatchEvent(e)); }

    static void drag(double x0, double y0, double x1, double y1) {
        // Press, a drag to the midpoint, a drag to the end and a release, so tools that act on
        // drag events get two of them; for (0, 0) to (2, 2) the drags land at (1, 1) and (2, 2).
        send(mouse(MouseEvent.MOUSE_PRESSED, x0, y0));
        send(mouse(MouseEvent.MOUSE_DRAGGED, (x0 + x1) / 2, (y0 + y1) / 2));
        send(mouse(MouseEvent.MOUSE_DRAGGED, x1, y1));
        send(mouse(MouseEvent.MOUSE_RELEASED, x1, y1));
    }

    /**
     * A zero-length drag: the tool still gets a press, two drags at the same point and a release.
     */
    static void click(double x, double y) { drag(x, y, x, y); }

    static Glyph create(String tooltip, double x, double y) {
        // Figure tools need only a click; the new figure is taken as the last one in the document.
        tool(tooltip);
        click(x, y);
        return last();
    }

    /** Presses on the canvas where the press opens a modal dialog. */
    static JDialog pressForDialog(double x, double y, String title) {
        MouseEvent press = mouse(MouseEvent.MOUSE_PRESSED, x, y);
        // Queued with invokeLater because the press opens a modal dialog, and a synchronous
        // dispatch would not return until it closed.
        SwingUtilities.invokeLater(() -> press.getComponent().dispatchEvent(press));
        return dialog(title);
    }

    /** Sets one property of the figure at (x, y) in the property dialog, and closes it with OK. */
    static void edit(double x, double y, String key, String value) {
        tool("Edit properties");
        Container pane = pressForDialog(x, y, "Edit Figure Properties").getContentPane();
        // Each property is a label followed in the content pane by the component holding its text
        // field, so the field is searched for in the component right after the key's label.
        JLabel label = Gui.find(pane, JLabel.class, l -> key.equals(l.getText()));
        JTextField field = Gui.find((Container) pane.getComponent(List.of(pane.getComponents()).indexOf(label) + 1), JTextField.class);
        Gui.onEdt(() -> field.setText(value));
        Gui.click(Gui.find(pane, AbstractButton.class, b -> "OK".equals(b.getText().trim())));
        // The press went out alone, so the matching release is sent at the same point to end the
        // gesture.
        send(mouse(MouseEvent.MOUSE_RELEASED, x, y));
    }

    /** The black pixels the canvas (560 square, as defaultDocumentView.xml makes it) paints within two units of the point. */
    static int black(double x, double y) {
        Component panel = view().getDrawingComponent();
        BufferedImage img = new BufferedImage(560, 560, BufferedImage.TYPE_INT_RGB);
        // Painting into an image on the event thread gives what the canvas draws without depending
        // on the screen.
        Gui.onEdt(() -> { Graphics2D g = img.createGraphics(); panel.paint(g); g.dispose(); });
        Point2D p = view().getTranslation().transform(new Point2D.Double(x, y), null);
        int n = 0;
        // Counts pure black pixels, alpha masked off, in a 161 by 161 pixel square centred on the
        // point's canvas pixel; an empty canvas there gives 0.
        for (int i = -80; i <= 80; i++)
            for (int j = -80; j <= 80; j++) if ((img.getRGB((int) p.getX() + i, (int) p.getY() + j) & 0xffffff) == 0) n++;
        return n;
    }

    static String clipboard() throws Exception {
        // Reads the system clipboard as text; the cast holds since stringFlavor data is a String.
        return (String) frame.getToolkit().getSystemClipboard().getData(DataFlavor.stringFlavor);
    }

    static int count(File f, String s) throws Exception {
        // split with limit -1 keeps trailing empty pieces, so pieces minus one counts the matches
        // even at the end of the file: "aXbX" split on "X" gives "a", "b" and "", so 2. The search
        // text is a regular expression, where each dot in a class name also matches any character.
        return Files.readString(f.toPath()).split(s, -1).length - 1;
    }

    // ---- jobs ----------------------------------------------------------------------------------

    @Test
    void mainShowsEditorWithMenusAndToolBars() {
        assertEquals("Dravono", frame.getTitle());
        // Each of the twelve menu items must have exactly one action listener, so an item wired
        // twice or not at all fails with its name.
        for (String item : "New Open OpenXML ImportXML Save SaveAs Close Cut Copy Paste Delete ClearDocument".split(" "))
            assertEquals(1, menuItem(item).getActionListeners().length, item);
        List<JToolBar> bars = Gui.all(frame, JToolBar.class, b -> true);
        assertEquals(2, bars.size());
        // The first toolbar must hold eight buttons and the second twelve toggle buttons, counting
        // only those with exactly one listener.
        assertEquals(8, Gui.all(bars.get(0), AbstractButton.class, b -> b.getActionListeners().length == 1).size());
        assertEquals(12, Gui.all(bars.get(1), JToggleButton.class, b -> b.getActionListeners().length == 1).size());
    }

    @Test
    void fileNewSaveAsCloseOpenImportSaveOpenXml() throws Exception {
        menu("New");
        assertInstanceOf(SelectTool.class, view().getCurrentTool(), "a tool is active after New");
        create("Desk", 1, 2);
        File file = dir.resolve("plan.xml").toFile();
        menu("SaveAs", file);
        // A single desk was placed, so the saved XML names its class once.
        assertEquals(1, count(file, "dravono.domain.DeskFigure"));
        menu("Close");
        assertNull(editor.getActiveDocumentView());
        assertEquals(0, Gui.find(frame, JTabbedPane.class).getTabCount());

        // Open also takes a file chooser; the tab is titled with the file name.
        menu("Open", file);
        assertEquals("plan.xml", Gui.find(frame, JTabbedPane.class).getTitleAt(0));
        assertEquals("dravono.domain.DeskFigure", last().getClass().getName());
        // The desk was clicked at (1, 2), so its transform keeps x of 1 through save and open.
        assertEquals(1.0, transform(last()).x_, 1e-9);
        assertEquals(1, drawn());
        menu("ImportXML", file);
        assertEquals(2, figures().size());
        menu("Save");
        // Import adds a second desk, and Save, which shows no chooser, must write back to the
        // opened file, now naming the class twice.
        assertEquals(2, count(file, "dravono.domain.DeskFigure"), "Save writes the opened file");
        menu("Close");

        // Reopened through OpenXML, both desks come back and the view draws both.
        menu("OpenXML", file);
        assertEquals(2, figures().size());
        assertEquals(2, drawn());
    }

    @Test
    void editCutCopyPasteDeleteClear() throws Exception {
        menu("New");
        Glyph desk = create("Desk", -3, 0);
        Glyph bookcase = create("Bookcase", 3, 0);
        // After a single action the select tool is active again, so this click selects the desk at
        // (-3, 0).
        click(-3, 0);
        assertEquals(List.of(desk), doc().getSelection(), "the select tool selects");
        menu("Copy");
        assertTrue(clipboard().contains("dravono.domain.DeskFigure"));
        menu("Paste");
        assertEquals(3, figures().size());
        assertEquals("dravono.domain.DeskFigure", last().getClass().getName());
        // The pasted copy becomes the sole selection, so Delete removes only it and the desk and
        // bookcase remain in order.
        assertEquals(List.of(last()), doc().getSelection());
        menu("Delete");
        assertEquals(List.of(desk, bookcase), figures());
        assertEquals(2, drawn());
        click(3, 0);
        // Cut removes the selected bookcase from the document and the view, and puts its XML on
        // the clipboard for the next Paste.
        menu("Cut");
        assertEquals(List.of(desk), figures());
        assertEquals(1, drawn());
        assertTrue(clipboard().contains("dravono.domain.BookcaseFigure"));
        menu("Paste");
        assertEquals("dravono.domain.BookcaseFigure", last().getClass().getName());
        assertEquals(2, drawn());
        menu("ClearDocument");
        assertEquals(0, figures().size());
        assertEquals(0, drawn(), "cleared figures are no longer drawn");
    }

    @Test
    void figureToolsCreateTheirFigures() {
        menu("New");
        // Each pair is a tooltip and the class name, in package dravono.domain, that its tool must
        // create.
        String[][] tools = { { "Line", "LineFigure" }, { "Rectangle", "RectangleFigure" }, { "Text", "TextGlyph" },
            { "Desk", "DeskFigure" }, { "Bookcase", "BookcaseFigure" }, { "Cabinet", "CabinetFigure" } };
        for (String[] t : tools) {
            Glyph g = create(t[0], 2, -1);
            assertEquals("dravono.domain." + t[1], g.getClass().getName());
            // Each figure lands at the clicked x of 2 and must have a glyph view in the view's
            // lookup table.
            assertEquals(2.0, transform(g).x_, 1e-9);
            assertNotNull(view().getGlyphViewFromLUT(g), t[0] + " is drawn");
        }
        // The path tool gets a real drag rather than a click.
        tool("Path");
        drag(0, 0, 2, 2);
        assertEquals("dravono.domain.PathFigure", last().getClass().getName());
        // Six figures from the table plus the path.
        assertEquals(tools.length + 1, drawn());
    }

    @Test
    void lineRectangleAndTextAreSeenPickedMovedAndEdited() {
        menu("New");
        // Each job is a tool, a property key and the value the edit dialog sets.
        String[][] jobs = { { "Line", "glyph.length", "3.0" }, { "Rectangle", "glyph.width", "3.0" }, { "Text", "text", "hello" } };
        for (String[] job : jobs) {
            // The canvas around (-3, -3) is empty before each figure, since each round ends by
            // clearing the document.
            assertEquals(0, black(-3, -3));
            Glyph g = create(job[0], -3, -3);
            // More than 100 black pixels rules out a figure painted as a single point.
            assertTrue(black(-3, -3) > 100, job[0] + " is seen, not a dot");
            tool("Select / move");
            // The press is half a unit from where the figure was made, so the figure must be
            // picked by its extent and not only its anchor point.
            drag(-2.5, -3, 2, 2);
            assertEquals(2.0, transform(g).x_, 1e-9, job[0] + " is picked off its middle and moved");
            int seen = black(2, 2);
            edit(2, 2, job[1], job[2]);
            // String.valueOf lets numbers and strings be compared as text, so the value 3.0 reads
            // "3.0".
            assertEquals(job[2], String.valueOf(g.getPropertyValue(job[1])));
            // The edit must change the pixels drawn around the figure's new position, not only the
            // model.
            assertNotEquals(seen, black(2, 2), job[0] + " is drawn as edited");
            menu("ClearDocument");
        }
    }

    @Test
    void selectMovesAndRotateTurns() {
        menu("New");
        Glyph cabinet = create("Cabinet", 0, 0);
        assertInstanceOf(SelectTool.class, view().getCurrentTool(), "back to select after a single action");
        drag(0, 0, 2, 1);
        assertEquals(2.0, transform(cabinet).x_, 1e-9);
        assertEquals(1.0, transform(cabinet).y_, 1e-9);
        tool("Rotate");
        // Seen from the cabinet's position (2, 1), the drag goes from (0, 0.5) to (-0.5, 0), a
        // quarter turn, which is the π/2 the rotation must equal.
        drag(2, 1.5, 1.5, 1);
        assertEquals(Math.PI / 2, transform(cabinet).getRotation(), 1e-9);
    }

    @Test
    void imageToolPlacesTheChosenImage() {
        menu("New");
        JToggleButton image = Gui.find(frame, JToggleButton.class, b -> "Image".equals(b.getToolTipText()));
        // Choosing the Image tool opens a modal file chooser, so its click is queued instead of
        // awaited.
        SwingUtilities.invokeLater(image::doClick);
        File gif = new File("src/main/resources/dravono/resources/images/image.gif").getAbsoluteFile();
        choose(gif);
        click(1, 1);
        Glyph g = last();
        assertEquals("dravono.domain.ImageFigure", g.getClass().getName());
        // The chosen file's path is kept as the image.location property, and the image's view must
        // have a shape.
        assertTrue(((String) g.getPropertyValue("image.location")).endsWith("image.gif"));
        assertNotNull(((GlyphView2D) view().getGlyphViewFromLUT(g)).getShape(), "the image is loaded");
    }

    @Test
    void imageToolWithTheChooserCancelledCreatesNothing() {
        menu("New");
        JToggleButton image = Gui.find(frame, JToggleButton.class, b -> "Image".equals(b.getToolTipText()));
        SwingUtilities.invokeLater(image::doClick);
        Gui.waitFor("a file chooser", () -> chooserShowing() != null);
        // Cancelling the chooser must leave the tool unable to place anything, so the later click
        // adds no figure.
        Gui.onEdt(() -> chooserShowing().cancelSelection());
        Gui.waitFor("the chooser to close", () -> chooserShowing() == null);
        click(1, 1);
        assertEquals(0, figures().size());
    }

    @Test
    void telepointerFollowsTheDrag() {
        menu("New");
        tool("Telepointer");
        // Selecting the telepointer tool adds the pointer at once, before any mouse event.
        Glyph pointer = last();
        assertEquals("dravono.domain.Telepointer", pointer.getClass().getName());
        assertNotNull(view().getTelepointer());
        drag(1, 1, -2, 3);
        // The pointer ends at the drag's end point (-2, 3).
        assertEquals(-2.0, transform(pointer).x_, 1e-9);
        assertEquals(3.0, transform(pointer).y_, 1e-9);
    }

    @Test
    void telepointerIsMadeAgainAfterClearDocument() {
        menu("New");
        tool("Telepointer");
        // ClearDocument removes the pointer too; the next drag must make a new one, and it is then
        // the only figure drawn.
        menu("ClearDocument");
        drag(1, 1, -2, 3);
        assertEquals("dravono.domain.Telepointer", last().getClass().getName());
        assertEquals(-2.0, transform(last()).x_, 1e-9);
        assertEquals(1, drawn());
    }

    @Test
    void editPropertiesDialogAppliesAndOk() {
        menu("New");
        Glyph desk = create("Desk", 0, 0);
        tool("Edit properties");
        JDialog dialog = pressForDialog(0, 0, "Edit Figure Properties");
        Container pane = dialog.getContentPane();
        JLabel label = Gui.find(pane, JLabel.class, l -> "stroke.width".equals(l.getText()));
        int row = List.of(pane.getComponents()).indexOf(label);
        JTextField field = Gui.find((Container) pane.getComponent(row + 1), JTextField.class);
        Gui.onEdt(() -> field.setText("0.25"));
        // Apply changes the model while the dialog stays open; the text "0.25" is stored as a
        // float.
        Gui.click(Gui.find(pane, AbstractButton.class, b -> "Apply".equals(b.getText().trim())));
        assertEquals(0.25f, desk.getPropertyValue("stroke.width"));
        Gui.click(Gui.find(pane, AbstractButton.class, b -> "OK".equals(b.getText().trim())));
        assertTrue(!dialog.isShowing());
        // Finishes the press that opened the dialog.
        send(mouse(MouseEvent.MOUSE_RELEASED, 0, 0));
    }

    @Test
    void glyphWithLinkFollowsIt() throws Exception {
        File linked = dir.resolve("linked.xml").toFile();
        // The linked document holds one cabinet at (3, 3).
        Files.writeString(linked.toPath(), "<DOCUMENT><GLYPH type='dravono.domain.CabinetFigure'>"
            + "<TRANSFORMATION type='dravono.domain.Transform2D' value='3 3 1 1 0'/></GLYPH></DOCUMENT>");
        File start = dir.resolve("start.xml").toFile();
        // A desk whose XLink points at linked.xml with show set to replace.
        Files.writeString(start.toPath(), "<DOCUMENT xmlns:xlink='http://www.w3.org/1999/xlink'>"
            + "<GLYPH type='dravono.domain.DeskFigure' xlink:href='" + linked.getPath() + "' xlink:show='replace'>"
            + "<TRANSFORMATION type='dravono.domain.Transform2D' value='0 0 1 1 0'/></GLYPH></DOCUMENT>");
        menu("OpenXML", start);
        assertEquals("dravono.domain.DeskFigure", last().getClass().getName());
        // Clicking the linked desk must leave only the linked document's cabinet, and the desk
        // must no longer be drawn.
        click(0, 0);
        assertEquals(1, figures().size());
        assertEquals("dravono.domain.CabinetFigure", last().getClass().getName());
        assertEquals(1, drawn(), "the replaced figure is no longer drawn");
    }

    @Test
    void linkToAMissingFileKeepsTheDocument() throws Exception {
        File start = dir.resolve("start.xml").toFile();
        // Points at a file never written; following the link must leave the open document and its
        // view unchanged.
        Files.writeString(start.toPath(), "<DOCUMENT xmlns:xlink='http://www.w3.org/1999/xlink'>"
            + "<GLYPH type='dravono.domain.DeskFigure' xlink:href='" + dir.resolve("missing.xml") + "'>"
            + "<TRANSFORMATION type='dravono.domain.Transform2D' value='0 0 1 1 0'/></GLYPH></DOCUMENT>");
        menu("OpenXML", start);
        click(0, 0);
        assertEquals(1, figures().size());
        assertEquals(1, drawn());
    }

    // ---- faults --------------------------------------------------------------------------------

    @Test
    void savedDocumentReloadsColoursLinksAndGroups() throws Exception {
        File file = dir.resolve("room.xml").toFile();
        // A group at (0, 0) holding a desk at x 1 and a rectangle at x 3 with a relative link.
        Files.writeString(file.toPath(), "<DOCUMENT xmlns:xlink='http://www.w3.org/1999/xlink'>"
            + "<POLYGLYPH type='dravono.domain.PolyGlyph2D'>"
            + "<GLYPH type='dravono.domain.DeskFigure'><TRANSFORMATION type='dravono.domain.Transform2D' value='1 0 1 1 0'/></GLYPH>"
            + "<GLYPH type='dravono.domain.RectangleFigure' xlink:href='other.xml'><TRANSFORMATION type='dravono.domain.Transform2D' value='3 0 1 1 0'/></GLYPH>"
            + "<TRANSFORMATION type='dravono.domain.Transform2D' value='0 0 1 1 0'/></POLYGLYPH></DOCUMENT>");
        openSavedAsAndReopened(file);

        assertEquals(1, figures().size());
        PolyGlyph group = (PolyGlyph) last();
        assertEquals("dravono.domain.PolyGlyph2D", group.getClass().getName());
        // 2 lies midway between the children's x of 1 and 3, not the 0 written for the group.
        assertEquals(2.0, transform(group).x_, 1e-9);
        Glyph rectangle = group.getChild(1);
        // The rectangle, written with no fill colour, must come back fully transparent after the
        // save and reopen.
        assertEquals(new Color(0, 0, 0, 0), rectangle.getPropertyValue("fill.color"), "transparent stays transparent");
        // The relative link text survives as written, unresolved.
        assertEquals("other.xml", rectangle.getPropertyValue("xlink:href"));
        assertEquals(1, drawn());
    }

    @Test
    void savedTextAndLinkWithMarkupCharactersReload() throws Exception {
        File file = dir.resolve("text.xml").toFile();
        // Entity references in both the link and the text, which the save has to escape again for
        // the reopened file to parse to the same strings.
        Files.writeString(file.toPath(), "<DOCUMENT xmlns:xlink='http://www.w3.org/1999/xlink'>"
            + "<GLYPH type='dravono.domain.TextGlyph' xlink:href='a.xml?x=1&amp;y=2'>"
            + "<PROPERTY name='text' type='java.lang.String' value='Tom &amp; &lt;Jerry&gt; &quot;1&quot;'/>"
            + "<TRANSFORMATION type='dravono.domain.Transform2D' value='0 0 1 1 0'/></GLYPH></DOCUMENT>");
        openSavedAsAndReopened(file);
        assertEquals("Tom & <Jerry> \"1\"", last().getPropertyValue("text"));
        assertEquals("a.xml?x=1&y=2", last().getPropertyValue("xlink:href"));
    }

    /** A property names a class that no saved document holds: the glyph keeps its own value. */
    @Test
    void aPropertyOfAnUnlistedTypeIsNotMade() throws Exception {
        File file = dir.resolve("text.xml").toFile();
        Files.writeString(file.toPath(), "<DOCUMENT><GLYPH type='dravono.domain.TextGlyph'>"
            + "<PROPERTY name='text' type='java.io.File' value='plan'/>"
            + "<TRANSFORMATION type='dravono.domain.Transform2D' value='0 0 1 1 0'/></GLYPH></DOCUMENT>");
        menu("OpenXML", file);
        // The text stays a String, so no java.io.File was built from the value.
        assertInstanceOf(String.class, last().getPropertyValue("text"));
    }

    @Test
    void saveAsIntoAMissingFolderSaysSo() {
        menu("New");
        // The target's parent folder does not exist, so saving fails and a dialog titled Save must
        // show within ten seconds.
        menu("SaveAs", dir.resolve("missing/plan.xml").toFile());
        Gui.waitFor("the error message", () -> java.util.Arrays.stream(Window.getWindows())
            .anyMatch(w -> w instanceof JDialog && w.isShowing() && "Save".equals(((JDialog) w).getTitle())));
    }

    @Test
    void editedTextColourIsDrawn() {
        menu("New");
        Glyph text = create("Text", 0, 0);
        GlyphView2D textView = (GlyphView2D) view().getGlyphViewFromLUT(text);
        // The command goes through the presentation control instead of the dialog, and the check
        // reads the view's private color_ field by reflection.
        editor.getPresentationControl().fireCommand(new SetPropertyCommand(text.getId(), "draw.color", Color.RED));
        assertEquals(Color.RED, Gui.field(textView, "color_"));
    }

    @Test
    void propertyToolOnEmptyCanvasEditsTheDocument() {
        menu("New");
        tool("Edit properties");
        // No figure is at (-5, -5), so the dialog shows the document's own properties, among them
        // glyph.visible.
        JDialog dialog = pressForDialog(-5, -5, "Edit Figure Properties");
        assertNotEquals(null, Gui.find(dialog.getContentPane(), JLabel.class, l -> "glyph.visible".equals(l.getText())));
        Gui.click(Gui.find(dialog.getContentPane(), AbstractButton.class, b -> "OK".equals(b.getText().trim())));
        assertTrue(!dialog.isShowing());
        send(mouse(MouseEvent.MOUSE_RELEASED, -5, -5));
    }
}
