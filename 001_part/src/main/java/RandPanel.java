import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.util.Random;

import javax.swing.JPanel;

public class RandPanel extends JPanel {
  // instance variable to keep track of panel parameters
	private double x = 50, y = 50, w = 30, h = 150;
	private volatile int increment = 0; // to keep track of gravel 
	private volatile double sandIncrement = 0; // to keep track of sand
	private volatile int count = 0;

  // Random number generator
	private Random rand;	
	
  // booleans used for control
	private volatile boolean stopped = true;

  // coordinates for arrows
	private int[] xPoints = { (int)(x+w+w/2.+20), (int)(x+w+10), (int)(x+5*w/4.+15) };
	/**
	 * Red arrowhead: an equilateral triangle with 25 px sides, pointing down from y+3h/4. Example:
	 * (115,162), (90,162), (102,184).
	 */
	private int[] yPoints = { (int)(y+3*h/4.), (int)(y+3*h/4.), (int)(y+3*h/4. + Math.sqrt(3)/2.*(10+w/2.))};



 // Set methods
	public void setCount(int count) { this.count = count; }
	
	/**
	 * Count is untouched, so the next Apply continues in the settling branch.
	 */
	public void reset() { increment = 0; sandIncrement = 0; }

	public void setStopped(boolean isStopped) { stopped = isStopped; }

 // Get methods
	public int getCount() { return count; }

	public void calculate() {
		  // With h=150 the gravel limit 13h/20 is 97.5, so increment stops at 98. The sand limit
		  // h/2 stops sandIncrement at 75.
		  if (increment < 13*h/20.) ++increment;
		
      if (sandIncrement < h/2.) sandIncrement += 1;
	}
	
	public void paint(Graphics g) {
        Graphics2D g2d = (Graphics2D)g;
        
  // color the engine
		g2d.setColor(new Color(100,125,255,100));
		// With h=150 the body spans y+30 to y+150, i.e. 80 to 200.
		g2d.fillRect((int)x, (int)(y+h/5.), (int)w, (int)h*4/5);
		g2d.fillArc((int)x, (int)(y+h-h/16.), (int)w, (int)h/8, 180, 180);
		g2d.setColor(Color.white);
		g2d.fillOval((int)x, (int)(y+h/5.-h/32.), (int)w, (int)h/16);
		g2d.setColor(brighter(new Color(100,125,255,100)));
		// A translucent, lighter fill drawn over white makes the top surface look paler than the
		// body.
		g2d.fillOval((int)x, (int)(y+h/5.-h/32.), (int)w, (int)h/16);
        g2d.setColor(Color.black);
		count = getCount();

  // if nobody has set count = 1, then add a bunch of random particles
		if (count != 1) {
      count = getCount();
      // gravelCoord and sandCoord read this field.
      rand = new Random();
  		int i = 0, xNum;
  		while (i < 500) {
			  // 500 points over 30 columns, about 16 to 17 dots per column.
			  xNum = i % (int) w;
        g2d.fillOval((int)x+xNum, gravelCoord(xNum), 2, 2);
        g2d.setColor(new Color(239,189,0));
        g2d.fillOval((int)x+xNum, sandCoord(xNum), 2, 2);
        g2d.setColor(Color.black);
  			i++;
  		}
		}
		
  // Apply button clicked
		if (count == 1 && increment < 13*h/20.) {
  		Random rand2 = new Random();
  		int i = 0, numPoints = 500, xNum;
      if (increment >= h/2.) numPoints = 1000; 
  		while (i < numPoints) {
			 xNum = i % (int) w;
       g2d.fillOval((int)x+xNum, gravelCoord(xNum), 2, 2);
       g2d.setColor(new Color(239,189,0));
       g2d.fillOval((int)x+xNum, sandCoord(xNum), 2, 2);
       g2d.setColor(Color.black);
  			i++;
  		}
		}
		
  // See if you need more sand to fill
		if (increment >= 13*h/20.) {
      g2d.setColor(Color.black);
  		// Gravel band from y+127.5 to y+150. The sand band drawn next sits directly above it, from
  		// y+105.
  		g2d.fillRect((int)x,(int)(y+17*h/20.),(int)w,(int)(3*h/20.));
  		g2d.fillArc((int)x, (int)(y+h-h/16.), (int)w, (int)h/8, 180, 180);
      g2d.setColor(new Color(239,189,0));
      g2d.fillRect((int)x, (int)(y+7*h/10.), (int)w, (int)(3*h/20.));
      g2d.fillOval((int)x, (int)(y+17*h/20.-h/32.), (int)w, (int)h/16);
      g2d.setColor(brighter(new Color(239,189,0)));
    	g2d.fillOval((int)x, (int)(y+7*h/10.-h/32.), (int)w, (int)h/16);
      g2d.setColor(Color.black);
		}

  // Construct the outline of the engine
		g2d.drawLine((int)x, (int)y, (int)x, (int)(y+h));
		g2d.drawLine((int)(x+w), (int)y, (int)(x+w), (int)(y+h));
		g2d.drawOval((int)x, (int)(y-h/32.), (int)w, (int)h/16);
		g2d.drawArc((int)x, (int)(y+h-h/16.), (int)w, (int)h/8, 180, 180);
		g2d.drawArc((int)(x-w/2.), (int)(y+h), 2*(int)w, (int)h/8, 58, -300);
    
    // The animator sets stopped, so the arrow shows only while the simulation is applied.
    if (!stopped) {
  // Gravity arrow
     g2d.setColor(Color.red);
     g2d.fillRect((int)(x+w+15), (int)(y+h/4.), (int)(w/2.), (int)(h/2.));
     g2d.fillPolygon(xPoints, yPoints, 3);
     g2d.setColor(Color.black);
     g2d.drawRect((int)(x+w+15), (int)(y+h/4.), (int)(w/2.), (int)(h/2.));

    // Gravitational Force
     g2d.setColor(Color.black);
     g2d.drawPolygon(xPoints, yPoints, 3);
     g2d.drawString("Gravitational Force", (int)(x+3*w/2.+15+10), (int)(y+h/2.));
     g2d.setColor(Color.red);     
     g2d.drawLine((int)(x+w+15), (int)(y+3*h/4.), (int)(x+3*w/2.+15), (int)(y+3*h/4.));
     g2d.setColor(Color.black);     
    }
	}
	
