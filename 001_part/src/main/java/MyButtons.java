/*
 * Holds three buttons whose clicks set three volatile flags that another thread polls; Apply sets
 * only started, Reset sets restarted and stopped, and Remove sets only stopped. The flags start
 * with only stopped true, so nothing runs before the first Apply click.
 */
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JComponent;

public class MyButtons extends JComponent {
    private JButton start, restart, stop;
    private volatile boolean started = false, restarted = false, stopped = true;
    
    public boolean isStarted() { return started; }
    public boolean isRestarted() { return restarted; }
    public boolean isStopped() { return stopped; }
    
    public MyButtons() {
	// With a nonzero row count GridLayout ignores the column count, so the three buttons share one
	// row.
	setLayout(new GridLayout(1,2));
	start = new JButton("Apply");
	restart = new JButton("Reset");
	stop = new JButton("Remove");
	
	add(start);
	add(restart);
	add(stop);
	
	start.addActionListener(
	    new ActionListener() {
		public void actionPerformed(ActionEvent e) {
		    started = true;
		    restarted = false;
		    stopped = false;
		}
	    }
	);
	restart.addActionListener(
	    new ActionListener() {
		public void actionPerformed(ActionEvent e) {
		    started = false;
		    restarted = true;
		    stopped = true;
		}
	    }
	);
	stop.addActionListener(
	    new ActionListener() {
		public void actionPerformed(ActionEvent e) {
		    started = false;
		    restarted = false;
		    stopped = true;
		}
	    }
	);
    }
}
