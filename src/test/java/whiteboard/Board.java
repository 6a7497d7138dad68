package whiteboard;

import java.awt.Color;
import java.awt.Component;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.geom.Rectangle2D;
import java.io.File;
import java.util.List;
import java.util.Vector;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;

import edu.brasalia.whiteboard.Document;
import edu.brasalia.whiteboard.WhiteBoard;
import edu.brasalia.whiteboard.WhiteBoardModel;
import edu.brasalia.whiteboard.figures.Figure;
import edu.brasalia.whiteboard.figures.Style;
import edu.brasalia.whiteboard.gui.DocumentCanvas;
import edu.brasalia.whiteboard.gui.DocumentView;
import support.Gui;

/** A whiteboard started as its main starts it, used through its menus, bars and canvas. */
final class Board {
    final Frame frame;
    final WhiteBoard wb;

    Board(Frame frame) {
        this.frame = frame;
        wb = Gui.find(frame, WhiteBoard.class);
    }

    /** Closes the windows; the property dialogs also set the style new figures start with: back to the defaults. */
    static void closeAndResetStyle() {
        Gui.closeAll();
        Style.setLUSColor(Color.black);
        Style.setLUSOuterColor(Color.black);
        Style.setLUSLineStyle(null);
        Style.setLUSLineWidth(1);
        Style.setLUSFill(false);
    }

    static Board start() {
        List<Frame> before = Gui.frames();
        Gui.onEdt(() -> WhiteBoard.main(new String[0]));
        return new Board(Gui.newFrame(before));
    }

    /** Started with one new document. */
    static Board withDocument() {
        Board b = start();
        b.menu("New");
        return b;
    }

    WhiteBoardModel model() { return (WhiteBoardModel) wb.getModel(); }
    Document doc() { return (Document) model().getActiveDocument(); }
    DocumentView view() { return (DocumentView) doc().getView(); }
    DocumentCanvas canvas() { return view().getDocumentCanvas(); }
    Vector figures() { return doc().getFigures(); }
    Vector selected() { return doc().getSelectedFigures(); }
    Figure last() { return (Figure) figures().lastElement(); }

    static Rectangle2D bounds(Object figure) { return ((Figure) figure).getShape(null).getBounds2D(); }

    JMenuItem item(String text) {
        JMenuBar bar = Gui.find(frame, JMenuBar.class);
        for (int i = 0; i < bar.getMenuCount(); i++)
            for (Component c : bar.getMenu(i).getMenuComponents())
                if (c instanceof JMenuItem && text.equals(((JMenuItem) c).getText())) return (JMenuItem) c;
        throw new AssertionError("no menu item " + text);
    }

    void menu(String text) { Gui.click(item(text)); }

    /** Clicks a button of the bars, found by its tooltip. */
    void button(String tip) { Gui.click(Gui.button(frame, tip)); }

    void mouse(int id, int x, int y, int modifiers, int button) {
        DocumentCanvas c = canvas();
        Gui.onEdt(() -> c.dispatchEvent(new MouseEvent(c, id, System.currentTimeMillis(), modifiers, x, y,
            1, false, button)));
    }

    void press(int x, int y) { mouse(MouseEvent.MOUSE_PRESSED, x, y, InputEvent.BUTTON1_DOWN_MASK, MouseEvent.BUTTON1); }
    void release(int x, int y) { mouse(MouseEvent.MOUSE_RELEASED, x, y, 0, MouseEvent.BUTTON1); }
    void moveTo(int x, int y) { mouse(MouseEvent.MOUSE_MOVED, x, y, 0, MouseEvent.NOBUTTON); }
    void rightClick(int x, int y) { mouse(MouseEvent.MOUSE_PRESSED, x, y, InputEvent.BUTTON3_DOWN_MASK, MouseEvent.BUTTON3); }

    /** Presses at the first point, drags through the others and releases at the last. */
    void drag(int... xy) {
        press(xy[0], xy[1]);
        for (int i = 2; i < xy.length; i += 2)
            mouse(MouseEvent.MOUSE_DRAGGED, xy[i], xy[i + 1], InputEvent.BUTTON1_DOWN_MASK, MouseEvent.NOBUTTON);
        release(xy[xy.length - 2], xy[xy.length - 1]);
    }

    /** Draws with a figure tool, which leaves the new figure selected. */
    Figure draw(String tool, int... xy) {
        button(tool);
        drag(xy);
        return last();
    }

    /** A rectangle from (x, y) to (x + 60, y + 40). */
    Figure rectangle(int x, int y) { return draw("Rectangle", x, y, x + 30, y + 20, x + 60, y + 40); }

    /** Clicks with the Select tool (Shift adds to the selection). */
    void select(int x, int y, boolean shift) {
        button("Select");
        int mods = InputEvent.BUTTON1_DOWN_MASK | (shift ? InputEvent.SHIFT_DOWN_MASK : 0);
        mouse(MouseEvent.MOUSE_PRESSED, x, y, mods, MouseEvent.BUTTON1);
        release(x, y);
    }

    /** Clicks later, for buttons that open a modal dialog, and returns that dialog once it shows. */
    static JDialog opening(AbstractButton b, String title) {
        SwingUtilities.invokeLater(b::doClick);
        Gui.waitFor("dialog " + title, () -> dialog(title) != null);
        return dialog(title);
    }

    static JDialog dialog(String title) {
        for (Window w : Window.getWindows())
            if (w instanceof JDialog && w.isShowing() && title.equals(((JDialog) w).getTitle())) return (JDialog) w;
        return null;
    }

    static void choose(JDialog chooserDialog, File file) {
        JFileChooser fc = Gui.find(chooserDialog, JFileChooser.class);
        Gui.onEdt(() -> { fc.setSelectedFile(file); fc.approveSelection(); });
    }
}
