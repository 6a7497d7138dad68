public class StoneAnimator extends Thread{
     Thread runner;
     private MyPanel panel;
     private ForceLevel force;
     private Stone stone;
     private float rpm=50;
    public StoneAnimator(MyPanel panel, ForceLevel f, Stone m){
        this.panel=panel;
        this.force=f;
        this.stone=m;
        setDaemon(true);

    }

    /**
     * The delay is read every frame, so an rpm change applies from the next frame. An interrupt
     * ends the loop.
     */
    public void run(){
        while(true) {
            panel.calculate();
            stone.repaint();
            try {
                Thread.sleep(stone.getTime());
            } catch (InterruptedException e) {
                return;
            }
        }

    }
}