  // method used to compute the proper position of the gravel coordinates
  private int gravelCoord(int xNum) {
   // The lower edge stays fixed and the top moves down by increment. At the centre column the
   // bottom is y+h+h/16-2, about 207.
   return (int) (y+h/5.-meniscusGravel(xNum, h/32.) + rand.nextDouble()*(h*4/5. + meniscusGravel(xNum, h/32.) + meniscusGravel(xNum, h/16.)-2-increment)+increment);
  }
  
  // method used to compute the proper position of the sand coordinates
  private int sandCoord(int xNum) {
   // The range shrinks by 1.3 times sandIncrement, so the lower edge rises by 0.3 times it. At 75
   // that is 22.5 px, which keeps the sand above the gravel.
   return (int) (y+h/5.-meniscusGravel(xNum, h/32.) + rand.nextDouble()*(h*4/5. + meniscusGravel(xNum, h/32.) + meniscusGravel(xNum, h/16.)-2-1.3*sandIncrement)+sandIncrement);
 }

  // method used to make the indicator of gravel/sand top appear to have the same shape as the engine.
	private double meniscusGravel(int k, double heightFactor) {
      // Half-ellipse: heightFactor at the centre (k=15) and 0 at k=0. For k from 0 to w-1 the
      // square root never gets a negative argument.
      return heightFactor * Math.sqrt( 1-4*(k-w/2.)*(k-w/2.) / (w*w) );
 	}
	
  // method used to color the engine a lighter shade 
 private Color brighter(Color c) {
   
   int r = c.getRed();
	   int g = c.getGreen();
	   int b = c.getBlue();
	   int alpha = c.getAlpha();
	
	   int i = 25;
	   // Adds 25 to each channel, capped at 255, and keeps alpha. Example: (100,125,255,100)
	   // becomes (125,150,255,100).
	   if ((r+i) > 255) r = 255;
	   else r+=i;
	
	   if ((g+i) > 255) g = 255;
	   else g+=i;
	
	   if ((b+i) > 255) b = 255;
	   else b+=i;
	
	   return new Color(r,g,b,alpha);
  } 
}
