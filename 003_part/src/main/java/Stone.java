import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.GridLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.UIManager;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class Stone  extends JPanel{
    private ForceLevel force;
    private MyPanel panel;
    /**
     * Starts at 10 to match the RPM slider's initial value.
     */
    private float rpm=10;
    public Stone(){
        String lf = UIManager.getSystemLookAndFeelClassName();
        // If the look and feel cannot be set, the stack trace is printed and the default stays.
        if (lf != null) {
            try {
                UIManager.setLookAndFeel(lf);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        setBackground(Color.blue);

        /*First panel including one stone and the tube */
        panel=new MyPanel();

        /*second panel including rcf */
        force=new ForceLevel();

        /*third panel including the two sliders length and rpm*/
        JLabel lengthL=new JLabel("Length(cm)");
        JLabel rpmL=new JLabel("RPMs");
        // Range 10 to 100, starting at 50 to match MyPanel's initial length.
        JSlider length=new JSlider(JSlider.VERTICAL,10,100,50);
        length.setPaintTicks(true);
        length.setPaintLabels(true);
        length.setMajorTickSpacing(10);
        JSlider RPMs=new JSlider(JSlider.VERTICAL,10,1000,10);
        RPMs.setPaintTicks(true);
        RPMs.setPaintLabels(true);
        RPMs.setMajorTickSpacing(100);

        /*add the first part of the RCF level*/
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

        /**divide into parts*/
        Container globalLR=new JPanel(new BorderLayout());
        Container Labels=new JPanel();
        Container sliderLR=new JPanel(new GridLayout(1,2));
        /**add labels to grid layout*/
        Labels.setLayout(new GridLayout(1,2));

        Labels.add(lengthL);
        Labels.add(rpmL);
        /**add sliders to grid layout*/
        sliderLR.setLayout(new GridLayout(1,2));
        sliderLR.add(length);
        sliderLR.add(RPMs);

        /**add labels and sliders to the global border layout*/
        globalLR.setLayout(new BorderLayout());
        globalLR.add(sliderLR,BorderLayout.CENTER);
        globalLR.add(Labels,BorderLayout.SOUTH);


        Container sliderRCF=new JPanel(new BorderLayout());
        sliderRCF.add(force,BorderLayout.CENTER);
        sliderRCF.add(globalLR,BorderLayout.EAST);

        setLayout(new GridLayout(1,2));
        this.add(panel);
        this.add(sliderRCF);
        // Create an animator
        StoneAnimator animator=new StoneAnimator(panel,force,this);
        // start the animator
        animator.start();

    }
    /**
     * Frame delay in ms, with rpm floored at 20 so it never exceeds 937. About 32 frames make a
     * turn, so a turn takes about 600000/rpm ms: at 50 rpm, 375 ms frames and 12 s per turn, a
     * tenth of real speed.
     */
    public int getTime(){
        float r=rpm ;
        if(rpm<20) r=20;
        return (int)(18750/r);
    }
    /**
     * RCF as 1.12e-5 × radius(cm) × rpm². Example: 100 cm at 1000 rpm gives 1120; 50 cm at 10 rpm
     * gives 0.056.
     */
    public void calculateRCF(){
        float length=panel.getLength();
        float constant=11.2F*length*rpm*rpm/1E06F;
        force.setLevel(constant);
    }

}
