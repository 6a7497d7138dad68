/*
 * Drives every drawing tool with synthetic mouse events on a board that holds one document, then
 * checks the figures by their bounds, outline points, text, state or painted pixels. The tests
 * cover selecting, moving, scaling and rotating by handles, and drawing with each figure tool.
 * Curves and polylines end with a right click, the image tool places a GIF, and a figure still
 * being drawn is finished when another document becomes active. outline reduces a figure's path to
 * its segment end points, and pixel paints the canvas into an image so handles can be read back.
 */
package whiteboard;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.geom.PathIterator;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;
import javax.swing.JComboBox;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import edu.brasalia.whiteboard.Document;
import edu.brasalia.whiteboard.figures.Figure;
import edu.brasalia.whiteboard.figures.WBArrow;
import edu.brasalia.whiteboard.figures.WBCurve;
import edu.brasalia.whiteboard.figures.WBFreeHand;
import edu.brasalia.whiteboard.figures.WBImage;
import edu.brasalia.whiteboard.figures.WBLine;
import edu.brasalia.whiteboard.figures.WBOval;
import edu.brasalia.whiteboard.figures.WBPolyLine;
import edu.brasalia.whiteboard.figures.WBRectangle;
import edu.brasalia.whiteboard.figures.WBText;
import edu.brasalia.whiteboard.gui.DocumentCanvas;
import edu.brasalia.whiteboard.tools.SelectTool;
import support.Gui;

class ToolsTest {
    /**
     * JUnit creates and removes this directory for each test, and the GIF for the image tool is
     * written into it.
     */
    @TempDir
    Path dir;

    @AfterEach
    void close() { Gui.closeAll(); }

    Board b = Board.withDocument();

    /**
     * getBounds gives the smallest integer rectangle that encloses the double bounds, so small
     * rounding differences do not fail the comparison.
     */
    static void assertBounds(Rectangle expected, Figure f) {
        assertEquals(expected, Board.bounds(f).getBounds());
    }

    @Test
    void selectSelectsMovesScalesByAHandleAndShiftAdds() {
        Figure left = b.rectangle(20, 20), right = b.rectangle(120, 20);
        // The rectangle helper draws 60 by 40 (see figureToolsDrawTheirFigures). A click at x = 21
        // hits the left rectangle's edge, and Shift at 121 adds the right one.
        b.select(21, 40, false);
        assertEquals(List.of(left), b.selected());
        b.select(121, 40, true);
        assertEquals(List.of(left, right), b.selected());

        b.select(21, 40, false);
        b.moveTo(21, 30);
        // A plain click first leaves only the left rectangle selected. The drag from (21,30) to
        // (41,40) moves it by (20,10), from (20,20) to (40,30), with its size unchanged.
        b.drag(21, 30, 31, 35, 41, 40);
        assertBounds(new Rectangle(40, 30, 60, 40), left);
        assertEquals(List.of(left), b.selected());

        b.moveTo(100, 70);
        // The moved rectangle spans 40..100 by 30..70, so (100,70) is its bottom-right handle.
        // Dragging that handle by (20,20) gives width 80 and height 60, while x stays 40.
        b.drag(100, 70, 110, 80, 120, 90);
        Rectangle2D scaled = Board.bounds(left);
        assertEquals(40, scaled.getX(), 1);
        assertEquals(80, scaled.getWidth(), 1);
        assertEquals(60, scaled.getHeight(), 1);
    }

    @Test
    void rotateTurnsAFigureByAHandle() {
        Figure f = b.rectangle(100, 100);
        b.button("Rotate");
        // After Rotate is chosen, a click at (101,120) on the left edge selects the rectangle
        // (100..160 by 100..140). The drag then starts on its bottom-right corner at (160,140).
        b.press(101, 120);
        b.release(101, 120);
        b.moveTo(160, 140);
        b.drag(160, 140, 150, 160, 130, 170);
        Rectangle2D r = Board.bounds(f);
        assertNotEquals(new Rectangle(100, 100, 60, 40), r.getBounds());
        // The rectangle turns about its centre (130,120), so the bounds change but their centre
        // stays put.
        assertEquals(130, r.getCenterX(), 0.5);
        assertEquals(120, r.getCenterY(), 0.5);
    }

    /** A drag that ends on the centre gives no angle: the figure keeps its place. */
    @Test
    void rotateEndedOnTheCentreKeepsTheFigure() {
        Figure f = b.rectangle(100, 100);
        b.button("Rotate");
        b.press(101, 120);
        b.release(101, 120);
        b.moveTo(160, 140);
        // The drag ends exactly on the centre (130,120), where no angle can be computed.
        b.drag(160, 140, 130, 120);
        assertBounds(new Rectangle(100, 100, 60, 40), f);
    }

