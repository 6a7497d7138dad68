/*
 * Shows one Stone panel directly inside the applet.
 */
import javax.swing.JApplet;

public class MainStoneApplet extends JApplet {
    public void init(){
        getContentPane().add(new Stone());
    }

}
