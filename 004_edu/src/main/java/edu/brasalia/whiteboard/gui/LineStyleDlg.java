/*
 * Shows a small modal picker of five sample lines, each drawn with one dash pattern, and records
 * which one is clicked. paint draws the samples straight onto the window at y 30, 50, 70, 90 and
 * 110. A click goes through SymMouse to LineStyleDlg_mouseClicked, which maps the click to a
 * 20-pixel band around a sample, stores its index in selection_ and hides the dialog. getLineStyle
 * turns that index into a BasicStroke dash array, with null meaning a solid line. Because the
 * dialog is modal, showing it blocks until something hides it.
 */
package edu.brasalia.whiteboard.gui;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JDialog;

public  class LineStyleDlg extends JDialog {

    public LineStyleDlg() {
        setTitle("Drawing Styles");
        setResizable(false);
        setModal(true);
        // The content pane stays empty, since the samples are painted rather than added, so
        // addNotify's component shift has nothing to move.
        getContentPane().setLayout(null);
        setVisible(false);
        setSize(145,127);
        setBackground(new Color(12632256));

        SymWindow aSymWindow = new SymWindow(this);
        this.addWindowListener(aSymWindow);
        SymMouse aSymMouse = new SymMouse(this);
        this.addMouseListener(aSymMouse);
    }

    public LineStyleDlg(String title) {
        this();
        setTitle(title);
    }

    public void setVisible(boolean b) {
        if (b) {
            setLocation(50, 50);
        }
        super.setVisible(b);
    }

    public void addNotify() {
        // Record the size of the window prior to calling parents addNotify.
        Dimension size = getSize();

        super.addNotify();

        if (fComponentsAdjusted)
            return;
        // Adjust components according to the insets
        setSize(getInsets().left + getInsets().right + size.width, getInsets().top + getInsets().bottom + size.height);
        Component components[] = getContentPane().getComponents();
        for (int i = 0; i < components.length; i++) {
            Point p = components[i].getLocation();
            p.translate(getInsets().left, getInsets().top);
            components[i].setLocation(p);
        }
        fComponentsAdjusted = true;
    }
// Used for addNotify check.
    boolean fComponentsAdjusted = false;

    /**
     * Drawing here uses the window's own coordinate space, the same space
     * LineStyleDlg_mouseClicked tests clicks in, so each sample sits in the middle of its click
     * band.
     */
    public void paint(Graphics g) {

        float[] dash1 = null;
        //Create the stroke
        Graphics2D g2d = (Graphics2D)g;
        BasicStroke stroke = new BasicStroke(2f);
        g2d.setStroke(stroke);
        // Sample 0 is a plain 2-pixel solid stroke, matching getLineStyle's null for selection 0.
        g2d.drawLine(24,30,134,30);
        
        // Samples 1 to 4 use the same dash arrays as getLineStyle's cases 1 to 4: {4}, {8,4},
        // {4,16} and {16,16}. The first length is drawn and the second skipped, and a single value
        // means equal drawn and skipped lengths.
        dash1 = new float[1];
        dash1[0] = 4f;
        
        stroke = new BasicStroke(
                                 2f,                      // Line width
                                 BasicStroke.CAP_BUTT,    // End cap
                                 BasicStroke.JOIN_MITER,    // Join style
                                 1f,                     // Miter limit
                                 dash1,                  // Dash pattern
                                 0f);                    // Dash phase
        g2d.setStroke(stroke);
        g2d.drawLine(24,50,134,50);


        dash1 = new float[2];
        dash1[0] = 8f;
        dash1[1] = 4f;
        

        stroke = new BasicStroke(
                                 2f,                      // Line width
                                 BasicStroke.CAP_BUTT,    // End cap
                                 BasicStroke.JOIN_MITER,    // Join style
                                 1f,                     // Miter limit
                                 dash1,                  // Dash pattern
                                 0f);                    // Dash phase
        g2d.setStroke(stroke);
        g2d.drawLine(24,70,134,70);
        
        dash1[0] = 4f;
        dash1[1] = 16f;

        stroke = new BasicStroke(
                                 2f,                      // Line width
                                 BasicStroke.CAP_BUTT,    // End cap
                                 BasicStroke.JOIN_MITER,    // Join style
                                 1f,                     // Miter limit
                                 dash1,                  // Dash pattern
                                 0f);                    // Dash phase
        g2d.setStroke(stroke);
        g2d.drawLine(24,90,134,90);


        dash1[0] = 16f;
        dash1[1] = 16f;

        stroke = new BasicStroke(
                                 2f,                      // Line width
                                 BasicStroke.CAP_BUTT,    // End cap
                                 BasicStroke.JOIN_MITER,    // Join style
                                 1f,                     // Miter limit
                                 dash1,                  // Dash pattern
                                 0f);                    // Dash phase
        g2d.setStroke(stroke);
        g2d.drawLine(24,110,134,110);
    }

    static class  SymWindow extends WindowAdapter {
        private final LineStyleDlg    owner;
        
        SymWindow(LineStyleDlg owner) {
            this.owner = owner;
        }

        /**
         * Only a closing event from this dialog hides it, and selection_ is left as it was, so
         * getLineStyle then returns the previous choice.
         */
        public void windowClosing(WindowEvent e) {
            if (e.getSource() == owner)
                owner.setVisible(false);
        }
    }

    static class  SymMouse extends MouseAdapter {
        private final LineStyleDlg onwer;
        
        SymMouse(LineStyleDlg owner) {
            this.onwer = owner;
        }
        public void mouseClicked(MouseEvent e) {
            if (e.getSource() == onwer)
                onwer.LineStyleDlg_mouseClicked(e);
        }
    }

    /**
     * Holds the index of the chosen sample, 0 to 4. It starts at 0, so before any click
     * getLineStyle gives null, a solid line.
     */
    private  int selection_ = 0; 
    public float[]  getLineStyle() {
        float[] values = null;
        // Each call builds a new array, so a caller may change the result without affecting later
        // calls.
        switch (selection_) {            
            case 0 :
                values = null;
                break;
            case 1 :
                values = new float[1];
                values[0] = 4f;
                break;
            case 2 :
                values = new float[2];
                values[0] = 8f;
                values[1] = 4f;
                break;
            case 3 :
                values = new float[2];
                values[0] = 4f;
                values[1] = 16f;
                break;
            case 4 :
                values = new float[2];
                values[0] = 16f;
                values[1] = 16f;
                break;
        default :
        }

        return values;
    }
    
    void LineStyleDlg_mouseClicked(MouseEvent event) {
        
        // Each band is 110 wide and 20 tall, starting at x 24, so it covers x 24 to 133 and a
        // 20-pixel span of y around one sample line. A click at (50, 55) lies in the band from y
        // 40 to 59, sets selection_ to 1, and getLineStyle then returns {4}.
        Point p = new Point(event.getX(), event.getY());

          
        if((new Rectangle(24, 20, 110, 20)).contains(p)) {
            selection_ = 0;
        } else
            if ((new Rectangle(24, 40, 110, 20)).contains(p)) {
                selection_ = 1;
            } else
                if ((new Rectangle(24, 60, 110, 20)).contains(p)) {
                    selection_ = 2;
                } else
                    if ((new Rectangle(24, 80, 110, 20)).contains(p)) {
                        selection_ = 3;
                     } else
                        if ((new Rectangle(24, 100, 110, 20)).contains(p)) {
                            selection_ = 4;
                        }
        // The dialog hides on every click, even one outside all five bands, and such a click keeps
        // the previous selection.
        setVisible(false);
    }

}
