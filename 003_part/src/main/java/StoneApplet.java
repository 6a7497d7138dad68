import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.GridLayout;

import javax.swing.JApplet;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.UIManager;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * This is a public class called StoneApplet that implements Runnable.
 * It represents an applet that displays a graphical interface to
 * visualize the effect of varying the length and RPM of a stone on
 * the force level of a centrifuge.
 * The applet includes two sliders to control the length and RPM,
 * and an arm with a stone attached to visualize the centrifuge.
 */

public class StoneApplet extends JApplet implements Runnable{

    volatile Thread runner;
    private MyPanel panel;
    private ForceLevel force;


    private float rpm=50;
    public void init(){
        String lf = UIManager.getSystemLookAndFeelClassName();
        if (lf != null) {
            try {
                UIManager.setLookAndFeel(lf);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        getContentPane().setBackground(Color.white);
        panel=new MyPanel();

        /**add the panel to the content pane*/
        Container thepanels;
        thepanels=new JPanel(new GridLayout(1,2));
        thepanels.add(panel);

        /**Add my two sliders length and rpm*/
        Container sliders=new JPanel(new GridLayout(2,2));
        force =new ForceLevel();
        thepanels.add(force);

        JLabel lengthL=new JLabel("Length(cm)");
        JLabel rpmL=new JLabel("RPMs");
        // JSlider(min,max) starts at the midpoint, 55; the panel length is set from it below.
        JSlider length=new JSlider(10,100);
        length.setPaintTicks(true);
        length.setPaintLabels(true);
        length.setMajorTickSpacing(10);
        // Starts at the midpoint, 505; rpm is set from it below.
        JSlider RPMs=new JSlider(10,1000);
        RPMs.setPaintTicks(true);
        RPMs.setPaintLabels(true);
        RPMs.setMajorTickSpacing(100);

        // Must follow creation of panel and force.
        panel.setLength((float)length.getValue());
        rpm=(float)RPMs.getValue();
        calculateRCF();

        //Add a listner to the first slider
        length.addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent e) {
                JSlider source=(JSlider)e.getSource();
                float length=(float)source.getValue();
                panel.setLength(length);
                calculateRCF();
            }

        });
        //Add listener to second slider
        RPMs.addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent e) {
                JSlider source=(JSlider)e.getSource();
                rpm=(float)source.getValue();
                calculateRCF();
            }


        });
        // With no constraint this takes the centre of the content pane's BorderLayout; the sliders
        // go below it.
        getContentPane().add(thepanels);
        sliders.add(lengthL);
        sliders.add(length);
        sliders.add(rpmL);
        sliders.add(RPMs);
        getContentPane().add(sliders, BorderLayout.SOUTH);
    }
    /**
     * Same timing as Stone: rpm floored at 20, so delays run from 937 ms down to 18 ms at 1000
     * rpm.
     */
    public int getTime(){
        float r=rpm ;
        if(rpm<20) r=20;
        return (int)(18750/r);
    }
    /**
     * Same formula as Stone: 1.12e-5 × length(cm) × rpm².
     */
    public void calculateRCF(){

        float length=panel.getLength();
        float constant=11.2F*length*rpm*rpm/1E06F;
        force.setLevel(constant);
    }
    /**
     * Creates one animation thread; while runner is set, later calls start nothing.
     */
    public void start(){
        if(runner==null){
            runner=new Thread(this);
            runner.start();
        }
    }
    /**
     * Clears runner so the next start call creates a fresh thread.
     */
    public void stop(){
        if(runner!=null){
            runner=null;
        }
    }
    /**
     * Repaints the whole applet, so both the arm and the RCF bar redraw each frame. Interrupts are
     * ignored.
     */
    public void run(){
        while(runner==Thread.currentThread()){
            panel.calculate();
            repaint();
            try {
                Thread.sleep(getTime());
            } catch (InterruptedException e) {
            }
        }

    }
}
