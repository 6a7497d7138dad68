/**
 * Drives a RandPanel from the state of MyButtons: it waits until started, then polls every 150 ms,
 * advancing the panel while started, resetting it on restart and halting it on stop, and repaints
 * the Sediment view in each case.
 */
public class RandAnimator extends Thread{
    private RandPanel randPanel;
    private MyButtons myButtons;
    private Sediment sediment;

    public void run(){
        // Spins without sleeping until the first start; the daemon flag set in the constructor
        // lets the JVM exit meanwhile.
        while(!myButtons.isStarted()) {

        }
        randPanel.setCount(1);
        randPanel.setStopped(false);
        // Every 150 ms all three flags are tested, so several may act in one pass, in this order.
        // An interrupt ends the loop.
        while(true){
            if(myButtons.isStarted()) {
                sediment.repaint();
                randPanel.calculate();
                randPanel.setStopped(false);
            }
            if(myButtons.isRestarted()){
                randPanel.reset();
                randPanel.setStopped(true);
                sediment.repaint();
            }
            if(myButtons.isStopped()) {
                randPanel.setStopped(true);
                sediment.repaint();
            }
            try {
                Thread.sleep(150);
            } catch (InterruptedException e) {
                return;
            }

        }
    }

    public RandAnimator(RandPanel randPanel, MyButtons myButtons, Sediment sediment){
        this.randPanel=randPanel;
        this.myButtons=myButtons;
        this.sediment=sediment;
        setDaemon(true);
    }



}
