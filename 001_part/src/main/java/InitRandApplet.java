/*
 * Shows one button whose every click opens a new 300 by 450 window holding a fresh Sediment panel,
 * so each click starts a separate simulation with its own animator thread.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JApplet;
import javax.swing.JButton;
import javax.swing.JFrame;

public class InitRandApplet extends JApplet {
    public void init() {
      JButton randButton = new JButton("Begin Simulation");
      getContentPane().add(randButton);   
      randButton.addActionListener(new CommandAdapter());
    }

    class CommandAdapter implements ActionListener {
      public void actionPerformed(ActionEvent e) {
        JFrame frame = new JFrame();
        frame.getContentPane().add(new Sediment());
        frame.setSize(300,450);
        frame.setVisible(true);
      }
    }
}
