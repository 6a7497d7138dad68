package edu.brasalia.whiteboard.gui;

import edu.brasalia.whiteboard.Document;
import edu.brasalia.whiteboard.figures.Figure;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GridLayout;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;
import java.awt.geom.Point2D;
import java.io.Serializable;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;

/**
 * Panel holding a DocumentCanvas. Scroll-bar movements are passed on to the owner document, and
 * adjustView moves the bars without sending those moves back.
 */
public class DocumentView extends JPanel{

    /**
     * Counts scroll-bar notifications since the last adjustView. adjustView resets it to 0, and it
     * stays at 2 after that.
     */
    private int ignore_ = 0;

    /**
     * ScrollBarHandler
     * forwards scroll bar adjustments to the owner document.
     */
    protected class ScrollBarHandler implements AdjustmentListener, Serializable {

        /** called whenever a scroll bar is adjusted. */
        public void adjustmentValueChanged(AdjustmentEvent e) {

            /* the first two notifications after adjustView are skipped. */
            synchronized (this) {
                // The first two notifications after a reset only advance the counter. From the
                // third on, both bar values go to the owner document, so ownerDocument_ must be
                // set by then. Two matches the two setValue calls in adjustView.
                if (ignore_ != 2) ++ignore_;
                else {
                    // Update the document's adjustment value
                    ownerDocument_.adjustView( hsb_.getValue(), vsb_.getValue(), true);
                }
            }
        }
    }

    /**
     * Ticker: a ruler showing document coordinates at the current zoom.
     */
    static class Ticker extends JPanel implements MouseMotionListener {

        /** want to show vertical lines on a horizontal ticker */
        public final int   VERTICAL  = 1;

        /* want to show horizontal lines on a vertical ticker */
        public final int   HORIZONTAL = 2;

        /* the orientation we're rendering this ticker in we handle VERTICAL and HORIZONTAL. */
        protected int             orientation_;

        /**
         * Both component_ and the ticker itself set this, so it is in the coordinate space of
         * whichever one last reported a move.
         */
        protected Point           mousePossition_ = new Point();

        /* The component this ticker is to measure */
        protected JComponent      component_;

        /** the parent document view */
        final private DocumentView owner;

        /* default font */
        private  Font font        = new Font("serif", Font.PLAIN, 10);

        /**
         * Red at alpha 128, so help lines stay see-through over the ruler.
         */
        private Color tickerColor_ = new Color(255, 0, 0, 128);

        /** construct a ticker to use.
         * @param orientation       - the orientation of this ticker.
         * @param component         - the component to measure.  
         */
        public Ticker(DocumentView owner, int orientation, JComponent component) { 
            super();

            this.owner = owner;
            this.orientation_ = orientation;
            this.component_ = component;

            // Listening on both the measured component and the ruler lets help lines follow the
            // mouse over either one.
            component_.addMouseMotionListener(this);
            addMouseMotionListener(this);

            setForeground(Color.gray);
            setOpaque(false);
            setVisible(true);
        }

        /** need to have a preferred size of the canvas preferred size. */
        public Dimension getPreferredSize() {
            // The length follows the canvas, so the ruler scrolls in step with it. Only the
            // thickness is fixed at 20 pixels: the height for HORIZONTAL, the width otherwise.
            Dimension size = owner.documentCanvas_.getPreferredSize();

            /* a bit wider, or taller to account for rendering. */
            if (orientation_ == HORIZONTAL) size.height = 20;
            else size.width = 20;

            return size;
        }

        /** these should always be these same in a scroll view. */
        public Dimension getMinimumSize() {
            // Minimum and maximum equal the preferred size, so a layout cannot stretch or shrink
            // the ruler out of step with the canvas.
            return getPreferredSize();
        }

        /** these should always be these same in a scroll view. */
        public Dimension getMaximumSize() {
            return getPreferredSize();    
        }

