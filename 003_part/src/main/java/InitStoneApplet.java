/*
 * Puts one button in the applet; each click opens a new 600 by 500 window holding a fresh Stone
 * panel, and each Stone starts its own animator thread, so repeated clicks run separate
 * animations.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JApplet;
import javax.swing.JButton;
import javax.swing.JFrame;

/**
 * Generate frame that displays stones applet
 */

public class InitStoneApplet extends JApplet {
    public void init() {

        JButton start=new JButton("Start Stone Animation");
        getContentPane().add(start);
        start.addActionListener(new CommandAdapter());
    }
    class CommandAdapter implements ActionListener{
        public void actionPerformed(ActionEvent event){
            JFrame frame=new JFrame();
            frame.getContentPane().add(new Stone());
            frame.setSize(600,500);
            frame.setVisible(true);
        }
    }
}
