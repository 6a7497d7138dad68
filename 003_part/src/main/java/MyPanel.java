/*
 * Draws a stone on an arm that pivots at (150,130), moving the arm by π/16 on each calculate()
 * call; callers set the arm length and trigger repaints.
 */
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.JPanel;

public class MyPanel extends JPanel{
    private double st_x1=150;
    private double st_y1=130;
    private double st_x2=10;
    private double st_y2=10;
    private float rad=50;
    private float theta=0;
    private float thetaStep=(float)(Math.PI/16);

    private int stoneRadius=15;

    public  float getLength(){
        return rad;
    }
    public void setLength(float l){
        rad=l;
    }
    public void calculate(){
        st_x2=rad*Math.cos(theta)+st_x1;
        st_y2=rad*Math.sin(theta)+st_y1;
            // The angle grows only while below 2π, so it may pass 2π by up to one step before
            // resetting to 0.
            if(theta<2*Math.PI) theta+=thetaStep;
            else theta=0;
    }
    public void paint(Graphics g){
        int r=stoneRadius/2;
        Graphics2D g2=(Graphics2D)g;
        BasicStroke r2 = new BasicStroke(2);
        g2.setColor(Color.black);
        g2.drawLine((int)st_x1,(int)st_y1,(int)st_x2,(int)st_y2);
        g2.setStroke(r2);
        // With stoneRadius 15, r is 7, so the box corner sits 7 px up and left of the arm's end.
        g2.drawOval((int)st_x2-r,(int)st_y2-r,stoneRadius,stoneRadius);
        g2.setColor(Color.green);
        g2.fillOval((int)st_x2-r,(int)st_y2-r,stoneRadius,stoneRadius);


    }
}