        /** paint a vertical ticker */
        private void paintVertical(Graphics g) {
            g.setFont(font);

            // Ticks sit every 10 document units, scaled to pixels: at zoom 2 the step is 20
            // pixels. The zoom must be positive, since that step is what advances k.
            float  f = owner.documentCanvas_.getZoom();
            Dimension size = getSize();

            g.setColor(Color.darkGray);
            g.drawLine(size.width-1, 0, size.width-1, size.height);
            g.setColor(getForeground());

            // ... are we there yet ?
            int i = 0;
            float k;

            Graphics2D g2 = (Graphics2D)g;

            for ( k = 0; k < size.height; k += (10f*f)) {

                int  x0 = 0;
                int  x1 = 0;
                int  y0 = (int)k;
                int  y1 = (int)k;

                // Ticks in the first 10 pixels are not drawn, but i still counts them, so labels
                // stay on every tenth tick.
                if (k > 10) {
                    // Every tenth tick is 15 pixels long and labelled, every fifth is 11, the rest
                    // are 7. The label divides by zoom to give document units: k = 200 at zoom 2
                    // reads 100.
                    if (i%10==0) {
                        x1 = 15; y1 = (int)k;
                        g.drawLine(x0, y0, x1, y1);
                        // Rotate a quarter turn about the label anchor so the number runs along
                        // the vertical ruler.
                        g2.rotate(-Math.PI/2, 7, y0-2);

                        String  str = String.valueOf(Math.round(k/f));
                        g.drawString(str, 7, y0-2+10);

                        // Undo the rotation before the next tick, or every later tick would be
                        // drawn rotated.
                        g2.rotate(Math.PI/2, 7, y0-2);

                        i =0;
                    }
                    else if (i%5==0) {
                        x1 = 11;
                        g.drawLine(x0, y0, x1, y1);
                    }
                    else {
                        x1 = 7;
                        g.drawLine(x0, y0, x1, y1);
                    }
                }
                i++;
            }
        }

        /** paint a horizontal ticker. */
        private void paintHorizontal(Graphics g) {
            g.setFont(font);
            float  f = owner.documentCanvas_.getZoom();
            Dimension  size = getSize();

            g.setColor(Color.darkGray);
            g.drawLine(0, size.height-1, size.width, size.height-1);    
            g.setColor(getForeground());

            // ... are we there yet ?
            int i = 0;
            float k = 0;
            while (k < size.width) {
                int 
                    x0 = (int)k,    
                    x1 = (int)k, 
                    y0 = 0,
                    y1 = 0; ;

                // Same scheme as paintVertical: the first 10 pixels are skipped, ticks are 15/11/7
                // long, and the label in document units sits just below the long tick at y 17.
                if (k > 10) {
                    if (i%10==0) {
                        y1 = 15;
                        g.drawLine(x0, y0, x1, y1);

                        String  str = String.valueOf(Math.round(k/f));

                        g.drawString(str, x0+2, 17);

                        i =0;
                    }
                    else if (i%5==0) {
                        y1 = 11;
                        g.drawLine(x0, y0, x1, y1);
                    }
                    else {
                        y1 = 7;
                        g.drawLine(x0, y0, x1, y1);
                    }
                }

                i++;
                k += (10f*f);
            }

        }
        /** paint help lines over the ruler into the document itself.  This lets the
         * document designer see exactly where things are located. */
        private void paintHelpLines(Graphics g) {

            g.setColor(tickerColor_);

            // A HORIZONTAL ruler marks the mouse x with a vertical line across its height. Any
            // other orientation marks y.
            if (orientation_ == HORIZONTAL) {
                // vertical line at the mouse x position
                g.drawLine(mousePossition_.x, 0, mousePossition_.x, this.getSize().height);
            }

            else {
                // horizontal line at the mouse y position
                g.drawLine(0, mousePossition_.y, this.getSize().width, mousePossition_.y);
            }
        }

