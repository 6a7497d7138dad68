/*
 * Modal dialog that edits one text figure's font family, size, style and content, passing each
 * change to a FontHandler. The constructor lays out components at fixed pixel positions, fills
 * them from the given Style and text through updateValues, and only then registers listeners.
 * Family, size and style changes go to the handler as soon as they are made, while the text is
 * sent only by Apply or OK, and OK also hides the dialog. addNotify grows the window once by the
 * frame insets and shifts every component to match.
 */
package edu.brasalia.whiteboard.gui;

import edu.brasalia.whiteboard.figures.Style;
import edu.brasalia.whiteboard.handlers.FontHandler;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JTextArea;
import javax.swing.JTextField;

/**
 * TextPropertyDlg is a dialog that allows users to change
 * text content, font, fontsize or font style
 */
public class TextPropertyDlg extends JDialog {

  /**
   * Set by the first addNotify so later calls do not grow the window or shift the components
   * again.
   */
  boolean fComponentsAdjusted = false;
  /**
   * Receives every change made in the dialog: family, size, style and text.
   */
  FontHandler parent;
  /**
   * Style last passed to updateValues; a rejected font size entry is reset from this style's font.
   */
  Style style;
  
  JLabel fontSizeLabel_, comboFontLabel_;
  JLabel fontStyleLabel;
  JTextField textFontsize_;
  JComboBox comboFont_, comboFontStyle;
  JTextArea textArea;
  JButton bAT, bOk;

