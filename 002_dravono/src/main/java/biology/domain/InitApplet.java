/*
 * An applet that shows a single Begin Simulation button. Each press opens a new 1250 by 850 window
 * holding a fresh SpectroLab.
 */
package biology.domain;

import biology.spectro.collaboration.SpectroLab;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractButton;
import javax.swing.JApplet;
import javax.swing.JButton;
import javax.swing.JFrame;

public class InitApplet extends JApplet {
        public static String testString;

        public void init() {
                AbstractButton beginButton = new JButton("Begin Simulation");
                getContentPane().add(beginButton);
                beginButton.addActionListener(new CommandAdapter());
        }//init

        /**
         * Opens the lab in its own frame.
         */
        class CommandAdapter implements ActionListener {
                public void actionPerformed(ActionEvent e) {
                        JFrame f = new JFrame();
                        // DISPOSE_ON_CLOSE closes only this window, so the applet and any lab
                        // windows opened by earlier presses stay open.
                        f.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
                        f.getContentPane().add(new SpectroLab());
                        f.setSize(1250, 850);
                        f.setVisible(true);
                }
        }

}
