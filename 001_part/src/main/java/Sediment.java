/*
 * Assembles one simulation: it tries the system look and feel, puts RandPanel in the center and
 * MyButtons below with a 10-pixel gap, then starts a RandAnimator tied to all three.
 */
import java.awt.BorderLayout;
import java.awt.Color;

import javax.swing.JPanel;
import javax.swing.UIManager;

public class Sediment extends JPanel {
    public Sediment() {
    	String systemLookAndFeelClassName =
	    UIManager.getSystemLookAndFeelClassName();
	if (systemLookAndFeelClassName != null) {
	    try {
		UIManager.setLookAndFeel(systemLookAndFeelClassName);
	    } catch (Exception e) { e.printStackTrace(); }
	}

	RandPanel randPanel = new RandPanel();
	MyButtons myButtons = new MyButtons();
	setBackground(Color.white); 
	setLayout(new BorderLayout(0,10));   
	
	add(myButtons, BorderLayout.SOUTH);
	add(randPanel, BorderLayout.CENTER);
	new RandAnimator(randPanel, myButtons, this).start();
    }

}