        /** paint the ticker! */
        public void paint(Graphics g) {

            if (orientation_ == HORIZONTAL) {
                paintHorizontal(g);
            } 
            else {
                paintVertical(g);
            }
            if (owner.drawHelpLines_) {
                paintHelpLines(g);
            }
        }

        /** we notify the ruler where we are so it can update help lines.
         * @todo: we need to consider on if the 'help lines' should only show up in a 
         * dragging scenario.
         */
        public void mouseMoved(MouseEvent e) {    

            // The position is tracked only while help lines are on. The repaint lets the ruler
            // show the new spot.
            if (owner.drawHelpLines_ ) {
                mousePossition_ = e.getPoint();
                repaint();
            }
        }

        /** we notify the ruler where we are so it can update help lines.
         * @todo: we need consider if we want to show help lines during mouse drags.
         */
        public void mouseDragged(MouseEvent e) {

            if (owner.drawHelpLines_) {
                mousePossition_ = e.getPoint();
                repaint();
            }
        }

    }


    /** this is the thing that gets scrolled. */
    public DocumentCanvas    documentCanvas_;

    /**
     * Receives scroll adjustments from ScrollBarHandler. It is null until setDocument is called.
     */
    public Document          ownerDocument_;

//************************************************************/
//    DocumentView members;
//************************************************************/

    /** The horizontal scroll bar of this view */
    protected JScrollBar      hsb_;

    protected JScrollBar      vsb_;

    /** a flag to signal weather or not to draw help lines.  */
    protected boolean        drawHelpLines_ = true;


    /** ticker orientation - vertical */
    public static final int   VERTICAL         = 1;

    /** ticker orientation - horizontal */
    public static final int   HORIZONTAL       = 2;

    /** creates an empty view without a canvas. */
    protected DocumentView() { 
        // Leaves documentCanvas_ null, so every method that touches the canvas needs it assigned
        // first.
        super(new GridLayout(1, 1));
    }

    /** The main constructor of the document view.  The view holds the given canvas,
     * which displays all the elements (figures) that are in the document.
     * @todo: we need to offer preferences of what kind of rulers to use
     * @todo: we need to create a guide-line panel painter which would put the guidelines on the
     * canvas
     */
    public DocumentView(DocumentCanvas documentCanvas) { 

        super(new GridLayout(1, 1));

        documentCanvas_ = documentCanvas;

        this.setVisible(true);

        // This replaces the grid layout from super. add without a constraint puts the scroll
        // pane in the BorderLayout center, so it fills the view.
        this.setLayout(new BorderLayout());

        // The canvas scrolls under a ruler on each side; the scroll bars' moves go to the document.
        JScrollPane scrollPane = new JScrollPane(documentCanvas_);
        scrollPane.setColumnHeaderView(new Ticker(this, HORIZONTAL, documentCanvas_));
        scrollPane.setRowHeaderView(new Ticker(this, VERTICAL, documentCanvas_));
        hsb_ = scrollPane.getHorizontalScrollBar();
        vsb_ = scrollPane.getVerticalScrollBar();
        ScrollBarHandler scrollBarHandler = new ScrollBarHandler();
        hsb_.addAdjustmentListener(scrollBarHandler);
        vsb_.addAdjustmentListener(scrollBarHandler);

        this.add(scrollPane);
    }

    /** associate a document with this document view. */
    public void setDocument(Document document) { 
        ownerDocument_ = document; 
    }

    /** shows the title as the tool tip of this view. */
    public void setTitle(String title) {
        this.setToolTipText(title);
    }

    public String getTitle() {
        return (this.getToolTipText());
    }

    /**
     * Refresh whole graphic view
     */
    public void updateView() {
        documentCanvas_.repaint();
    }

