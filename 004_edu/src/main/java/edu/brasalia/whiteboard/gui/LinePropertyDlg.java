/*
 * Builds a fixed-size modal dialog laid out by absolute positions, holding a thickness slider, a
 * line-style combo box, their labels and a tool bar with one colour button. The constructor places
 * each control at its designed coordinates. addNotify later grows the window by its frame insets
 * once the native peer exists, so the designed area stays clear of the border. Each time the
 * dialog is shown it moves to a fixed spot.
 */
package edu.brasalia.whiteboard.gui;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JSlider;
import javax.swing.JToolBar;

public  class LinePropertyDlg extends JDialog {
    
    public LinePropertyDlg() {

        setResizable(false);
        setModal(true);
        // With a null layout each control keeps exactly the bounds set below, so moving or
        // resizing one means editing its setBounds call.
        getContentPane().setLayout(null);
        // This call already goes through the overridden setVisible; with false it only hides, so
        // no location is set yet.
        setVisible(false);
        setSize(374,197);
        setBackground(new Color(12632256));
        thickness_ = new JSlider();
        thickness_.setToolTipText("Set line thickness");
        thickness_.setPaintTicks(true);
        thickness_.setBounds(24,36,312,36);
        thickness_.setForeground(new Color(-6710836));
        thickness_.setBackground(new Color(-3355444));
        getContentPane().add(thickness_);
        thicknesLabel_ = new JLabel();
        thicknesLabel_.setText("Thickness");
        thicknesLabel_.setBounds(24,12,72,15);
        thicknesLabel_.setFont(new Font("Dialog", Font.BOLD, 12));
        thicknesLabel_.setForeground(new Color(-10066279));
        thicknesLabel_.setBackground(new Color(-3355444));
        getContentPane().add(thicknesLabel_);
        comboLineStyle_ = new JComboBox();
        comboLineStyle_.setBounds(24,108,172,24);
        comboLineStyle_.setFont(new Font("Dialog", Font.BOLD, 12));
        comboLineStyle_.setForeground(new Color(0));
        comboLineStyle_.setBackground(new Color(-3355444));
        getContentPane().add(comboLineStyle_);
        lineStyle_ = new JLabel();
        lineStyle_.setText("Line Style");
        lineStyle_.setBounds(24,84,72,15);
        lineStyle_.setFont(new Font("Dialog", Font.BOLD, 12));
        lineStyle_.setForeground(new Color(-10066279));
        lineStyle_.setBackground(new Color(-3355444));
        getContentPane().add(lineStyle_);
        colorToolBar = new JToolBar();
        colorToolBar.setMargin(new Insets(0, 0, 0, 0));
        colorToolBar.setBounds(24,156,325,28);
        colorToolBar.setFont(new Font("Dialog", Font.BOLD, 12));
        colorToolBar.setForeground(new Color(0));
        colorToolBar.setBackground(new Color(-3355444));
        getContentPane().add(colorToolBar);
        redButton = new JButton();
        redButton.setActionCommand("red-color");
        redButton.setBounds(16,2,7,7);
        redButton.setFont(new Font("Dialog", Font.BOLD, 12));
        redButton.setForeground(new Color(16711680));
        redButton.setBackground(new Color(-3355444));
        colorToolBar.add(redButton);

        // SymWindow's windowClosing does nothing, so closing falls back to the dialog's default
        // close operation.
        SymWindow aSymWindow = new SymWindow(this);
        this.addWindowListener(aSymWindow);
    }

    public LinePropertyDlg(String title) {
        this();
        setTitle(title);
    }

    /**
     * Every show moves the dialog to screen point (50, 50), replacing any position set before;
     * hiding leaves the location alone.
     */
    public void setVisible(boolean b) {
        if (b) {
            setLocation(50, 50);
        }
        super.setVisible(b);
    }

    public void addNotify() {
        // Record the size of the window prior to calling parents addNotify.
        Dimension size = getSize();

        // Insets are only known once the peer exists, so the size read before this call is the
        // designed size. For example, 374x197 with insets of left 4, right 4, top 23 and bottom 4
        // grows to 382x224.
        super.addNotify();

        // The flag limits the adjustment to one time; without it, a later addNotify, such as after
        // dispose and a new show, would grow the window and shift the controls again.
        if (fComponentsAdjusted)
            return;
        // Adjust components according to the insets
        setSize(getInsets().left + getInsets().right + size.width, getInsets().top + getInsets().bottom + size.height);
        Component components[] = getContentPane().getComponents();
        for (int i = 0; i < components.length; i++) {
            Point p = components[i].getLocation();
            // Each content-pane control moves right by the left inset and down by the top inset,
            // so a control at (24,36) moves to (28,59) with the insets above.
            p.translate(getInsets().left, getInsets().top);
            components[i].setLocation(p);
        }
        fComponentsAdjusted = true;
    }
    // Used for addNotify check.
    boolean fComponentsAdjusted = false;
    JSlider thickness_;
    JLabel thicknesLabel_;
    JComboBox comboLineStyle_;
    JLabel lineStyle_;
    JToolBar colorToolBar;
    JButton redButton;

    static class SymWindow extends WindowAdapter {
        private final LinePropertyDlg owner;

        SymWindow(LinePropertyDlg owner) {
            this.owner = owner;
        }

        public void windowClosing(WindowEvent event) {
        }
    }
}