    /** At 200 % a first drag of one pixel is half a unit long. */
    @Test
    void anArrowStartedByATinyDragIsDrawn() {
        Gui.onEdt(() -> Gui.find(b.frame, JComboBox.class).setSelectedItem("200%"));
        // The press at x = 10 and the drag to 11 form the one-pixel start, and the figure must
        // still be created.
        assertTrue(b.draw("Arrow", 10, 10, 11, 10, 90, 90) instanceof WBArrow);
    }

    @Test
    void figureToolsDrawTheirFigures() {
        assertTrue(b.draw("Line", 10, 10, 50, 50, 90, 70) instanceof WBLine);
        // A line from (10,10) to (90,70) has bounds 80 by 60, and only the press and release
        // points count.
        assertBounds(new Rectangle(10, 10, 80, 60), b.last());
        assertTrue(b.rectangle(100, 10) instanceof WBRectangle);
        assertBounds(new Rectangle(100, 10, 60, 40), b.last());
        assertTrue(b.draw("Oval", 200, 10, 240, 40, 260, 50) instanceof WBOval);
        assertBounds(new Rectangle(200, 10, 60, 40), b.last());
        assertTrue(b.draw("Arrow", 10, 100, 40, 110, 90, 130) instanceof WBArrow);
        // The bounds of the freehand figure span every point: x 100..170 and y 100..140 give 70 by
        // 40.
        assertTrue(b.draw("Freehand", 100, 100, 120, 140, 150, 110, 170, 130) instanceof WBFreeHand);
        assertBounds(new Rectangle(100, 100, 70, 40), b.last());
        // Five figures were drawn and only the last stays selected. The arrow is checked only for
        // its type.
        assertEquals(5, b.figures().size());
        assertEquals(List.of(b.last()), b.selected());
    }

    /** The end point of each segment of a figure's outline, repeats in a row left out. */
    static List<Point2D> outline(Object figure) {
        List<Point2D> points = new ArrayList<>();
        float[] c = new float[6];
        for (PathIterator it = ((Figure) figure).getShape(null).getPathIterator(null); !it.isDone(); it.next()) {
            // The end point sits at index 4 for a cubic segment (three coordinate pairs), at 2 for
            // a quadratic one, and at 0 otherwise. A close segment writes no coordinates, so it
            // repeats the previous point and is dropped.
            int type = it.currentSegment(c), n = type == PathIterator.SEG_CUBICTO ? 4 : type == PathIterator.SEG_QUADTO ? 2 : 0;
            Point2D p = new Point2D.Float(c[n], c[n + 1]);
            if (points.isEmpty() || !p.equals(points.get(points.size() - 1))) points.add(p);
        }
        return points;
    }

    static Point2D pt(float x, float y) { return new Point2D.Float(x, y); }

    /**
     * Curve and polyline: a point per click, a right click ends the figure. The polyline runs through
     * every clicked point, the curve from the first through the midpoints between the clicks to the last.
     */
    @Test
    void curveAndPolylineTakeEveryClickedPoint() {
        int[] xy = {100, 100, 150, 200, 200, 110, 250, 200};
        for (String tool : new String[] {"Curve (right click ends it)", "Polyline (right click ends it)"}) {
            b.button(tool);
            for (int i = 0; i < xy.length; i += 2) {
                b.press(xy[i], xy[i + 1]);
                b.release(xy[i], xy[i + 1]);
            }
            // The right click is at the last clicked point, and the button-3 release that follows
            // completes the gesture.
            b.rightClick(250, 200);
            b.mouse(MouseEvent.MOUSE_RELEASED, 250, 200, 0, MouseEvent.BUTTON3);
        }
        assertTrue(b.figures().get(0) instanceof WBCurve);
        // The midpoints of (100,100)-(150,200), (150,200)-(200,110) and (200,110)-(250,200) are
        // (125,150), (175,155) and (225,155).
        assertEquals(List.of(pt(100, 100), pt(125, 150), pt(175, 155), pt(225, 155), pt(250, 200)),
            outline(b.figures().get(0)));
        assertTrue(b.figures().get(1) instanceof WBPolyLine);
        assertEquals(List.of(pt(100, 100), pt(150, 200), pt(200, 110), pt(250, 200)), outline(b.figures().get(1)));
    }

