/*
 * Applet that embeds a single Sediment simulation panel directly.
 */
import javax.swing.JApplet;

public class RandApplet extends JApplet {
  public void init() {
    getContentPane().add(new Sediment() );
  }
}
