/**
 * Drives the animation on a daemon thread: after the first Apply it polls the MyButtons flags
 * every 150 ms, stepping RandPanel while started, resetting it after Reset, and repainting
 * Sediment.
 */
public class RandAnimator extends Thread {
	private RandPanel randPanel;
	private MyButtons myButtons;
    private Sediment sediment;
    private Thread runner;
    
    /**
     * Wraps this object in one named daemon thread, created only on the first call, so later calls
     * do nothing.
     */
    public void start() {
        if (runner == null) {
	    runner = new Thread(this, "sediment");
	    runner.setDaemon(true);
	    runner.start();
	}
    }
    public void run() {

        Thread thisThread = Thread.currentThread();
	System.out.println("Current thread is ... "+thisThread);
	if (runner != thisThread) return;

	System.out.println("I am here..");
	/* Let the panel wait until the button is pressed. */
	while ( !myButtons.isStarted() ) { }
	randPanel.setCount(1);
	randPanel.setStopped(false);
	while (true) {
	    if (myButtons.isStarted()) {
		sediment.repaint();
		randPanel.calculate();
		randPanel.setStopped(false);
	    }
	    // Reset also sets stopped, so this block and the next both run in one pass.
	    if (myButtons.isRestarted()) {
		randPanel.reset();
		randPanel.setStopped(true);
		sediment.repaint();
	    }
	    if (myButtons.isStopped()) {
		randPanel.setStopped(true);
		sediment.repaint();
	    }
	    try { 
		sleep(150); 
	    } catch ( InterruptedException ie ) { 
		return;
	    }
	} // end while
    }

	public RandAnimator(RandPanel panel, MyButtons buttons, Sediment sediment) {
	    this.randPanel = panel;
	    this.myButtons = buttons;
	    this.sediment = sediment;
	}
}
