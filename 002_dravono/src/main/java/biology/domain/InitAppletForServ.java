/*
 * An applet that, on each Begin Simulation press, opens a SpectroLab window and also a help window
 * with a text area and YES/NO feedback buttons. The help text lives in a static field shared by
 * all instances. setFactString fills it by sending a string to a servlet and reading one string
 * back, and setHelpText overwrites it directly. Only showFrame copies that text into the text
 * area, so text that arrives after the help window is built is not shown there.
 */
package biology.domain;

import biology.spectro.collaboration.SpectroLab;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.ObjectInputFilter;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.URL;
import java.net.URLConnection;

import javax.swing.AbstractButton;
import javax.swing.JApplet;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;

public class InitAppletForServ extends JApplet {


  /**
   * Holds the last string passed to setFactString; it is static, so all applet instances share it.
   */
  private static String factString_;
  /**
   * The text area and the YES and NO buttons are created on each press in CommandAdapter;
   * showFrame dereferences them, so it must run after they are assigned.
   */
  private JTextArea ta;
  private JButton y;
  private JButton n;
  /**
   * Static, so both setHelpText on any instance and setFactString change the text that every later
   * showFrame appends.
   */
  private static String helpText = "test help";
  private Font f;
  public void init() {
    AbstractButton beginButton = new JButton("Begin Simulation");
    getContentPane().add(beginButton);
    beginButton.addActionListener(new CommandAdapter());
  }//init

  /**
   * Opens the lab and the help window.
   */
  class CommandAdapter implements ActionListener {
    public void actionPerformed(ActionEvent e) {
      JFrame f = new JFrame();
      f.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
      f.getContentPane().add(new SpectroLab());
      f.setSize(1250, 850);
      f.setVisible(true);


      JFrame help = new JFrame("HELP WINDOW! DO NOT CLOSE THIS WINDOW!!!");
      ta  = new JTextArea("Test message");
      JPanel p = new JPanel();

      JPanel labelButtonPanel  = new JPanel();
      labelButtonPanel.setLayout(new BorderLayout());
      JLabel feedBackLabel     = new JLabel(
          "PLEASE PROVIDE YOUR FEEDBACK. DID THE HELP SYSTEM ANSWER YOUR QUESTION ?!!  ");
      JPanel yes_noPanel       = new JPanel();
      y  = new JButton("YES");
      n  = new JButton("NO");

      yes_noPanel.add(y);
      yes_noPanel.add(n);

      labelButtonPanel.add(feedBackLabel, BorderLayout.NORTH);
      labelButtonPanel.add(yes_noPanel, BorderLayout.SOUTH);

      JLabel helpLabel         = new JLabel(
          "ARE YOU STUCK? DO NOT WORRY! HELP IS AT HAND :-). CLICK ON THE HELP ICON WHENEVER YOU NEED HELP");
      p.setLayout(new BorderLayout());

      p.add(helpLabel, BorderLayout.NORTH);
      p.add(ta, BorderLayout.CENTER);
      p.add(labelButtonPanel, BorderLayout.SOUTH);

      // The font goes into the outer field f, which showFrame applies to the text area, so it has
      // to be assigned before that call.
      InitAppletForServ.this.f = new Font("myFont", 20, 14);
      help.getContentPane().add(p);
      help.setVisible(true);
      // Called only after ta, y and n are assigned above, which showFrame requires.
      InitAppletForServ.this.showFrame();

      help.pack();
    }
  }//CommandAdapter


  public void setHelpText(String helpText) {
    // Assigns the static field through this, so the change is seen by every instance.
    this.helpText = helpText;
  }//setHelpText

  private void showFrame() {
    y.setEnabled(true);
    n.setEnabled(true);
    // With the starting contents Test message, the two newlines make the length 14, so lastIdx is
    // 14; appending test help (9 chars) then selects 14 to 23.
    ta.append("\n");
    ta.append("\n");
    ta.setFont(f);
    int lastIdx = ta.getText().length();
    int newHelpTextLen = helpText.length();
    ta.append(helpText);
    // Selects just the appended range; the two colour calls below make selected text red on a
    // white selection background.
    ta.setSelectionStart(lastIdx);
    ta.setSelectionEnd(lastIdx+newHelpTextLen);
    ta.setSelectionColor( new Color(255, 255, 255));
    ta.setSelectedTextColor(new Color(255, 0, 0));
    ta.setEditable(false);
    ta.setLineWrap(true);
  }//showFrame

  public static void setFactString(String factString) {
    factString_ = factString;

   // Any exception from connecting, writing or reading is printed and swallowed, leaving helpText
   // at its previous value.
   try{
    URL url = new URL("http://spectro.example/servlet/SpectroServlet");
    System.out.println("url is " + url);
    URLConnection urlConn = url.openConnection();
    System.out.println("setting options...");

    urlConn.setDoOutput ( true );
    urlConn.setDoInput ( true );
    urlConn.setUseCaches ( false );

    urlConn.setRequestProperty("Content-type", "application/octet-stream");
    ObjectOutputStream outputToServletStream = new ObjectOutputStream (urlConn.getOutputStream ());
    System.out.println("sending String...");
    outputToServletStream.writeObject (factString_);

    System.out.println("closing output connection...");
    // The request body is flushed and closed before getInputStream, since reading the response is
    // what sends the request.
    outputToServletStream.flush ();
    outputToServletStream.close ();

    ObjectInputStream  inputFromServletStream = new ObjectInputStream (urlConn.getInputStream ());
    // The filter is set before readObject so deserialization accepts only java.lang.String and
    // rejects every other class.
    inputFromServletStream.setObjectInputFilter(
        ObjectInputFilter.Config.createFilter("java.lang.String;!*"));
    System.out.println("reading input...");
    String receivedHelpString = (String) inputFromServletStream.readObject();
    System.out.println("returned from servlet... " + receivedHelpString);
    helpText = receivedHelpString;

    System.out.println("closing input conneciton");
    inputFromServletStream.close ();

  } catch (Exception e) {
    e.printStackTrace();
    System.out.println(e.toString());
  }
}//setFactString

}
