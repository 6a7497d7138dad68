/*
 * Modal dialog that asks for a line thickness as an integer in a single text field. Pressing Enter
 * in the field or clicking OK only hides the dialog; setThickness fills the field beforehand and
 * getThickness reads it afterwards. Because setVisible(true) blocks on a modal dialog, a caller
 * can set the value, show the dialog and read the result once it returns. addNotify grows the
 * window once by the frame insets and shifts each component to match.
 */
package edu.brasalia.whiteboard.gui;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JTextField;

/**
 * ThickPropDlg is a dialog that allows users to change
 * line thickness
 */
public class ThickPropDlg extends JDialog
    implements ActionListener {
  public ThickPropDlg() {
    setTitle("Line Thickness");
    setResizable(false);
    setModal(true);
    // this code uses absolute positioning.
    getContentPane().setLayout(null);

    setVisible(false);
    // Fixed 181 by 121 pixel size, later widened by the insets in addNotify.
    setSize(181, 121);
    setBackground(new Color(12632256));
    thicknessLine_ = new JTextField();
    thicknessLine_.setMargin(new Insets(0,0,0,0));
    thicknessLine_.setBounds(72,36,36,25);
    thicknessLine_.setFont(new Font("SansSerif", 0, 12));
    thicknessLine_.setForeground(new Color(0));
    thicknessLine_.setBackground(new Color(16777215));
    // The dialog listens to both the field and the OK button through the same actionPerformed.
    thicknessLine_.addActionListener(this);

    getContentPane().add(thicknessLine_);
    labelLine = new Label("Enter line thickness");
    labelLine.setBounds(24,12,144,25);
    labelLine.setFont(new Font("Dialog", 1, 14));
    getContentPane().add(labelLine);
    OKButton = new JButton();
    OKButton.setText("OK");
    OKButton.setActionCommand("OK");
    OKButton.setToolTipText("Confirm selection by hitting OK button");
    OKButton.setBounds(60,72,60,21);
    OKButton.setFont(new Font("Dialog", 1, 12));
    OKButton.setForeground(new Color(0));
    OKButton.setBackground(new Color(0xcccccc));

    getContentPane().add(OKButton);
    this.addWindowListener(new SymWindow(this));

    OKButton.addActionListener(this);
  }
  /**
   * Any action, Enter in the field or OK, only hides the dialog; reading the value is left to
   * getThickness.
   */
  public void actionPerformed(ActionEvent actionevent) {
    setVisible(false);
  }


  /**
   * Same dialog, with the caller's title replacing the default one.
   */
  public ThickPropDlg(String title) {
    this();
    setTitle(title);
  }

  /**
   * Shown at (50, 250) each time.
   */
  public void setVisible(boolean b) {
    if(b)
      setLocation(50, 250);
    super.setVisible(b);
  }


  /**
   * Same one-time inset adjustment as TextPropertyDlg: the size is taken before the native window
   * exists, then the window and every component are offset by the insets.
   */
  public void addNotify() {
    Dimension size = getSize();
    super.addNotify();
    if(fComponentsAdjusted)
      return;
// Adjust components according to the insets
    setSize(getInsets().left + getInsets().right + size.width, getInsets().top + getInsets().bottom + size.height);
    Component components[] = getContentPane().getComponents();
    for(int i = 0; i < components.length; i++) {
      Point p = components[i].getLocation();
      p.translate(getInsets().left, getInsets().top);
      components[i].setLocation(p);
    }

    fComponentsAdjusted = true;
  }

  // Used for addNotify check.
  boolean fComponentsAdjusted = false;
  JTextField thicknessLine_;
  Label labelLine;
  JButton OKButton;


  /**
   * Returns the field parsed as an int, or 1 when it is empty or not an integer, such as "2.5";
   * any value that parses, including 0 or a negative number, is returned as is.
   */
  public int getThickness() {
    int resultat=1;
    try {
      resultat=Integer.parseInt(thicknessLine_.getText());
    }
    catch (Exception e) {

    }
    return resultat;
  }


  /**
   * Call before showing the dialog so the field starts with the current thickness.
   */
  public void setThickness(int thickness) {
    thicknessLine_.setText(Integer.toString(thickness));

  }
  static class SymWindow
      extends WindowAdapter {

    SymWindow(ThickPropDlg thickpropdlg1) {
      dialog_ = thickpropdlg1;
    }

    /**
     * Hides the dialog on close only when the event comes from its own dialog.
     */
    public void windowClosing(WindowEvent windowevent) {
      if(windowevent.getSource() == dialog_)
        dialog_.setVisible(false);
    }

    private final ThickPropDlg dialog_;
  }
}