  public TextPropertyDlg(Style style, String text,FontHandler parent) {
    // Layout grid: rows sit at y 0, 35 and 70 (each step is space + z), labels start at x 10 and
    // fields at x 85, each 75 wide and 25 high.
    int y=0; //starting point
    int space=10;  // blank space in pixels
    int x=75; // width of title fiels 
    int z=25; // hight of title fields 

    this.parent=parent;
    setTitle("Text Properties");
    setResizable(false);
    setModal(true);

    // this code uses absolute positioning.
    getContentPane().setLayout(null);
    setVisible(false);
    // 3*10+4*75 by 5*10+3*25 gives a 330 by 125 pixel area before addNotify adds the insets.
    setSize(3*space+4*x, 5*space + 3*z);
    setBackground(new Color(12632256));

    fontSizeLabel_ = new JLabel("Font size");
    fontSizeLabel_.setBounds(space,y, x, z);
    textFontsize_ = new JTextField();
    textFontsize_.setMargin(new Insets(0,0,0,0));
    textFontsize_.setBounds(space+x,y,x,z);
    textFontsize_.setFont(new Font("SansSerif", 0, 12));
    textFontsize_.setForeground(new Color(0));
    textFontsize_.setBackground(new Color(16777215));
    getContentPane().add(textFontsize_);
    getContentPane().add(fontSizeLabel_);

    y+=space + z;

    comboFont_ = new JComboBox();
    comboFont_.setBounds(space+x,y, x, z);
    comboFont_.setFont(new Font("Dialog", 1, 12));
    comboFont_.setForeground(new Color(0));
    comboFont_.setBackground(new Color(0xcccccc));

    comboFontLabel_ = new JLabel("Font");
    comboFontLabel_.setBounds(space,y, x, z);
    getContentPane().add(comboFont_);
    getContentPane().add(comboFontLabel_);
    y+=space + z;
    comboFontStyle = new JComboBox();
    comboFontStyle.setToolTipText("Plain,Bold,Italics");
    comboFontStyle.setBounds(space+x,y, x, z);
    comboFontStyle.setFont(new Font("Dialog", 1, 12));
    comboFontStyle.setForeground(new Color(0));
    comboFontStyle.setBackground(new Color(0xcccccc));
    getContentPane().add(comboFontStyle);

    fontStyleLabel = new JLabel("Font Style");
    fontStyleLabel.setBounds(space,y, x, z);
    getContentPane().add(fontStyleLabel);

    // The order must match the prefix checks in updateValues, which select these entries by index
    // 0 to 3.
    comboFont_.addItem("Monospaced");
    comboFont_.addItem("Serif");
    comboFont_.addItem("SansSerif");
    comboFont_.addItem("Symbol");

    // Indices 0 to 3 line up with Font.PLAIN, BOLD, ITALIC and BOLD+ITALIC; both updateValues and
    // updateFigureFontStyle rely on this order.
    comboFontStyle.addItem("PLAIN");
    comboFontStyle.addItem("BOLD");
    comboFontStyle.addItem("ITALIC");
    comboFontStyle.addItem("BOLD+ITALIC");

    textArea = new JTextArea();
    textArea.setToolTipText("The text");
    // Right-hand column: x = 2*10+2*75 = 170, 150 wide and 10+2*25 = 60 high, so it spans the
    // first two rows.
    textArea.setBounds(space*2+2*x, 0, 2*x,space*1+2*z);
    textArea.setFont(new Font("Dialog", 1, 12));
    textArea.setForeground(Color.black);
    textArea.setBackground(Color.white);
    getContentPane().add(textArea);

    bAT = new JButton("Apply");
    // Apply sits under the text area at (170, 70) and is 75-5 = 70 wide; OK follows at x =
    // 2*10+3*75+5 = 250.
    bAT.setBounds (2*space+2*x , space*2+2*z,1*x-(int)(space*0.5) , 1*z);
    getContentPane().add(bAT);

    bOk = new JButton("OK");
    bOk.setBounds ((space*2+3*x+(int)(space*0.5)), space*2+2*z, 1*x-(int)(space*0.5), 1*z);
    getContentPane().add(bOk);

    // Runs before the listeners below are added, so setting the initial selections and size text
    // does not call the handler.
    updateValues(style,text);


    // register the listeners for the components of the properties dialog
    comboFont_. addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent e) {updateFigureFont();}
      });
    // A text field fires its action on Enter, not on each keystroke, so a typed size is applied
    // only then.
    textFontsize_.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent e) {updateFigureFontSize();}
      });
    comboFontStyle. addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent e) {updateFigureFontStyle();}
      });
    bAT. addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent e) {updateFigureText();}
      });
    bOk. addActionListener(new ActionListener() {
        // OK sends the text like Apply and then hides the dialog; the font settings were already
        // sent when they changed.
        public void actionPerformed(ActionEvent e) {
          updateFigureText();
          setVisible(false);
        }
      });
    addWindowListener(new SymWindow(this));
  }

  /*  Set this dialogs values to the values of the currently selected text 
   */
  public void updateValues(Style style, String text) {
    this.style=style;
    textArea.setText(text);
    // getSize2D keeps the fraction, so a 12-point font shows as 12.0.
    textFontsize_.setText(""+this.style.getFont().getSize2D());


    System.out.println("style.getFont().getFamily() " + this.style.getFont().getFamily());

    // Matches the family by case-insensitive prefix; a family that fits none of the four leaves
    // the combo box on its current entry, which is Monospaced on the first call.
    if(this.style.getFont().getFamily().toLowerCase().startsWith("monospaced"))
      comboFont_.setSelectedIndex(0);
    else if(this.style.getFont().getFamily().toLowerCase().startsWith("serif"))
      comboFont_.setSelectedIndex(1);
    else if(this.style.getFont().getFamily().toLowerCase().startsWith("sansserif"))
      comboFont_.setSelectedIndex(2);
    else if(this.style.getFont().getFamily().toLowerCase().startsWith("symbol"))
      comboFont_.setSelectedIndex(3);


    // Any style value outside the four cases falls back to PLAIN.
    switch (this.style.getFont().getStyle()) {
      case Font.PLAIN:
        comboFontStyle.setSelectedIndex (0);break;
      case Font.BOLD:
        comboFontStyle.setSelectedIndex (1);break;
      case Font.ITALIC:
        comboFontStyle.setSelectedIndex (2);break;
      case (Font.BOLD+Font.ITALIC):
        comboFontStyle.setSelectedIndex (3);break;
      default:
        comboFontStyle.setSelectedIndex (0);break;
    }
  }

  private void updateFigureFont() {
    parent.changeFont((String) comboFont_.getSelectedItem());
  }

  /**
   * Accepts 5 to 500 inclusive; for example 4.5 or "abc" is rejected and the field is reset to the
   * style's integer size, such as 12 rather than 12.0, without calling the handler.
   */
  private void updateFigureFontSize() {
    float fontsize;
    try {
      fontsize = Float.parseFloat((textFontsize_.getText()));
      if (fontsize < 5 || fontsize > 500) {
        textFontsize_.setText(""+(style.getFont().getSize()));
        return;
      }
      parent.changeFontSize(fontsize);
    } catch (Exception e) {
      textFontsize_.setText(""+(style.getFont().getSize()));
    }
  }

  private void updateFigureFontStyle() {
    int fontstyle=Font.PLAIN;
    // Maps the selected index back to a Font style constant; with no selection (index -1) PLAIN
    // remains.
    switch (comboFontStyle.getSelectedIndex()) {
      case 0:
        fontstyle=Font.PLAIN;break;
      case 1:
        fontstyle=Font.BOLD;break;
      case 2:
        fontstyle=Font.ITALIC;break;
      case 3:
        fontstyle=Font.BOLD+Font.ITALIC;break;
    }
    parent.changeFontStyle(fontstyle);
  }

  /**
   * Sends the whole text area contents; shared by Apply and OK.
   */
  private void updateFigureText() {
    parent.setText(textArea.getText());
  }
  /**
   * The dialog is moved to (50, 50) each time it is shown; as it is modal, showing it blocks the
   * caller until it is hidden.
   */
  public void setVisible(boolean b) {
    if(b)
      setLocation(50, 50);
    super.setVisible(b);
  }

  public void addNotify() {
    // The size is read before super.addNotify, while it still holds the size set in the
    // constructor; the insets are applied after the native window exists.
    Dimension size = getSize();
    super.addNotify();
    if (fComponentsAdjusted)
      return;
// Adjust components according to the insets
    setSize(getInsets().left + getInsets().right + size.width, getInsets().top + getInsets().bottom + size.height);
    // Moves each component right by the left inset and down by the top inset; for example with
    // left 4 and top 30 the size field at (85, 0) goes to (89, 30).
    Component components[] = getContentPane().getComponents();
    for (int i = 0; i < components.length; i++) {
      Point p = components[i].getLocation();
      p.translate(getInsets().left, getInsets().top);
      components[i].setLocation(p);
    }
    fComponentsAdjusted = true;
  }

  /**
   * Hides only its own dialog, checked by comparing the event source.
   */
  static class SymWindow extends WindowAdapter {
    private final TextPropertyDlg dialog;
    SymWindow(TextPropertyDlg dialog) {
      this.dialog = dialog;
    }
    public void windowClosing(WindowEvent e) {
      if (e.getSource() == dialog) {
        dialog.setVisible(false);
      }
    }
  }
}
