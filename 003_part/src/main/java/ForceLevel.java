import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;

import javax.swing.JComponent;

/**
 * Bar gauge for the relative centrifugal field, drawn on a log scale inside a fixed box.
 */
public class ForceLevel extends JComponent{
    private float m_level=0;
    /**
     * Bar area in pixels: 30 wide, 250 tall, top-left at (70,40). The scale labels sit 40 px to
     * its left.
     */
    private Rectangle box=new Rectangle(70,40,30,250);
    public ForceLevel() {

    }
    /**
     * g must be positive, since log10 of zero or less is not finite. Each decade adds 62.5 px:
     * g=1000 gives h=4, a bar of the full 250 px.
     */
    public void setLevel(float g){
        // logarithmic scale: the box spans four decades, matching the labels
        float h=(float)(Math.log(g)/Math.log(10))+1;
        m_level=(float)(box.getHeight()*h/4);

    }
    public float getLevel(){
        return m_level;
    }
    public void paint(Graphics g){
        Graphics2D g2d=(Graphics2D)g;
        g2d.setColor(Color.black);
        g2d.drawString("RCF(Relative Centrifugal Field)",10,30);
        g2d.drawString("1000",box.x-40,box.y+10);
        g2d.drawString("  100",box.x-40,(int)(box.y+box.getHeight()/4+10));
        g2d.drawString("    10",box.x-40,(int)(box.y+box.getHeight()/2+10));
        g2d.drawString("      1",box.x-40,(int)(box.y+box.getHeight()*3/4+10));
        g2d.drawString("      0",box.x-40,(int)(box.y+box.getHeight()+10));
        g2d.setStroke(new BasicStroke(2));
        g.drawRect((int)box.getX(), (int)box.getY(), (int)box.getWidth(), (int)box.getHeight());
        g.setColor(Color.red);
        // The red bar grows upward from the box's bottom edge by m_level pixels.
        g.fillRect((int)box.getX(), (int)(box.getY()+box.getHeight()-m_level), (int)(box.getWidth()), (int)m_level);
    }
}