    /**
     * Refresh the area covered by a figure
     */
    public void updateView(Figure figure) {
        // Only the screen area the figure covers is repainted. It is widened on each side by the
        // stroke width (at least 5) times zoom, so thick edges are included. Example: screen box
        // (10,10,100,50), width 2 raised to 5, zoom 2 gives repaint (0,0,120,70).
        Rectangle fig_bbox = figure.getShape(null).getBounds();
        float line_width = figure.getStyle().getStroke().getLineWidth();
        if (line_width < 5) line_width = 5;

        float zoom = documentCanvas_.getZoom();
        // The canvas transform maps document coordinates to screen coordinates. zoom is used only
        // for the padding.
        Shape tf_shape = documentCanvas_.getTransform().createTransformedShape(fig_bbox);
        Rectangle tf_bbox = tf_shape.getBounds();

        documentCanvas_.repaint(
            tf_bbox.x - (int)(line_width*zoom),
            tf_bbox.y - (int)(line_width*zoom),
            tf_bbox.width + (int)(line_width*2.0f*zoom),
            tf_bbox.height + (int)(line_width*2.0f*zoom));
    }

    /** this routine helps the zoom in and zoom out buttons */
    public void setZoomFactor(int scale) {
        documentCanvas_.setZoom(scale);
        // Repaints the whole view, not only the canvas, so everything in it redraws at the new
        // scale.
        this.repaint();
    }

    /** turn help-lines on or off. */
    public void setHelplines(boolean flag) {
        // The rulers are repainted, so the lines go or come back (at the last mouse position) at
        // once.
        drawHelpLines_ = flag;
        repaint();
    }

    public int getScrollX() {
        return hsb_.getValue();
    }
    
    public int getScrollY() {
        return vsb_.getValue();
    }

    /** adjust the view port */
    public synchronized void adjustView(int x, int y) { 

        // Reset before moving the bars, so the notifications these two setValue calls raise are
        // not sent back to the owner document.
        ignore_ = 0; /* this ignores the stray scrollbar notification. */

        int oldX = hsb_.getValue();
        int oldY = vsb_.getValue();
        hsb_.setValue(x);
        vsb_.setValue(y);
        // A bar whose value did not change sends no notification, so count it here instead.
        if (hsb_.getValue() == oldX) ++ignore_;
        if (vsb_.getValue() == oldY) ++ignore_;
    }

    /** set the background color of the canvas */
    public void setCanvasBackground(Color c) {
        documentCanvas_.setBackground(c);
    }

    public Color  getCanvasBackground(Color c) {
        return documentCanvas_.getBackground();
    }

    public DocumentCanvas getDocumentCanvas() {
        return documentCanvas_;
    }
   

    public void setSelectedArea(Point2D.Float drag_begin_doc, Point2D.Float drag_end_doc)
    {
        documentCanvas_.setSelectedArea(drag_begin_doc, drag_end_doc);
        // Repaints the whole canvas, since the previous selection may lie anywhere.
        updateView();
    }

    /**
     * Moves keyboard focus to the owner's canvas on any mouse press. init does nothing.
     */
    static class CanvasFocusOnPress extends MouseAdapter {
        public void mousePressed(MouseEvent evt) 
        {
            owner.documentCanvas_.requestFocus();
        }
                
        public CanvasFocusOnPress(DocumentView owner) { this.owner = owner; init(owner); }
        
        private final DocumentView owner;
        
        public void init (DocumentView owner) {}
    }

    static final class CanvasFocusOnPressIfUnfocused extends MouseAdapter {
        public void mousePressed(MouseEvent e) {
           System.out.println("shffsdhgj");
            // Asks for focus only when the canvas lacks it, so a press on an already focused canvas
            // makes no request.
            if (!owner.documentCanvas_.hasFocus()) owner.documentCanvas_.requestFocus();
        }

        
        CanvasFocusOnPressIfUnfocused(DocumentView owner) {
            this.owner = owner;
        }
        private final DocumentView owner; 
    }

} /* end DocumentView */
