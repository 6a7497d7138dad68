/*
 * A modal dialog for picking an RGB color with three 0–255 sliders and labels, placed by absolute
 * bounds. The color is read or set as a whole through getColor and setColor, or one channel at a
 * time. The dialog has no confirm button; closing it only hides it, so callers read the sliders
 * after the modal setVisible(true) returns. addNotify enlarges the window once by its insets and
 * shifts the components by the same amount.
 */
package edu.brasalia.whiteboard.gui;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Point;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JSlider;

public class ColorDlg extends JDialog {
  public ColorDlg() {
    super();
    setTitle("Color Selection");
    setResizable(false);
    setModal(true);
    // A null layout is what makes the setBounds positions below take effect.
    getContentPane().setLayout(null);
    setVisible(false);
    setSize(405,181);
    setBackground(new Color(12632256));
    sliderRed = new JSlider();
    // JSlider starts with range 0–100 and value 50, so each channel ends up 0–255 with a starting
    // value of 50.
    sliderRed.setMaximum(255);
    sliderRed.setToolTipText("Red content");
    sliderRed.setPaintTicks(true);
    sliderRed.setDoubleBuffered(true);
    sliderRed.setBounds(72,24,312,36);
    sliderRed.setForeground(new Color(0));
    sliderRed.setBackground(new Color(12632256));
    getContentPane().add(sliderRed);
    sliderGreen = new JSlider();
    sliderGreen.setMaximum(255);
    sliderGreen.setToolTipText("Green content");
    sliderGreen.setPaintTicks(true);
    sliderGreen.setDoubleBuffered(true);
    sliderGreen.setBounds(72,72,312,36);
    sliderGreen.setForeground(new Color(0));
    sliderGreen.setBackground(new Color(12632256));
    getContentPane().add(sliderGreen);
    sliderBlue = new JSlider();
    sliderBlue.setMaximum(255);
    sliderBlue.setToolTipText("Blue content");
    sliderBlue.setPaintTicks(true);
    sliderBlue.setDoubleBuffered(true);
    sliderBlue.setBounds(72,120,312,36);
    sliderBlue.setForeground(new Color(0));
    sliderBlue.setBackground(new Color(12632256));
    getContentPane().add(sliderBlue);
    jLabel1 = new JLabel();
    jLabel1.setText("Red");
    jLabel1.setBounds(12,24,48,25);
    jLabel1.setFont(new Font("Dialog", 1, 12));
    jLabel1.setForeground(new Color(-10066279));
    jLabel1.setBackground(new Color(-3355444));
    getContentPane().add(jLabel1);
    jLabel2 = new JLabel();
    jLabel2.setText("Green");
    jLabel2.setBounds(12,72,48,25);
    jLabel2.setFont(new Font("Dialog", 1, 12));
    jLabel2.setForeground(new Color(-10066279));
    jLabel2.setBackground(new Color(-3355444));
    getContentPane().add(jLabel2);
    jLabel3 = new JLabel();
    jLabel3.setText("Blue");
    jLabel3.setBounds(12,120,48,25);
    jLabel3.setFont(new Font("Dialog", 1, 12));
    jLabel3.setForeground(new Color(-10066279));
    jLabel3.setBackground(new Color(-3355444));
    getContentPane().add(jLabel3);
    // Closing the window hides it instead of disposing it, so the same dialog and its slider
    // values can be shown again.
    this.addWindowListener (new CloseWindowListener (this));
  }

  public ColorDlg (String s) {
    this ();
    this.setTitle (s);
  }
  
  public void setVisible (boolean b) {
    // The dialog is moved to (50,50) each time it is shown, overriding any position the user chose
    // earlier.
    if (b) this.setLocation (50, 50);
    super.setVisible (b);
  }

  static class CloseWindowListener extends WindowAdapter {
    private final ColorDlg dialog;

    CloseWindowListener (ColorDlg dlg) {
      dialog = dlg;
    }
    public void windowClosing (WindowEvent e) {
      if (e.getSource () == dialog)
        dialog.setVisible (false);
    }
  }
  
  public Color getColor () {
    // The slider models keep values within 0–255, the range this Color constructor accepts.
    return new Color (sliderRed.getValue (), sliderGreen.getValue (), sliderBlue.getValue ());
  }

  public void setColor (Color c) {
    sliderRed.setValue (c.getRed ());
    sliderGreen.setValue (c.getGreen ());
    sliderBlue.setValue (c.getBlue ());
  }
  
  public void setRGB (int r, int g, int b) {
    // Out-of-range values are clamped by the slider's model, not rejected: 300 becomes 255.
    sliderRed.setValue (r);
    sliderGreen.setValue (g);
    sliderBlue.setValue (b);
  }

  public int getRed () { return sliderRed.getValue (); }

  public int getGreen () { return sliderGreen.getValue (); }

  public int getBlue () { return sliderBlue.getValue (); }

  public void setRed (int r) {sliderRed.setValue (r);}
  
  public void setGreen (int g) {sliderGreen.setValue (g);}
  
  public void setBlue (int b) {sliderBlue.setValue (b);}

  public void addNotify() {
    // The size is read before the peer exists, so it is the 405×181 set in the constructor.
    Dimension d = getSize();
    super.addNotify();
    // The flag stops a second addNotify from growing the window and shifting the components again.
    if (fComponentsAdjusted)
      return;
    // With insets left 4, right 4, top 23 and bottom 4, the window becomes 413×208 and the red
    // slider moves from (72,24) to (76,47).
    setSize(getInsets().left + getInsets().right + d.width, getInsets().top + getInsets().bottom + d.height);
    Component components[] = getContentPane().getComponents();
    for (int i = 0; i < components.length; i++) {
      Point p = components[i].getLocation();
      p.translate(getInsets().left, getInsets().top);
      components[i].setLocation(p);
    }

    fComponentsAdjusted = true;
  }

  boolean fComponentsAdjusted = false;
  JSlider sliderRed;
  JSlider sliderGreen;
  JSlider sliderBlue;
  JLabel jLabel1;
  JLabel jLabel2;
  JLabel jLabel3;
}