    @Test
    void textToolDrawsATextBox() {
        WBText text = (WBText) b.draw("Text", 50, 50, 100, 70, 200, 90);
        // The text box spans from the press to the release: 50..200 by 50..90 gives 150 by 40, and
        // new text starts as "TEXT".
        assertBounds(new Rectangle(50, 50, 150, 40), text);
        assertEquals("TEXT", text.getText());
        assertTrue(text.getShape(null) != null);
    }

    @Test
    void imageToolPlacesTheChosenImageInTheView() throws Exception {
        File gif = dir.resolve("picture.gif").toFile();
        // A blank 40 by 30 indexed image, a type the GIF writer accepts.
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_BYTE_INDEXED), "gif", gif);
        Board.choose(Board.opening(Gui.button(b.frame, "Load image"), "Load Image"), gif);
        // The image tool hands control back to Select after placing the image, so this waits for
        // that before reading the figure.
        Gui.waitFor("the Select tool back", () -> Gui.button(b.frame, "Select").isSelected());
        WBImage image = (WBImage) b.last();
        assertEquals(List.of(image), b.selected());
        Rectangle2D r = Board.bounds(image);
        assertEquals(40, r.getWidth());
        // The image is centred horizontally in the visible view, to within a pixel.
        assertEquals(b.view().getWidth() / 2.0, r.getCenterX(), 1);
        assertTrue(b.model().getCurrentTool() instanceof SelectTool);
    }

    static int pixel(Board b, int x, int y) {
        // The canvas is painted on the event thread into a 400 by 300 image. The mask drops the
        // alpha byte, so black reads as 0.
        BufferedImage img = new BufferedImage(400, 300, BufferedImage.TYPE_INT_RGB);
        Gui.onEdt(() -> {
            Graphics2D g = img.createGraphics();
            b.canvas().paint(g);
            g.dispose();
        });
        return img.getRGB(x, y) & 0xffffff;
    }

    /** The handle at a selected rectangle's top-left corner spans (18..23, 18..23). */
    @Test
    void selectedFiguresShowTheirHandles() {
        b.rectangle(20, 20);
        // While the rectangle is selected, its top-left handle leaves (18,18) black. A click on
        // empty space at (300,250) clears the selection and the pixel is no longer black.
        assertEquals(0, pixel(b, 18, 18));
        b.select(300, 250, false);
        assertNotEquals(0, pixel(b, 18, 18));
    }

    /** A figure still being drawn when another document becomes active (as a peer's new one does) is finished in its own. */
    @Test
    void aFigureBeingDrawnIsFinishedInItsDocumentWhenAnotherBecomesActive() {
        for (String tool : new String[] {"Line", "Oval", "Rectangle", "Arrow", "Freehand", "Text"}) {
            // Each pass uses the document that is active at that moment, which is the one created
            // by the previous pass's New.
            Document d = b.doc();
            DocumentCanvas c = b.canvas();
            b.button(tool);
            b.press(10, 10);
            for (int xy = 50; xy <= 70; xy += 10) {
                // Between the drags at 50 and 70, a new document becomes active mid-drag.
                if (xy == 60) b.menu("New");
                MouseEvent drag = new MouseEvent(c, MouseEvent.MOUSE_DRAGGED, 0, InputEvent.BUTTON1_DOWN_MASK, xy, xy, 1, false);
                // The events go straight to the first document's canvas, captured before New, so
                // the rest of the drag still reaches it.
                Gui.onEdt(() -> c.dispatchEvent(drag));
            }
            Gui.onEdt(() -> c.dispatchEvent(new MouseEvent(c, MouseEvent.MOUSE_RELEASED, 0, 0, 70, 70, 1, false, MouseEvent.BUTTON1)));
            // The figure in the first document must have left its drawing state and become NORMAL.
            assertEquals(Figure.NORMAL, ((Figure) d.getFigures().get(0)).getState(), tool);
        }
    }

    /** A click in another document finishes the curve or polyline left in the first one. */
    @Test
    void aCurveOrPolylineIsFinishedInItsDocumentWhenAnotherBecomesActive() {
        for (String tool : new String[] {"Curve (right click ends it)", "Polyline (right click ends it)"}) {
            Document d = b.doc();
            b.button(tool);
            b.press(10, 10);
            b.release(10, 10);
            b.press(50, 50);
            b.release(50, 50);
            // Two clicks leave an unfinished curve or polyline in the first document. The click
            // after New goes to the new active document.
            b.menu("New");
            b.press(70, 70);
            b.release(70, 70);
            assertEquals(Figure.NORMAL, ((Figure) d.getFigures().get(0)).getState(), tool);
        }
    }
}
